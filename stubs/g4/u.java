// Stand-in for the Facebook SDK's LockOnGetVariable (obfuscated g4.u): a value, ready at once.
package g4;

import java.util.concurrent.CountDownLatch;

public final class u {
    public Object a;
    public CountDownLatch b;

    public u(Object value) {
        this.a = value;
    }
}
