// Stand-in for androidx.activity.result.contract.ActivityResultContract (androidx.activity, an AAR on Google's
// repository only): makes the Intent for an input and reads the output from the result.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    /** An output known without starting anything, or null. */
    public O getSynchronousResult(Context context, I input) {
        return null;
    }
}
