// Stand-in for androidx.fragment.app.Fragment (fragment, an AAR on Google's repository only), with the real
// member names and the obfuscated ones the app uses on the same class:
//   fields l = arguments, g = state, y = host, Z = pre-attach listeners, A = parent fragment,
//   x = the FragmentManager it is added to (the cached LayoutInflater, obfuscated R,
//   is kept private: a member named R would hide the app's R class in every fragment);
//   l() = getContext, i() = getActivity, k() = getChildFragmentManager, q() = getParentFragmentManager,
//   d0() = requireContext, v() = getResources, y(id)/z(id, args) = getString, j0 = setArguments,
//   p0 = startActivityForResult, X(b) = performGetLayoutInflater;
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
import androidx.activity.result.c_2;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class Fragment extends m_2 implements LifecycleOwner {
    static final int INITIALIZING = -1;
    static final int ATTACHED = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int ACTIVITY_CREATED = 4;
    static final int STARTED = 5;
    static final int RESUMED = 7;

    /** Run when the fragment gets attached (real: Fragment.OnPreAttachedListener.onPreAttached). */
    public abstract static class OnPreAttachedListener {
        public abstract void a();
    }

    /** mArguments */
    public Bundle l;
    /** mState */
    public int g = INITIALIZING;
    /** mHost */
    public FragmentHostCallback y;
    /** mOnPreAttachedListeners */
    public ArrayList<OnPreAttachedListener> Z = new ArrayList<>();
    /** mParentFragment */
    public Fragment A;
    boolean mCalled;
    /** mFragmentManager */
    public FragmentManager x;

    String mWho = UUID.randomUUID().toString();
    int mNextLocalRequestCode;
    final c0_2 mChildFragmentManager = new c0_2();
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
        return y == null ? null : y.i;
    }

    /** getContext */
    public final Context l() {
        return getContext();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    /** requireContext */
    public final Context d0() {
        return requireContext();
    }

    public final FragmentActivity getActivity() {
        return y == null ? null : (FragmentActivity) y.h;
    }

    /** getActivity */
    public final s_2 i() {
        return (s_2) getActivity();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    /** getResources */
    public final Resources v() {
        return getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** getString */
    public final String y(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    public final String z(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final c0_2 getParentFragmentManager() {
        if (x == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return (c0_2) x;
    }

    /** getParentFragmentManager */
    public final c0_2 q() {
        return getParentFragmentManager();
    }

    public final FragmentManager getFragmentManager() {
        return x;
    }

    public final c0_2 getChildFragmentManager() {
        if (y == null) throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        return mChildFragmentManager;
    }

    /** getChildFragmentManager */
    public final c0_2 k() {
        return getChildFragmentManager();
    }

    public final Fragment getParentFragment() {
        return A;
    }

    public Bundle getArguments() {
        return l;
    }

    public void setArguments(Bundle args) {
        if (x != null && x.isStateSaved()) throw new IllegalStateException("Fragment already added and state has been saved");
        l = args;
    }

    /** setArguments */
    public void j0(Bundle args) {
        setArguments(args);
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
        return y != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return g >= RESUMED;
    }

    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final LayoutInflater getLayoutInflater() {
        return mLayoutInflater != null ? mLayoutInflater : X(null);
    }

    /** performGetLayoutInflater: asks onGetLayoutInflater and keeps the result for getLayoutInflater. */
    public LayoutInflater X(Bundle savedInstanceState) {
        mLayoutInflater = onGetLayoutInflater(savedInstanceState);
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (y == null) throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        return LayoutInflater.from(y.h).cloneInContext(y.h);
    }

    // ---- starting activities and asking for permissions ----

    public void startActivity(Intent intent) {
        if (y == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        y.h.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (y == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        ((FragmentActivity) y.h).startActivityFromFragment(this, intent, requestCode);
    }

    /** startActivityForResult */
    @Override
    public void p0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (y == null) throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        ((FragmentActivity) y.h).requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return y != null && y.h.shouldShowRequestPermissionRationale(permission);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                            ActivityResultCallback<O> callback) {
        if (g > CREATED) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created.");
        }
        AtomicReference<c_2<I>> ref = new AtomicReference<>();
        o_2 listener = new o_2(this, new n_2(this), ref, contract, callback);
        if (g >= ATTACHED) {
            listener.a();
        } else {
            Z.add(listener);
        }
        return new p_2<>(ref);
    }

    // ---- lifecycle hooks ----

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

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
        x = manager;
        y = host;
        A = parent;
        for (OnPreAttachedListener listener : new ArrayList<>(Z)) {
            listener.a();
        }
        Z.clear();
        mChildFragmentManager.attachHost(host, this);
        g = ATTACHED;
        onAttach(host.i);
    }

    void performCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
        g = CREATED;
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
            onViewCreated(mView, null);
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        g = VIEW_CREATED;
        mChildFragmentManager.dispatchState(VIEW_CREATED);
    }

    void performActivityCreated() {
        onActivityCreated(null);
        g = ACTIVITY_CREATED;
        mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
    }

    void performStart() {
        onStart();
        g = STARTED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mChildFragmentManager.dispatchState(STARTED);
    }

    void performResume() {
        onResume();
        g = RESUMED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        mChildFragmentManager.dispatchState(RESUMED);
    }

    void performPause() {
        mChildFragmentManager.dispatchState(STARTED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        g = STARTED;
    }

    void performStop() {
        mChildFragmentManager.dispatchState(ACTIVITY_CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        g = ACTIVITY_CREATED;
    }

    void performDestroyView() {
        mChildFragmentManager.dispatchState(CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroyView();
        g = CREATED;
        viewLifecycleOwner = null;
        mLayoutInflater = null;
    }

    void performDestroy() {
        mChildFragmentManager.dispatchState(INITIALIZING);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        g = ATTACHED;
    }

    void performDetach() {
        onDetach();
        g = INITIALIZING;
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
