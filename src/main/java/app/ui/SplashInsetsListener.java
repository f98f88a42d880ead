/*
 * Pads the bottom of a splash fragment's root layout by the system window bottom inset, keeping
 * its left, top and right padding. The insets are returned unchanged, so they are passed on rather
 * than consumed.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.rensavo.gybooster.ui.SplashFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInsetsListener implements View.OnApplyWindowInsetsListener {
    public final SplashFragment $fragment;

    public SplashInsetsListener(SplashFragment splashFragment) {
        this.$fragment = splashFragment;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SplashFragment splashFragment = this.$fragment;
        int flag = SplashFragment.NO_UPGRADE_FLAG;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        // The root must be a RelativeLayout or the cast throws. With a bottom inset of 48 px, the
        // bottom padding becomes 48 whatever it was before.
        RelativeLayout relativeLayout = (RelativeLayout) splashFragment.getBinding().root;
        relativeLayout.setPadding(relativeLayout.getPaddingLeft(), relativeLayout.getPaddingTop(), relativeLayout.getPaddingRight(), windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }
}
