// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper under its obfuscated name: an
// android.database.sqlite.SQLiteOpenHelper (at the Room delegate's version) that hands o1.a_2 wrappers to Room's
// j1.z_2 callback.
package o1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class b_2 implements n1.c_2 {
    private final SQLiteOpenHelper helper;

    public b_2(Context context, String name, final j1.z_2 callback, boolean useNoBackupDirectory) {
        helper = new SQLiteOpenHelper(context, name, null, callback.delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new a_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new a_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new a_2(db));
            }
        };
    }

    @Override
    public n1.b_2 getWritableDatabase() {
        return new a_2(helper.getWritableDatabase());
    }
}
