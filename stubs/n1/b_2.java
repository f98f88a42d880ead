// Stand-in for androidx.sqlite's SupportSQLiteDatabase under its obfuscated name (used by GYDatabase_Impl).
package n1;

public interface b_2 extends androidx.sqlite.db.SupportSQLiteDatabase {
}
