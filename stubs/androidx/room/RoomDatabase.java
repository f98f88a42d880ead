// Stand-in for the Room runtime (androidx.room:room-runtime): the database base class whose createInvalidationTracker,
// createOpenHelper and getRequiredTypeConverters the generated _Impl overrides, and its Builder. The work is done by
// android.database.sqlite (see FrameworkSQLiteOpenHelper).
package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class RoomDatabase {
    private SupportSQLiteOpenHelper openHelper;

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public void init(DatabaseConfiguration config) {
        openHelper = createOpenHelper(config);
        createInvalidationTracker();
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... list) {
            migrations.addAll(Arrays.asList(list));
            return this;
        }

        /** Makes the generated <Name>_Impl and opens its SQLite helper on the named database file. */
        @SuppressWarnings("unchecked")
        public T build() {
            try {
                T database = (T) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
                database.init(new DatabaseConfiguration(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, migrations));
                return database;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create " + klass.getName() + "_Impl", e);
            }
        }
    }
}
