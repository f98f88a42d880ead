// Stand-in for androidx.activity.result.ActivityResultRegistry (androidx.activity, an AAR on Google's repository
// only): gives each registered contract a request code and hands the activity's result back to its callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultRegistry {
    private static final int FIRST_CODE = 0x7f000000;
    private final Activity activity;
    private final Map<String, Integer> keyToCode = new HashMap<>();
    private final Map<Integer, Entry<?>> codeToEntry = new HashMap<>();
    /**
     * Request codes count up from a fixed start, where androidx picks random request codes.
     */
    private int nextCode = FIRST_CODE;

    private static final class Entry<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;

        Entry(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public <I, O> ActivityResultLauncher<I> register(final String key, final ActivityResultContract<I, O> contract,
                                  final ActivityResultCallback<O> callback) {
        Integer code = keyToCode.get(key);
        if (code == null) {
            code = nextCode++;
            keyToCode.put(key, code);
        }
        final int requestCode = code;
        codeToEntry.put(requestCode, new Entry<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            // This still launches after unregister, and the result then never reaches the
            // callback; androidx throws in that case.
            @Override
            public void launch(I input) {
                O synchronous = contract.getSynchronousResult(activity, input);
                if (synchronous != null) {
                    // The result is delivered straight away inside launch; the androidx activity's
                    // registry posts a synchronous result to the main thread instead.
                    callback.onActivityResult(synchronous);
                    return;
                }
                Intent intent = contract.createIntent(activity, input);
                if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                    activity.requestPermissions(permissions, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void unregister() {
                codeToEntry.remove(requestCode);
                keyToCode.remove(key);
            }
        };
    }

    /** Hands an activity result to the contract registered under requestCode; false if none is. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry<?> entry = codeToEntry.get(requestCode);
        if (entry == null) return false;
        entry.deliver(resultCode, data);
        return true;
    }

    /** Hands a permission result to the contract registered under requestCode; false if none is. */
    public boolean dispatchPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        return dispatchResult(requestCode, Activity.RESULT_OK, data);
    }
}
