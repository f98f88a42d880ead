// Stand-in for androidx.sqlite (sqlite AAR, not served on Maven Central): the database interface, with the
// calls this app makes; FrameworkSQLiteDatabase implements it over android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql, Object[] bindArgs);
}
