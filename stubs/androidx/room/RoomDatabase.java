// Stand-in for the Room runtime (androidx.room:room-runtime): the database base class under the obfuscated
// member names the generated _Impl overrides (c = createInvalidationTracker, d = createOpenHelper,
// e = getRequiredTypeConverters), and its Builder. The work is done by android.database.sqlite (see FrameworkSQLiteOpenHelper).
package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class RoomDatabase {
    private androidx.sqlite.db.SupportSQLiteOpenHelper openHelper;

    public abstract j1.q_2 c();

    public abstract androidx.sqlite.db.SupportSQLiteOpenHelper d(j1.j_2 config);

    public abstract Map<Class<?>, List<Class<?>>> e();

    public void init(j1.j_2 config) {
        openHelper = d(config);
        c();
    }

    public androidx.sqlite.db.SupportSQLiteOpenHelper getOpenHelper() {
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
                database.init(new j1.j_2(context.getApplicationContext() != null ? context.getApplicationContext() : context, name, migrations));
                return database;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create " + klass.getName() + "_Impl", e);
            }
        }
    }
}
