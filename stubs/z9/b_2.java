// Stand-in for the obfuscated alias of com.maxmind.db.CHMCache (the node cache of the GeoIP reader);
// it is the served maxmind-db class.
package z9;

public class b_2 extends com.maxmind.db.CHMCache {
}
