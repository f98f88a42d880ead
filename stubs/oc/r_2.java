// Stand-in for the obfuscated name of kotlin.collections.MapsKt: x = toMap(Iterable of pairs),
// z = toMutableMap; hands on to the Kotlin stdlib.
package oc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import nc.f_2;

public final class r_2 {
    private r_2() {
    }

    /** toMap */
    public static <K, V> Map<K, V> x(Iterable<? extends f_2<? extends K, ? extends V>> pairs) {
        List<kotlin.Pair<K, V>> list = new ArrayList<>();
        for (f_2<? extends K, ? extends V> pair : pairs) {
            list.add(new kotlin.Pair<K, V>(pair.first, pair.second));
        }
        return MapsKt.toMap(list);
    }

    /** toMutableMap */
    public static <K, V> Map<K, V> z(Map<? extends K, ? extends V> map) {
        return MapsKt.toMutableMap(map);
    }
}
