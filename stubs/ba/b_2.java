// Stand-in for the obfuscated name of kotlin.jvm.internal.Intrinsics; hands on to the Kotlin stdlib.
// n = checkNotNullParameter, m = checkNotNullExpressionValue, h = areEqual, k = checkNotNull,
// A = throwUninitializedPropertyAccessException.
package ba;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 {
    private b_2() {
    }

    public static void n(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void m(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void k(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void A(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
