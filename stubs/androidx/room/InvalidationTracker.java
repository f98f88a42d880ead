// Stand-in for Room's InvalidationTracker: keeps the observed table names (nothing in this app observes tables).
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTables,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
