// Stand-in for Room's DatabaseConfiguration under its obfuscated name: b = context, c = database name,
// migrations = those given to the builder.
package j1;

import android.content.Context;

import androidx.room.migration.Migration;

import java.util.List;

public class j_2 {
    public final Context b;
    public final String c;
    public final List<Migration> migrations;

    public j_2(Context context, String name, List<Migration> migrations) {
        this.b = context;
        this.c = name;
        this.migrations = migrations;
    }
}
