/*
 * A posted task with two jobs chosen by kind: 0 decides after a version check whether MainActivity
 * shows the upgrade dialog or falls back to its activity alert, and any other kind hands a
 * provider to an OptionalProvider exactly once. owner and payload are cast per kind, so they must
 * match it.
 */
package app.ui;

import android.os.Bundle;

import app.bridge.ConfigHolder;
import com.google.firebase.components.OptionalProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import app.util.Logger;
import com.rensavo.gybooster.response.Version;
import com.rensavo.gybooster.response.VersionResponse;
import com.rensavo.gybooster.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VersionResponse versionResponse = (VersionResponse) this.owner;
                MainActivity mainActivity = (MainActivity) this.payload;
                Intrinsics.checkNotNullParameter(versionResponse, "$response");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Version data = versionResponse.getData();
                Intrinsics.checkNotNullParameter(data, "version");
                // The int stored under the version's string form counts how often the upgrade
                // dialog has been shown for it; VersionShownListener raises it on each show.
                int i = ConfigHolder.getPrefs().getInt(data.toString(), 0);
                boolean upgradeInApp = data.getUpgradeInApp();
                if (upgradeInApp || data.isForceUpgrade()) {
                    boolean z = false;
                    // Forced upgrades always qualify; others qualify while shown fewer than two
                    // times. Example: a non-forced in-app version already shown twice reads 2, z
                    // stays false, and the activity alert runs instead.
                    if (data.isForceUpgrade() || i < 2) {
                        z = true;
                    }
                    if (z && data.upgradeNeeded()) {
                        Version data2 = versionResponse.getData();
                        Intrinsics.checkNotNullParameter(data2, "version");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("version", data2);
                        UpgradeDialog upgradeDialog = new UpgradeDialog();
                        upgradeDialog.setArguments(bundle);
                        upgradeDialog.show(mainActivity.getSupportFragmentManager(), (String) null);
                        Logger.log("显示版本更新对话框", null, 6);
                        return;
                    }
                }
                // Reached only when no upgrade dialog was shown, so at most one of the two dialogs
                // opens per run.
                mainActivity.showActivityAlert();
                return;
            default:
                OptionalProvider delegateFactory = (OptionalProvider) this.owner;
                Provider provider2 = (Provider) this.payload;
                if (delegateFactory.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler pendingCallback;
                // The pending handler is taken and cleared under the lock but called after it, so
                // the callback runs without holding the provider's monitor.
                synchronized (delegateFactory) {
                    pendingCallback = delegateFactory.handler;
                    delegateFactory.handler = null;
                    delegateFactory.delegate = provider2;
                }
                pendingCallback.handle(provider2);
                return;
        }
    }
}
