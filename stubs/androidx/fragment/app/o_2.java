// Stand-in for an obfuscated part of androidx.fragment.app.Fragment.registerForActivityResult: the listener run
// when the fragment is attached; a() registers the contract and keeps the launcher in the reference.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.c_2;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class o_2 extends Fragment.OnPreAttachedListener {
    private final Fragment fragment;
    private final n_2 registryProvider;
    private final AtomicReference ref;
    private final ActivityResultContract contract;
    private final ActivityResultCallback callback;

    public o_2(Fragment fragment, n_2 registryProvider, AtomicReference ref, ActivityResultContract contract,
               ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.ref = ref;
        this.contract = contract;
        this.callback = callback;
    }

    @Override
    public void a() {
        String key = "fragment_" + fragment.mWho + "_rq#" + fragment.mNextLocalRequestCode++;
        c_2 launcher = registryProvider.a().register(key, contract, callback);
        ref.set(launcher);
    }
}
