// Stand-in for the obfuscated name of androidx.appcompat.app.AppCompatActivity (appcompat, an AAR on Google's
// repository only): a FragmentActivity; w() = onSupportNavigateUp, run for the up button (onNavigateUp).
package j;

import android.content.Intent;

import androidx.fragment.app.s_2;

public class h_2 extends s_2 {
    /** onSupportNavigateUp: goes to the parent activity; false when there is none */
    public boolean w() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) return false;
        navigateUpTo(upIntent);
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return w();
    }
}
