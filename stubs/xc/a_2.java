// Stand-in for the obfuscated name of kotlin.jvm.functions.Function0: a Function0 whose d() is invoke().
package xc;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    /** invoke */
    default R d() {
        return invoke();
    }
}
