// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper under its obfuscated name (returned by GYDatabase_Impl.d).
package n1;

public interface c_2 {
    b_2 getWritableDatabase();
}
