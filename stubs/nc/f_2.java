// Stand-in for the obfuscated name of kotlin.Pair (first, second); oc.r_2 turns these into kotlin.Pair for
// the stdlib's MapsKt.
package nc;

import java.io.Serializable;

public final class f_2<A, B> implements Serializable {
    public final A first;
    public final B second;

    public f_2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public kotlin.Pair<A, B> toPair() {
        return new kotlin.Pair<>(first, second);
    }

    @Override
    public String toString() {
        return toPair().toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && toPair().equals(((f_2<?, ?>) other).toPair());
    }

    @Override
    public int hashCode() {
        return toPair().hashCode();
    }
}
