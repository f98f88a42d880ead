/*
 * Singleton comparator for boxed Integers returning o2 minus o1, so compare(3, 7) gives 4 and 7
 * sorts before 3.
 */
package app.vpn.network;

import java.util.Comparator;

public final class DescendingIntComparator implements Comparator {
    public static final DescendingIntComparator INSTANCE;

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Integer) o2).intValue() - ((Integer) o1).intValue();
    }

    static {
        INSTANCE = new DescendingIntComparator();
    }
}
