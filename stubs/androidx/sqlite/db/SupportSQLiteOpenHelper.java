// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper (returned by GYDatabase_Impl.createOpenHelper).
package androidx.sqlite.db;

public interface SupportSQLiteOpenHelper {
    SupportSQLiteDatabase getWritableDatabase();
}
