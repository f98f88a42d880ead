// Stand-in for Room's RoomOpenHelper under its obfuscated name: on create it lets the delegate (a_2) make
// the tables, on upgrade it runs the configuration's migrations (in the order given) from the file's version
// to the delegate's, on open it checks the schema with the delegate and refuses a database that does not match.
package j1;

public class z_2 {
    private final j_2 configuration;
    public final a_2 delegate;

    public z_2(j_2 configuration, a_2 delegate) {
        this.configuration = configuration;
        this.delegate = delegate;
    }

    public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        delegate.a(db);
    }

    public void onUpgrade(androidx.sqlite.db.SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        for (androidx.room.migration.Migration migration : configuration.migrations) {
            if (migration.startVersion == version && migration.endVersion <= newVersion) {
                migration.migrate(db);
                version = migration.endVersion;
            }
        }
        if (version != newVersion) {
            throw new IllegalStateException("A migration from " + version + " to " + newVersion + " was required but not found.");
        }
    }

    public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        b_2 result = delegate.b(db);
        if (!result.a) {
            throw new IllegalStateException("Room cannot verify the data integrity. " + result.b);
        }
    }

    /** RoomOpenHelper.Delegate: version = the schema version, a = createAllTables, b = onValidateSchema. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(androidx.sqlite.db.SupportSQLiteDatabase db);

        public abstract b_2 b(androidx.sqlite.db.SupportSQLiteDatabase db);
    }

    /** RoomOpenHelper.ValidationResult: a = isValid, b = expected/found message. */
    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }
}
