/*
 * Defines a lookup key whose equality and hash come from a name, a start and an end, plus a mode
 * fixed at 1. Two keys with the same name and the same range are therefore equal.
 */
package cache.key;

public final class Keys {
    public static final class LookupKey {
        /**
         * start and end can be changed after construction. Changing them while a key sits in a
         * hash-based collection changes its hash, so the collection can no longer find it.
         */
        public int start;
        public int end;
        public final String name;
        public final int mode;

        public LookupKey(int start, int end, String name) {
            this.start = start;
            this.end = end;
            this.name = name;
            this.mode = 1;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LookupKey)) {
                return false;
            }
            LookupKey key = (LookupKey) other;
            return this.mode == key.mode && this.start == key.start && this.end == key.end && this.name.equals(key.name);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            // Prints as name(mode - 1) [start,end]; for example, name "a" with start 2 and end 5
            // gives "a(0) [2,5]".
            builder.append(this.name).append("(").append(this.mode - 1).append(") [").append(this.start).append(",");
            builder.append(this.end);
            builder.append("]");
            return builder.toString();
        }

        @Override
        public final int hashCode() {
            // Adds the name's hash to start and end; mode - 1 is always 0. For example, "a" (hash
            // 97) with start 2 and end 5 gives 104. A null name throws here and in equals.
            int hCode = this.name.hashCode();
            return hCode + (this.mode - 1) + this.start + this.end;
        }
    }
}
