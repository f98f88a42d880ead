package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of its layout, written by hand as view binding would generate it. */
public final class SplashNetworkErrorBinding {
    public final ConstraintLayout root;
    public final AppCompatButton refresh;

    public SplashNetworkErrorBinding(ConstraintLayout root, AppCompatButton refresh) {
        this.root = root;
        this.refresh = refresh;
    }
}
