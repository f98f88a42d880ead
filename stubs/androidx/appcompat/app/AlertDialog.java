// Stand-in for androidx.appcompat.app.AlertDialog (appcompat, an AAR on Google's repository only): the
// platform android.app.AlertDialog, with its Builder (also reached as AlertDialog.a_2). Obfuscated Builder
// members: field P (also a) = the AlertParams (d = title, f = message), b = setNegativeButton(int),
// c = setNegativeButton(CharSequence), d = setPositiveButton(int), e = setPositiveButton(CharSequence), f = show.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * This builds on the platform android.app.AlertDialog, not on an AppCompat dialog as androidx
 * does, so its look and window handling are the platform's.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertController.AlertParams: what the Builder has been given */
    public static class AlertParams {
        public final Context a;
        /** mTitle */
        public CharSequence d;
        /** mMessage */
        public CharSequence f;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        CharSequence neutralText;
        DialogInterface.OnClickListener neutralListener;
        boolean cancelable = true;
        DialogInterface.OnCancelListener onCancelListener;
        DialogInterface.OnDismissListener onDismissListener;

        AlertParams(Context context) {
            a = context;
        }
    }

    /**
     * The Builder keeps only the title, the message, three buttons, cancelability and the cancel
     * and dismiss listeners; the androidx Builder also takes icons, custom views and item lists.
     */
    public static class Builder {
        public final AlertParams P;
        private final int theme;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            P = new AlertParams(context);
            theme = themeResId;
        }

        public Context getContext() {
            return P.a;
        }

        public Builder setTitle(CharSequence title) {
            P.d = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            P.d = P.a.getText(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.f = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            P.f = P.a.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.positiveText = text;
            P.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(P.a.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.negativeText = text;
            P.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(P.a.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.neutralText = text;
            P.neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            P.onCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            P.onDismissListener = listener;
            return this;
        }

        /** setNegativeButton(int) */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        /** setNegativeButton(CharSequence) */
        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        /** setPositiveButton(int) */
        public Builder d(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        /** setPositiveButton(CharSequence) */
        public Builder e(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.a, theme);
            if (P.d != null) dialog.setTitle(P.d);
            if (P.f != null) dialog.setMessage(P.f);
            if (P.positiveText != null) dialog.setButton(BUTTON_POSITIVE, P.positiveText, P.positiveListener);
            if (P.negativeText != null) dialog.setButton(BUTTON_NEGATIVE, P.negativeText, P.negativeListener);
            if (P.neutralText != null) dialog.setButton(BUTTON_NEUTRAL, P.neutralText, P.neutralListener);
            dialog.setCancelable(P.cancelable);
            if (P.cancelable) dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(P.onCancelListener);
            dialog.setOnDismissListener(P.onDismissListener);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /** show */
        public AlertDialog f() {
            return show();
        }
    }

    /** the obfuscated name of Builder; field a = P */
    public static class a_2 extends Builder {
        public final AlertParams a;

        public a_2(Context context) {
            super(context);
            a = P;
        }
    }
}
