/*
 * Reloads the red point status on the main screen whenever the activity's back stack becomes
 * empty, that is, once every pushed entry has been popped.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.MainActivity;
import com.rensavo.gybooster.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final FragmentManager fragmentManager;

    public BackStackListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        FragmentManager fragmentManager = this.fragmentManager;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragmentManager, "$this_apply");
        if (fragmentManager.getBackStackEntryCount() == 0) {
            Fragment findFragmentById = fragmentManager.findFragmentById(R.id.main);
            // instanceof is false for null, so an empty R.id.main container or a different
            // fragment there leaves things unchanged.
            if (findFragmentById instanceof MainFragment) {
                ((MainFragment) findFragmentById).loadRedPointStatus();
            }
        }
    }
}
