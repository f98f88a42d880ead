// Stand-in for the Facebook SDK's LockOnGetVariable: a value, ready at once.
package com.facebook.internal;

import java.util.concurrent.CountDownLatch;

public final class LockOnGetVariable {
    public Object value;
    public CountDownLatch initLatch;

    public LockOnGetVariable(Object value) {
        this.value = value;
    }
}
