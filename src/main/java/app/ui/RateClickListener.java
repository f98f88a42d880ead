/*
 * Handles the rating choice in RateDialogFragment: closes the dialog, records the click in
 * preferences, opens the rating's channel link when resolveChannelIntent finds an intent for it,
 * and logs the choice.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.bridge.AesKeys;
import app.bridge.ConfigHolder;
import app.log.BaseLog;
import app.log.RatingClickEvent;
import app.util.AppLogger;
import com.rensavo.gybooster.response.Config;

import kotlin.jvm.internal.Intrinsics;

public final class RateClickListener implements View.OnClickListener {

    public final RateDialogFragment owner;
    public final Config.Rating rating;

    public RateClickListener(RateDialogFragment rateDialogFragment, Config.Rating rating) {
        this.owner = rateDialogFragment;
        this.rating = rating;
    }

    @Override
    public final void onClick(View view) {
        RateDialogFragment rateDialogFragment = this.owner;
        Config.Rating rating = this.rating;
        int defaultIndex = RateDialogFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(rateDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(rating, "$rating");
        rateDialogFragment.dismiss();
        SharedPreferences prefs = ConfigHolder.getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        SharedPreferences.Editor editor = edit;
        // The flag is written before the context check, so the click is recorded even when the
        // fragment has no context left to launch from.
        editor.putBoolean("whether_click_rate", true);
        editor.apply();
        Context context = rateDialogFragment.getContext();
        // With no context nothing is launched and no event is logged; with one,
        // RatingClickEvent(2) is logged whether or not an intent was found.
        if (context != null) {
            Intent resolveChannelIntent = AppLogger.resolveChannelIntent(context, rating.getChannelUri());
            if (resolveChannelIntent != null) {
                Context context2 = rateDialogFragment.getContext();
                Intrinsics.checkNotNull(context2);
                AesKeys.startActivitySafely(context2, resolveChannelIntent);
            }
            BaseLog.log(new RatingClickEvent(2));
        }
    }
}
