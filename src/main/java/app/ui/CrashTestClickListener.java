/*
 * Click handler that always throws a RuntimeException, producing an uncaught crash on the calling
 * thread.
 */
package app.ui;

import android.view.View;

public final class CrashTestClickListener implements View.OnClickListener {
    public static final CrashTestClickListener INSTANCE = new CrashTestClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = DebugFragment.DEFAULT_FLAG;
        throw new RuntimeException("java崩溃测试");
    }
}
