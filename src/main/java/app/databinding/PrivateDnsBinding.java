/*
 * Holds the views of dialog_settings_before_acc_bottom_sheet. The root is kept as a plain View, so
 * the layout's root may be of any type. Because the constructor is private, bind is the only way
 * to build a binding. bind fetches four children through FragmentMainBinding.find, which throws
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavo.gybooster.R;

/** View binding of dialog_settings_before_acc_bottom_sheet, written by hand as view binding would generate it. */
public final class PrivateDnsBinding {
    public final View root;
    public final ImageView close;
    public final Button goToDeactivatePrivateDns;
    public final ImageView goToDeactivatePrivateDnsIcon;
    public final TextView reasonForDeactivatingPrivateDns;

    private PrivateDnsBinding(View root, ImageView close, Button goToDeactivatePrivateDns,
            ImageView goToDeactivatePrivateDnsIcon, TextView reasonForDeactivatingPrivateDns) {
        this.root = root;
        this.close = close;
        this.goToDeactivatePrivateDns = goToDeactivatePrivateDns;
        this.goToDeactivatePrivateDnsIcon = goToDeactivatePrivateDnsIcon;
        this.reasonForDeactivatingPrivateDns = reasonForDeactivatingPrivateDns;
    }

    public View getRoot() {
        return root;
    }

    public static PrivateDnsBinding bind(View view) {
        // The lookups run in argument order. close is checked first, so if both close and the icon
        // are missing, the error names close.
        return new PrivateDnsBinding(view, FragmentMainBinding.find(view, R.id.close),
                FragmentMainBinding.find(view, R.id.go_to_deactivate_private_dns),
                FragmentMainBinding.find(view, R.id.go_to_deactivate_private_dns_icon),
                FragmentMainBinding.find(view, R.id.reason_for_deactivating_private_dns));
    }
}
