package app.ui;

import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.rensavo.gybooster.ui.SplashFragment;

public final class SplashInsetsListener implements View.OnApplyWindowInsetsListener {
    public final SplashFragment fragment;

    public SplashInsetsListener(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SplashFragment splashFragment = this.fragment;
        int flag = SplashFragment.NO_UPGRADE_FLAG;
        ba.b_2.n(splashFragment, "this$0");
        ba.b_2.n(view, "<anonymous parameter 0>");
        ba.b_2.n(windowInsets, "insets");
        RelativeLayout relativeLayout = (RelativeLayout) splashFragment.getBinding().root;
        // Only the bottom padding follows the system inset, keeping content above the bottom
        // system bar. The other sides keep their padding, and the insets are returned unconsumed.
        relativeLayout.setPadding(relativeLayout.getPaddingLeft(), relativeLayout.getPaddingTop(), relativeLayout.getPaddingRight(), windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }
}
