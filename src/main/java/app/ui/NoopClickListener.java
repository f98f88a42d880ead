/*
 * Click handler with no effect: onClick only reads a WebViewFragment constant and returns.
 */
package app.ui;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = WebViewFragment.PLACEHOLDER_CODE;
    }
}
