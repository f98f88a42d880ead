/*
 * A shared no-op ShareEventListener, usable wherever a listener is required but share events can
 * be dropped.
 */
package app.bridge;

import callback.ShareEventListener;
import event.UpgradeDialogBinding;

public final class EmptyCallback implements ShareEventListener {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    // Intentionally ignores the result
    @Override
    public final void onShareEvent(UpgradeDialogBinding info) {}
}
