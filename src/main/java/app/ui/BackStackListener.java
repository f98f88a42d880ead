package app.ui;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.ui.MainActivity;
import com.rensavo.gybooster.ui.MainFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads the main screen's red point status each time the back stack becomes empty.
 */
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
        ArrayList<BackStackRecord> backStack = fragmentManager.d;
        int i = 0;
        // A null value counts as size 0.
        if (backStack != null) {
            i = backStack.size();
        }
        if (i == 0) {
            Fragment findFragmentById = fragmentManager.findFragmentById(R.id.main);
            // Only the fragment in R.id.main is checked, and any other type is ignored.
            if (findFragmentById instanceof MainFragment) {
                ((MainFragment) findFragmentById).loadRedPointStatus();
            }
        }
    }
}
