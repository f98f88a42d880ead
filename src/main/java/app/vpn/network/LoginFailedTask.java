/*
 * Runnable that reports a failed main-link login: it passes the login-failed string resource to
 * Logger.showMessage, then stops the BoostService with the stored reason. A null service or reason
 * throws before anything is shown.
 */
package app.vpn.network;

import com.rensavo.gybooster.R;
import com.rensavo.gybooster.vpn.BoostService;

import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFailedTask implements Runnable {
    public final BoostService service;
    public final String reason;

    @Override
    public final void run() {
        BoostService this$0 = this.service;
        String $reason = this.reason;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($reason, "$reason");
        Logger.showMessage(R.string.mainlink_login_failed);
        BoostService.stopWithError(this$0, $reason);
    }


    public LoginFailedTask(BoostService service, String reason) {
        super();
        this.service = service;
        this.reason = reason;
    }
}
