/*
 * Dismisses a UserAgreementDialog when run, letting the dismissal be posted to a handler or view
 * and happen later rather than inside the current call.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DismissRunnable implements Runnable {

    public final UserAgreementDialog dialog;

    public DismissRunnable(UserAgreementDialog userAgreementDialog) {
        this.dialog = userAgreementDialog;
    }

    @Override
    public final void run() {
        UserAgreementDialog userAgreementDialog = this.dialog;
        int defaultIndex = UserAgreementDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(userAgreementDialog, "this$0");
        userAgreementDialog.dismiss();
    }
}
