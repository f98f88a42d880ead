// Stand-in for androidx.fragment.app.Fragment (fragment, an AAR on Google's repository only).
// The FragmentManager drives the lifecycle; see FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = -1;
    static final int ATTACHED = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    /**
     * The library also uses states 3 and 6, for awaiting exit and enter effects, but this stub
     * defines no constants for them.
     */
    static final int ACTIVITY_CREATED = 4;
    static final int STARTED = 5;
    static final int RESUMED = 7;

    /** Run when the fragment gets attached. */
    private abstract static class OnPreAttachedListener {
        abstract void onPreAttached();
    }

    /** Hands out the ActivityResultRegistry of the activity the fragment is attached to. */
    private static final class RegistryProvider {
        private final Fragment fragment;

        RegistryProvider(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Only the activity's registry is used here, unlike the library, which first takes the
         * host's own registry when the host is an ActivityResultRegistryOwner.
         */
        ActivityResultRegistry get() {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                throw new IllegalStateException("Fragment " + fragment + " is not attached to an activity");
            }
            return activity.getActivityResultRegistry();
        }
    }

    /** Registers the contract once the fragment is attached and keeps the launcher in the reference. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class RegisterOnAttach extends OnPreAttachedListener {
        private final Fragment fragment;
        private final RegistryProvider registryProvider;
        private final AtomicReference ref;
        private final ActivityResultContract contract;
        private final ActivityResultCallback callback;

        RegisterOnAttach(Fragment fragment, RegistryProvider registryProvider, AtomicReference ref,
                         ActivityResultContract contract, ActivityResultCallback callback) {
            this.fragment = fragment;
            this.registryProvider = registryProvider;
            this.ref = ref;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        void onPreAttached() {
            String key = "fragment_" + fragment.mWho + "_rq#" + fragment.mNextLocalRequestCode++;
            ActivityResultLauncher launcher = registryProvider.get().register(key, contract, callback);
            ref.set(launcher);
        }
    }

    /** The launcher handed out at once; it launches through the one registered when the fragment got attached. */
    private static final class DeferredLauncher<I> extends ActivityResultLauncher<I> {
        private final AtomicReference<ActivityResultLauncher<I>> ref;

        DeferredLauncher(AtomicReference<ActivityResultLauncher<I>> ref) {
            this.ref = ref;
        }

        @Override
        public void launch(I input) {
            ActivityResultLauncher<I> delegate = ref.get();
            if (delegate == null) {
                throw new IllegalStateException("Operation cannot be started before fragment is in created state");
            }
            delegate.launch(input);
        }

        @Override
        public void unregister() {
            ActivityResultLauncher<I> delegate = ref.getAndSet(null);
            if (delegate != null) delegate.unregister();
        }
    }

    Bundle mArguments;
    int mState = INITIALIZING;
    FragmentHostCallback mHost;
    ArrayList<OnPreAttachedListener> mOnPreAttachedListeners = new ArrayList<>();
    Fragment mParentFragment;
    /**
     * Each base hook sets this, but this stub never checks or resets it, unlike the library, which
     * clears it before a hook and throws SuperNotCalledException when a subclass skipped the super
     * call.
     */
    boolean mCalled;
    FragmentManager mFragmentManager;

    String mWho = UUID.randomUUID().toString();
    int mNextLocalRequestCode;
    final FragmentManager mChildFragmentManager = new FragmentManagerImpl();
    LayoutInflater mLayoutInflater;
    View mView;
    ViewGroup mContainer;
    int mContainerId;
    int mFragmentId;
    String mTag;
    boolean mAdded;
    boolean mHidden;
    boolean mFromLayout;
    boolean mInLayout;
    boolean mEnterAnimationPending;
    boolean mExitAnimationPending;
    int mBackStackNesting;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    public Fragment() {
    }

    // ---- state, host and managers ----

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null "
                    + "i.e., before onCreateView() or after onDestroyView()");
        }
        return viewLifecycleOwner;
    }

    public final Context getContext() {
        return mHost == null ? null : mHost.mContext;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity getActivity() {
        return mHost == null ? null : (FragmentActivity) mHost.mActivity;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return mFragmentManager;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && mFragmentManager.isStateSaved()) throw new IllegalStateException("Fragment already added and state has been saved");
        mArguments = args;
    }

    public final int getId() {
        return mFragmentId;
    }

    public final String getTag() {
        return mTag;
    }

    public View getView() {
        return mView;
    }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return mView;
    }

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final LayoutInflater getLayoutInflater() {
        return mLayoutInflater != null ? mLayoutInflater : performGetLayoutInflater(null);
    }

    /** Asks onGetLayoutInflater and keeps the result for getLayoutInflater. */
    LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        mLayoutInflater = onGetLayoutInflater(savedInstanceState);
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (mHost == null) throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        // The library also sets the child manager's LayoutInflater factory on this inflater, which
        // this stub does not do.
        return LayoutInflater.from(mHost.mActivity).cloneInContext(mHost.mActivity);
    }

    // ---- starting activities and asking for permissions ----

    public void startActivity(Intent intent) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        mHost.mActivity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        ((FragmentActivity) mHost.mActivity).startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        ((FragmentActivity) mHost.mActivity).requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.mActivity.shouldShowRequestPermissionRationale(permission);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                            ActivityResultCallback<O> callback) {
        if (mState > CREATED) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. "
                    + "Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        AtomicReference<ActivityResultLauncher<I>> ref = new AtomicReference<>();
        RegisterOnAttach listener = new RegisterOnAttach(this, new RegistryProvider(this), ref, contract, callback);
        if (mState >= ATTACHED) {
            listener.onPreAttached();
        } else {
            mOnPreAttachedListeners.add(listener);
        }
        return new DeferredLauncher<>(ref);
    }

    // ---- lifecycle hooks ----

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /**
     * This always returns null, unlike the library, which inflates the content layout passed to
     * its Fragment(int) constructor; this stub has no such constructor.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    // ---- driven by the FragmentManager ----

    void performAttach(FragmentManager manager, FragmentHostCallback host, Fragment parent) {
        mFragmentManager = manager;
        mHost = host;
        mParentFragment = parent;
        for (OnPreAttachedListener listener : new ArrayList<>(mOnPreAttachedListeners)) {
            listener.onPreAttached();
        }
        mOnPreAttachedListeners.clear();
        mChildFragmentManager.attachHost(host, this);
        mState = ATTACHED;
        onAttach(host.mContext);
    }

    void performCreate(Bundle savedInstanceState) {
        // Here mState becomes CREATED only after onCreate returns, unlike the library, which sets
        // the new state before calling the hook; the same order applies in performStart,
        // performResume and performPause.
        onCreate(savedInstanceState);
        mState = CREATED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mChildFragmentManager.dispatchState(CREATED);
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewLifecycleOwner = new ViewLifecycleOwner();
        mView = onCreateView(inflater, container, savedInstanceState);
        if (mView == null) {
            viewLifecycleOwner = null;
        }
        return mView;
    }

    /** Called after the view exists and before onViewCreated (DialogFragment puts it in its dialog here). */
    void onViewReady(View view) {
    }

    void performViewCreated() {
        if (mView != null) {
            onViewReady(mView);
            // The saved state is always null in this stub, unlike the library, which passes the
            // Bundle being restored; onActivityCreated also gets null.
            onViewCreated(mView, null);
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        mState = VIEW_CREATED;
        mChildFragmentManager.dispatchState(VIEW_CREATED);
    }

    void performActivityCreated() {
        onActivityCreated(null);
        mState = ACTIVITY_CREATED;
        mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
    }

    void performStart() {
        onStart();
        mState = STARTED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mChildFragmentManager.dispatchState(STARTED);
    }

    void performResume() {
        // Because mState turns RESUMED only after this call, isResumed() is false inside onResume
        // in this stub but true in the library; inside onPause it is still true here but false in
        // the library.
        onResume();
        mState = RESUMED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        mChildFragmentManager.dispatchState(RESUMED);
    }

    void performPause() {
        mChildFragmentManager.dispatchState(STARTED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        mState = STARTED;
    }

    void performStop() {
        mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        mState = ACTIVITY_CREATED;
    }

    void performDestroyView() {
        mChildFragmentManager.dispatchState(CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroyView();
        mState = CREATED;
        viewLifecycleOwner = null;
        mLayoutInflater = null;
    }

    void performDestroy() {
        mChildFragmentManager.dispatchState(INITIALIZING);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        mState = ATTACHED;
    }

    /**
     * This stub keeps the child manager after detach, unlike the library, which destroys it and
     * makes a new one unless it is already destroyed, and also clears the cached inflater.
     */
    void performDetach() {
        onDetach();
        mState = INITIALIZING;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{").append(Integer.toHexString(System.identityHashCode(this))).append("}");
        sb.append(" (").append(mWho);
        if (mFragmentId != 0) sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        if (mTag != null) sb.append(" tag=").append(mTag);
        sb.append(")");
        return sb.toString();
    }
}
