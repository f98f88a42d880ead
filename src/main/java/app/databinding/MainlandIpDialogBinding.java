package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.rensavo.gybooster.R;

/** View binding of fragment_mainland_ip_dialog, written by hand as view binding would generate it. */
public final class MainlandIpDialogBinding {
    public final View root;
    public final AppCompatButton iKnow;

    private MainlandIpDialogBinding(View root, AppCompatButton iKnow) {
        this.root = root;
        this.iKnow = iKnow;
    }

    public View getRoot() {
        return root;
    }

    public static MainlandIpDialogBinding bind(View view) {
        return new MainlandIpDialogBinding(view, FragmentMainBinding.find(view, R.id.i_know));
    }
}
