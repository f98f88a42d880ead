/*
 * Rewrites an AccMode item's description text as the item gains or loses focus. The binding and
 * the mode are captured at construction, so each item row needs its own listener instance.
 */
package app.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.databinding.AccModeItemBinding;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.response.Config;

import kotlin.jvm.internal.Intrinsics;

public final class AccModeFocusListener implements View.OnFocusChangeListener {

    public final AccModeItemBinding binding;
    public final Config.AccMode accMode;

    public AccModeFocusListener(AccModeItemBinding accModeItemBinding, Config.AccMode accMode) {
        this.binding = accModeItemBinding;
        this.accMode = accMode;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        AccModeItemBinding accModeItemBinding = this.binding;
        Config.AccMode accMode = this.accMode;
        int defaultIndex = AccModeDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(accModeItemBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(accMode, "$am");
        if (z) {
            // On gaining focus the current text is replaced by its plain string form, which drops
            // any spans added by the earlier HTML parse, and the color is set to the item color
            // resource.
            TextView textView = accModeItemBinding.desc;
            textView.setText(textView.getText().toString());
            accModeItemBinding.desc.setTextColor(ContextCompat.getColor(accModeItemBinding.root.getContext(), R.color.acc_mode_item));
            return;
        }
        // On losing focus the text is rebuilt from the mode's description parsed as HTML, which
        // brings back its markup styling.
        accModeItemBinding.desc.setText(Html.fromHtml(accMode.getDescription()));
    }
}
