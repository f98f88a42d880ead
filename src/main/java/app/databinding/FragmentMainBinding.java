/*
 * Holds the views of fragment_main. inflate builds the layout, optionally attaches it, and hands
 * it to bind. bind casts the root to LinearLayout and fetches twelve children through find. find
 * is package-visible and is also the lookup used by AccModeItemBinding, MainlandIpDialogBinding,
 * PrivateDnsBinding and ShareDialogBinding, so a change to it affects all of them. A missing id
 * throws NullPointerException before any binding is built.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.widget.BoostToggleView;
import com.rensavo.gybooster.widget.MarqueeTextView;

/** View binding of fragment_main, written by hand as view binding would generate it. */
public final class FragmentMainBinding {
    public final LinearLayout rootView;
    public final LinearLayout root;
    public final TextView accModeHint;
    public final TextView boostDesc;
    public final BoostToggleView boostToggle;
    public final ImageView feedback;
    public final ImageView logo;
    public final ImageView message;
    public final ImageView share;
    public final LinearLayout shareReminder;
    public final ImageView shareReminderClose;
    public final MarqueeTextView shareReminderText;
    public final LottieAnimationView speedAnimation;
    public final View statusBarSpace;

    private FragmentMainBinding(LinearLayout rootView, TextView accModeHint, TextView boostDesc,
            BoostToggleView boostToggle, ImageView feedback, ImageView logo, ImageView message, ImageView share,
            LinearLayout shareReminder, ImageView shareReminderClose, MarqueeTextView shareReminderText,
            LottieAnimationView speedAnimation, View statusBarSpace) {
        this.rootView = rootView;
        // root and rootView hold the same LinearLayout, so either name works.
        this.root = rootView;
        this.accModeHint = accModeHint;
        this.boostDesc = boostDesc;
        this.boostToggle = boostToggle;
        this.feedback = feedback;
        this.logo = logo;
        this.message = message;
        this.share = share;
        this.shareReminder = shareReminder;
        this.shareReminderClose = shareReminderClose;
        this.shareReminderText = shareReminderText;
        this.speedAnimation = speedAnimation;
        this.statusBarSpace = statusBarSpace;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new view, not the parent,
        // which bind requires. A non-null parent still supplies the layout params. A null parent
        // only works when attachToParent is false, because addView would otherwise be called on
        // null.
        View view = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMainBinding bind(View view) {
        // The arguments are evaluated left to right, so the first missing id in this order is the
        // one reported. The cast fails if the root is not a LinearLayout.
        return new FragmentMainBinding((LinearLayout) view,
                find(view, R.id.acc_mode_hint), find(view, R.id.boost_desc), find(view, R.id.boost_toggle),
                find(view, R.id.feedback), find(view, R.id.logo), find(view, R.id.message), find(view, R.id.share),
                find(view, R.id.share_reminder), find(view, R.id.share_reminder_close),
                find(view, R.id.share_reminder_text), find(view, R.id.speed_animation),
                find(view, R.id.status_bar_space));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        // The null check runs on the plain View before the cast. A view of the wrong type is
        // therefore not caught here but fails at the caller's typed parameter.
        View view = root.findViewById(id);
        if (view == null) {
            Resources res = root.getResources();
            throw new NullPointerException("Missing required view with ID: " + res.getResourceName(id));
        }
        return (T) view;
    }
}
