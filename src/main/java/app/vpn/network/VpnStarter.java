/*
 * Runnable that hands the raw descriptor of the stored ParcelFileDescriptor to JniKt.startVPN,
 * along with a fixed 1500, the device SDK level and whether this is a test build.
 */
package app.vpn.network;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.rensavo.gybooster.vpn.JniKt;

import app.common.AttributionTracker;
import kotlin.jvm.internal.Intrinsics;

public final class VpnStarter implements Runnable {

    public final ParcelFileDescriptor pfd;

    @Override  // java.lang.Runnable
    public final void run() {
        ParcelFileDescriptor this_run = this.pfd;
        // A null descriptor throws here, before the native call.
        Intrinsics.checkNotNullParameter(this_run, "$this_run");
        JniKt.startVPN(this_run.getFd(), 1500, Build.VERSION.SDK_INT, AttributionTracker.isTestBuild());
    }

    public VpnStarter(ParcelFileDescriptor parcelFileDescriptor) {
        super();
        this.pfd = parcelFileDescriptor;
    }
}
