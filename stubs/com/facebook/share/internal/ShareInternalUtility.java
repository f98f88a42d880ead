// Stand-in for the Facebook SDK's ShareInternalUtility: its class is the key of the crash shield.
package com.facebook.share.internal;

public final class ShareInternalUtility {
    private ShareInternalUtility() {
    }
}
