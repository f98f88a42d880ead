// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase under its obfuscated name: wraps
// android.database.sqlite.SQLiteDatabase; o(sql) is execSQL.
package o1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a_2 implements n1.b_2 {
    private final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    public void o(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor query(String sql, Object[] bindArgs) {
        String[] args = new String[bindArgs.length];
        for (int i = 0; i < bindArgs.length; i++) {
            args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
        }
        return db.rawQuery(sql, args);
    }
}
