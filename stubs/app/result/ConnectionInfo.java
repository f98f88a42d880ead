// Stand-in for the Play services query object that ResponseParcelCreator rebuilds from a SafeParcel
// (play-services-basement, Google Maven only): a name, a binder and two flags.
package app.result;

import android.os.IBinder;

public final class ConnectionInfo {
    public final String name;
    public final IBinder binder;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ConnectionInfo(String name, IBinder binder, boolean firstFlag, boolean secondFlag) {
        this.name = name;
        this.binder = binder;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
