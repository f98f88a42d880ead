// Stand-in for androidx.fragment.app.DialogFragment (fragment, an AAR on Google's repository only): a fragment
// whose view is shown in a Dialog made by onCreateDialog; shown on onStart, hidden on onStop, dismissed with the
// view.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * This stub saves nothing in onSaveInstanceState, unlike the library class, which stores the
 * dialog's state, style, theme and cancelable flag and later restores them.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;
    public static final int STYLE_NO_FRAME = 2;
    public static final int STYLE_NO_INPUT = 3;

    Dialog mDialog;
    int mTheme;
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

    public void dismiss() {
        dismissInternal(false, false);
    }

    void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        shownByMe = false;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        viewDestroyed = true;
        FragmentManager manager = mFragmentManager;
        // With no manager this returns silently, unlike the library, which looks the manager up
        // with getParentFragmentManager and so throws instead.
        if (manager == null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public int getTheme() {
        return mTheme;
    }

    /** Only the normal style is asked for, with no theme of its own: the theme is kept. */
    public void setStyle(int style, int theme) {
        // Unlike the library, this stub sets no Theme_Panel default for STYLE_NO_FRAME or
        // STYLE_NO_INPUT; in the library a nonzero theme then overrides that default.
        this.style = style;
        if (theme != 0) mTheme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (mDialog != null) mDialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    public void setupDialog(Dialog dialog, int style) {
        // STYLE_NORMAL also loses its title bar in this stub, unlike the library, which asks for
        // FEATURE_NO_TITLE only for the no-title, no-frame and no-input styles.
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
        if (mDialog == null) {
            mDialog = onCreateDialog(savedInstanceState);
            setupDialog(mDialog, style);
        }
        return inflater.cloneInContext(mDialog.getContext());
    }

    @Override
    void onViewReady(View view) {
        if (!showsDialog || mDialog == null) return;
        if (view.getParent() != null) {
            throw new IllegalStateException("DialogFragment can not be attached to a container view");
        }
        mDialog.setContentView(view);
        mDialog.setCancelable(cancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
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
        if (mDialog != null) {
            viewDestroyed = false;
            mDialog.show();
        }
    }

    /** onStop: hides the dialog */
    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) mDialog.hide();
    }

    /** onDestroyView: dismisses the dialog */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            viewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!dismissed) onDismiss(mDialog);
            mDialog = null;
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
