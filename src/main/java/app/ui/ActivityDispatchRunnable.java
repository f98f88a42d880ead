/*
 * A posted task with two unrelated jobs picked by kind: 0 shows an activity alert dialog on a
 * MainActivity, any other kind adds a provider to a LazySet. owner and payload are untyped and
 * cast per kind, so the caller must pair them with the matching kind.
 */
package app.ui;

import android.os.Bundle;

import com.google.firebase.components.LazySet;
import com.google.firebase.inject.Provider;
import com.rensavo.gybooster.response.Config;
import com.rensavo.gybooster.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActivityDispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Config config = (Config) this.owner;
                MainActivity mainActivity = (MainActivity) this.payload;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ActivityAlertDialog.Companion companion = ActivityAlertDialog.companion;
                Config.ActivityAlert activityAlert = config.getActivityAlert();
                // The config must carry an activity alert; a null one throws here before any
                // dialog is built.
                Intrinsics.checkNotNull(activityAlert);
                ActivityAlertDialog activityAlertDialog = new ActivityAlertDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("activity_alert", activityAlert);
                activityAlertDialog.setArguments(bundle);
                activityAlertDialog.show(mainActivity.getSupportFragmentManager(), (String) null);
                return;
            default:
                LazySet providerSet = (LazySet) this.owner;
                Provider provider = (Provider) this.payload;
                // Holding the set's monitor makes the null check and the add one step for any code
                // synchronizing on the same set: before actualSet exists the provider is queued,
                // afterwards its value is resolved and added directly.
                synchronized (providerSet) {
                    if (providerSet.actualSet == null) {
                        providerSet.providers.add(provider);
                    } else {
                        providerSet.actualSet.add(provider.get());
                    }
                }
                return;
        }
    }
}
