// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat, an AAR on Google's repository only): a
// FragmentActivity whose up button (onNavigateUp) runs onSupportNavigateUp.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /** Goes to the parent activity; false when there is none. */
    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) return false;
        navigateUpTo(upIntent);
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
