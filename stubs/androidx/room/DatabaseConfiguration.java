// Stand-in for Room's DatabaseConfiguration: the context, the database name and the migrations given to the
// builder.
package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;

import java.util.List;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final List<Migration> migrations;

    public DatabaseConfiguration(Context context, String name, List<Migration> migrations) {
        this.context = context;
        this.name = name;
        this.migrations = migrations;
    }
}
