// Stand-in for Room's InvalidationTracker under its obfuscated name: keeps the observed table names
// (nothing in this app observes tables).
package j1;

import java.util.Map;
import java.util.Set;

public class q_2 {
    public final String[] tableNames;

    public q_2(androidx.room.RoomDatabase database, Map<String, String> shadowTables,
               Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }
}
