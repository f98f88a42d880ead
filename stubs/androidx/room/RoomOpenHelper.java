// Stand-in for Room's RoomOpenHelper: on create it lets the delegate make the tables, on upgrade it runs the
// configuration's migrations (in the order given) from the file's version to the delegate's, on open it checks
// the schema with the delegate and refuses a database that does not match.
package androidx.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomOpenHelper {
    private final DatabaseConfiguration configuration;
    public final Delegate delegate;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate) {
        this.configuration = configuration;
        this.delegate = delegate;
    }

    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
    }

    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        for (Migration migration : configuration.migrations) {
            if (migration.startVersion == version && migration.endVersion <= newVersion) {
                migration.migrate(db);
                version = migration.endVersion;
            }
        }
        if (version != newVersion) {
            throw new IllegalStateException("A migration from " + version + " to " + newVersion + " was required but not found.");
        }
    }

    public void onOpen(SupportSQLiteDatabase db) {
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("Room cannot verify the data integrity. " + result.expectedFoundMsg);
        }
    }

    /** The generated code's part: the schema version, making the tables and checking the schema. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    /** Whether the schema matched, and if not the expected and the found table. */
    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
