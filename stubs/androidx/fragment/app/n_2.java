// Stand-in for an obfuscated part of androidx.fragment.app.Fragment.registerForActivityResult: hands out the
// ActivityResultRegistry of the activity the fragment is attached to.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultRegistry;

public final class n_2 {
    private final Fragment fragment;

    public n_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public ActivityResultRegistry a() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + fragment + " is not attached to an activity");
        }
        return activity.getActivityResultRegistry();
    }
}
