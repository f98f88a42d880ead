package app.bridge;

import app.databinding.UpgradeDialogBinding;

/**
 * Shared no-op callback, used where the result is not needed.
 */
public final class EmptyCallback implements oa.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    // Intentionally ignores the result
    @Override
    public final void a(UpgradeDialogBinding info) {}
}
