// Stand-in for the obfuscated alias of com.maxmind.db.Reader, of which only the file-mode enum is
// named; DatabaseReader maps it onto com.maxmind.db.Reader.FileMode.
package z9;

public final class i {
    public enum a_2 {
        MEMORY_MAPPED,
        MEMORY
    }
}
