// Stand-in for androidx.fragment.app.DialogFragment (fragment, an AAR on Google's repository only): a fragment
// whose view is shown in a Dialog made by onCreateDialog; shown on onStart, hidden on onStop, dismissed with the
// view. Obfuscated: x0 = show, u0 = setCancelable, r0 = dismissInternal, v0() = setStyle(STYLE_NORMAL, 0),
// fields m0 = the Dialog, g0 = its theme.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    /** mDialog */
    public Dialog m0;
    /** mTheme */
    public int g0;
    private int style = STYLE_NORMAL;
    private boolean cancelable = true;
    private boolean showsDialog = true;
    private boolean dismissed;
    private boolean shownByMe;
    private boolean viewDestroyed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        shownByMe = true;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    /** show */
    public void x0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        shownByMe = false;
        if (m0 != null) {
            m0.setOnDismissListener(null);
            m0.dismiss();
        }
        viewDestroyed = true;
        FragmentManager manager = x;
        if (manager == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /** dismissInternal */
    public void r0(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }

    public Dialog getDialog() {
        return m0;
    }

    public int getTheme() {
        return g0;
    }

    /** setStyle(STYLE_NORMAL, 0): the normal style, the theme kept */
    public void v0() {
        style = STYLE_NORMAL;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (m0 != null) m0.setCancelable(cancelable);
    }

    /** setCancelable */
    public void u0(boolean cancelable) {
        setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    public void setupDialog(Dialog dialog, int style) {
        switch (style) {
            case STYLE_NO_INPUT:
                Window window = dialog.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                // fall through
            default:
                // the AppCompat dialog themes the app was built with have no title bar
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                break;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        if (!showsDialog) return inflater;
        if (m0 == null) {
            m0 = onCreateDialog(savedInstanceState);
            setupDialog(m0, style);
        }
        return inflater.cloneInContext(m0.getContext());
    }

    @Override
    void onViewReady(View view) {
        if (!showsDialog || m0 == null) return;
        if (view.getParent() != null) {
            throw new IllegalStateException("DialogFragment can not be attached to a container view");
        }
        m0.setContentView(view);
        m0.setCancelable(cancelable);
        m0.setOnCancelListener(this);
        m0.setOnDismissListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showsDialog = mContainerId == 0;
    }

    /** onStart: shows the dialog */
    @Override
    public void onStart() {
        super.onStart();
        if (m0 != null) {
            viewDestroyed = false;
            m0.show();
        }
    }

    /** onStop: hides the dialog */
    @Override
    public void onStop() {
        super.onStop();
        if (m0 != null) m0.hide();
    }

    /** onDestroyView: dismisses the dialog */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (m0 != null) {
            viewDestroyed = true;
            m0.setOnDismissListener(null);
            m0.dismiss();
            if (!dismissed) onDismiss(m0);
            m0 = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) dismissInternal(true, true);
    }
}
