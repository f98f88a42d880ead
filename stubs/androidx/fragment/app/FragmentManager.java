// Stand-in for androidx.fragment.app.FragmentManager (fragment, an AAR on Google's repository only): keeps the
// fragments of an activity (or of a parent fragment), runs transactions, the back stack and each fragment's
// lifecycle, puts fragment views into their container views and makes the fragments of <fragment> layout tags.
// A commit runs its transaction on the main looper, as androidx does; commitNow and popBackStackImmediate
// run what is pending at once.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentManager {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    ArrayList<BackStackRecord> mBackStack;
    ArrayList<OnBackStackChangedListener> mBackStackChangeListeners;

    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable executePending = new Runnable() {
        @Override
        public void run() {
            FragmentManager.this.run(null);
        }
    };
    private boolean executing;
    FragmentHostCallback host;
    Fragment parent;
    int curState = Fragment.INITIALIZING;
    boolean stateSaved;
    boolean destroyed;

    void attachHost(FragmentHostCallback host, Fragment parent) {
        // A second attach is accepted here. androidx throws IllegalStateException when the manager
        // already has a host.
        this.host = host;
        this.parent = parent;
        this.destroyed = false;
    }

    // ---- queries ----

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.mFragmentId == id) return f;
        }
        for (int i = active.size() - 1; i >= 0; i--) {
            Fragment f = active.get(i);
            if (f.mFragmentId == id) return f;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        for (int i = active.size() - 1; i >= 0; i--) {
            Fragment f = active.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public int getBackStackEntryCount() {
        return mBackStack != null ? mBackStack.size() : 0;
    }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
        if (mBackStackChangeListeners == null) {
            mBackStackChangeListeners = new ArrayList<>();
        }
        mBackStackChangeListeners.add(listener);
    }

    public boolean isStateSaved() {
        if (stateSaved) return true;
        return parent != null && parent.mFragmentManager != null && parent.mFragmentManager.isStateSaved();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    // ---- transactions ----

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    int enqueue(final BackStackRecord record, boolean allowStateLoss) {
        return enqueue(record, allowStateLoss, false);
    }

    int enqueue(final BackStackRecord record, boolean allowStateLoss, boolean now) {
        // This is the only check made. androidx also throws when the manager has been destroyed or
        // has no host, and this stub lets those cases through.
        if (!allowStateLoss && isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        if (record.addToBackStack) {
            if (mBackStack == null) mBackStack = new ArrayList<>();
            record.index = mBackStack.size();
        }
        Runnable action = new Runnable() {
            @Override
            public void run() {
                executeRecord(record);
            }
        };
        if (now) run(action); else schedule(action);
        return record.index;
    }

    public void popBackStack() {
        // No saved-state check is made here. androidx popBackStack throws IllegalStateException
        // after onSaveInstanceState, as a commit does.
        schedule(new Runnable() {
            @Override
            public void run() {
                popLast();
            }
        });
    }

    public boolean popBackStackImmediate() {
        run(null);
        final boolean[] popped = new boolean[1];
        run(new Runnable() {
            @Override
            public void run() {
                popped[0] = popLast();
            }
        });
        return popped[0];
    }

    private void schedule(Runnable action) {
        pending.add(action);
        handler.removeCallbacks(executePending);
        handler.post(executePending);
    }

    private void run(Runnable action) {
        if (action != null) pending.add(action);
        if (executing) return;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run();
            }
        } finally {
            executing = false;
        }
    }

    private void executeRecord(BackStackRecord record) {
        for (FragmentTransaction.Op op : record.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f, true);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    op.removed.clear();
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.removed.add(old);
                            removeFragment(old, record.addToBackStack);
                        }
                    }
                    addFragment(f, true);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f, record.addToBackStack);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, true);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, false);
                    break;
                default:
                    break;
            }
        }
        if (record.mCommitRunnables != null) {
            for (Runnable runnable : new ArrayList<>(record.mCommitRunnables)) {
                runnable.run();
            }
        }
        if (record.addToBackStack) {
            if (mBackStack == null) mBackStack = new ArrayList<>();
            mBackStack.add(record);
            notifyBackStackChanged();
        }
    }

    private boolean popLast() {
        if (mBackStack == null || mBackStack.isEmpty()) return false;
        BackStackRecord record = mBackStack.remove(mBackStack.size() - 1);
        for (int i = record.ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = record.ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(f, false);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(f, false);
                    for (Fragment old : op.removed) {
                        addFragment(old, true);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(f, true);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, false);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, true);
                    break;
                default:
                    break;
            }
        }
        notifyBackStackChanged();
        return true;
    }

    private void notifyBackStackChanged() {
        if (mBackStackChangeListeners == null) return;
        for (OnBackStackChangedListener listener : new ArrayList<>(mBackStackChangeListeners)) {
            listener.onBackStackChanged();
        }
    }

    void addFragment(Fragment f, boolean animate) {
        if (added.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already attached to a FragmentManager.");
        }
        f.mFragmentManager = this;
        if (!active.contains(f)) active.add(f);
        added.add(f);
        f.mAdded = true;
        f.mEnterAnimationPending = animate;
        moveToState(f, curState);
    }

    void removeFragment(Fragment f, boolean keepForBackStack) {
        added.remove(f);
        f.mAdded = false;
        f.mExitAnimationPending = true;
        if (keepForBackStack) {
            f.mBackStackNesting++;
            moveToState(f, Math.min(curState, Fragment.CREATED));
        } else {
            if (f.mBackStackNesting > 0) f.mBackStackNesting--;
            moveToState(f, f.mBackStackNesting > 0 ? Math.min(curState, Fragment.CREATED) : Fragment.INITIALIZING);
        }
        f.mExitAnimationPending = false;
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        if (f.mView != null) f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        f.onHiddenChanged(hidden);
    }

    // ---- lifecycle ----

    void dispatchState(int state) {
        curState = state;
        if (state == Fragment.INITIALIZING) destroyed = true;
        for (Fragment f : new ArrayList<>(active)) {
            int target = f.mAdded ? state : Math.min(state, f.mBackStackNesting > 0 ? Fragment.CREATED : Fragment.INITIALIZING);
            moveToState(f, target);
        }
    }

    void moveToState(Fragment f, int newState) {
        if (f.mState <= newState) {
            if (f.mState < Fragment.ATTACHED && newState >= Fragment.ATTACHED) {
                if (host == null) return;
                f.performAttach(this, host, parent);
            }
            if (f.mState < Fragment.CREATED && newState >= Fragment.CREATED) {
                // The saved state passed is always null, so onCreate never gets a restored Bundle.
                // androidx passes one after recreation.
                f.performCreate(null);
            }
            if (f.mState < Fragment.VIEW_CREATED && newState >= Fragment.VIEW_CREATED) {
                if (f.mView == null) createView(f, findContainer(f));
                f.performViewCreated();
            }
            if (f.mState < Fragment.ACTIVITY_CREATED && newState >= Fragment.ACTIVITY_CREATED) {
                f.performActivityCreated();
            }
            if (f.mState < Fragment.STARTED && newState >= Fragment.STARTED) {
                f.performStart();
            }
            if (f.mState < Fragment.RESUMED && newState >= Fragment.RESUMED) {
                f.performResume();
            }
        } else {
            if (f.mState > Fragment.STARTED && newState < Fragment.RESUMED) {
                f.performPause();
            }
            if (f.mState > Fragment.ACTIVITY_CREATED && newState < Fragment.STARTED) {
                f.performStop();
            }
            if (f.mState > Fragment.CREATED && newState < Fragment.VIEW_CREATED) {
                View view = f.mView;
                f.performDestroyView();
                removeView(f, view);
                f.mView = null;
                f.mContainer = null;
                f.mInLayout = false;
            }
            if (f.mState > Fragment.ATTACHED && newState < Fragment.CREATED) {
                f.performDestroy();
            }
            if (f.mState > Fragment.INITIALIZING && newState < Fragment.ATTACHED) {
                f.performDetach();
                if (!f.mAdded && f.mBackStackNesting == 0) {
                    active.remove(f);
                    f.mFragmentManager = null;
                    f.mHost = null;
                    f.mParentFragment = null;
                }
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) return null;
        View found = null;
        if (parent != null) {
            if (parent.mView != null) found = parent.mView.findViewById(f.mContainerId);
        } else if (host != null) {
            found = host.mActivity.findViewById(f.mContainerId);
        }
        if (!(found instanceof ViewGroup)) {
            String name;
            try {
                name = host.mContext.getResources().getResourceName(f.mContainerId);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) found;
    }

    private void createView(Fragment f, ViewGroup container) {
        View view = f.performCreateView(f.performGetLayoutInflater(null), container, null);
        if (view == null) return;
        f.mContainer = container;
        if (container != null) {
            container.addView(view);
            if (f.mEnterAnimationPending) {
                // Transit and nextAnim are always passed as 0 here. androidx passes the
                // transaction's transition and any custom animation resource.
                Animation animation = f.onCreateAnimation(0, true, 0);
                if (animation != null) view.startAnimation(animation);
            }
        }
        f.mEnterAnimationPending = false;
        if (f.mHidden) view.setVisibility(View.GONE);
    }

    private void removeView(Fragment f, final View view) {
        if (view == null) return;
        ViewParent viewParent = view.getParent();
        if (!(viewParent instanceof ViewGroup)) return;
        final ViewGroup container = (ViewGroup) viewParent;
        Animation animation = f.mExitAnimationPending && !destroyed ? f.onCreateAnimation(0, false, 0) : null;
        if (animation == null) {
            container.removeView(view);
            return;
        }
        view.startAnimation(animation);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                container.removeView(view);
            }
        }, animation.getDuration());
    }

    // ---- <fragment> layout tags ----

    View onCreateView(View parentView, String name, Context context, AttributeSet attrs) {
        // For a FragmentContainerView tag, the fragment's own view is returned in place of the
        // container. androidx instead inflates a FragmentContainerView and adds the named fragment
        // into it as a child.
        if (!"fragment".equals(name) && !"androidx.fragment.app.FragmentContainerView".equals(name)) return null;
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) className = attrs.getAttributeValue(ANDROID_NS, "name");
        if (className == null) return null;
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        int containerId = parentView != null ? parentView.getId() : 0;
        if (containerId == View.NO_ID) containerId = 0;
        if (id == View.NO_ID && containerId == 0 && tag == null) {
            throw new IllegalArgumentException(attrs.getPositionDescription()
                    + ": Must specify unique android:id, android:tag, or have a parent with an id for " + className);
        }
        Fragment fragment = id != View.NO_ID ? findFragmentById(id) : null;
        if (fragment == null && tag != null) fragment = findFragmentByTag(tag);
        if (fragment == null) {
            try {
                ClassLoader loader = context.getClassLoader();
                fragment = (Fragment) Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + className, e);
            }
            fragment.mFromLayout = true;
            fragment.mFragmentId = id != View.NO_ID ? id : containerId;
            fragment.mContainerId = containerId;
            fragment.mTag = tag;
            fragment.mInLayout = true;
            fragment.mFragmentManager = this;
            active.add(fragment);
            added.add(fragment);
            fragment.mAdded = true;
        } else {
            // A fragment found by id or tag is reused even if it is already in the layout.
            // androidx throws IllegalArgumentException for that duplicate id, tag or parent id.
            fragment.mInLayout = true;
        }
        moveToState(fragment, Fragment.CREATED);
        if (fragment.mView == null) {
            View view = fragment.performCreateView(fragment.performGetLayoutInflater(null), parentView instanceof ViewGroup ? (ViewGroup) parentView : null, null);
            if (view == null) throw new IllegalStateException("Fragment " + className + " did not create a view.");
            if (fragment.mHidden) view.setVisibility(View.GONE);
        }
        View view = fragment.mView;
        if (id != View.NO_ID) view.setId(id);
        if (view.getTag() == null) view.setTag(tag);
        if (fragment.mState < Fragment.VIEW_CREATED) fragment.performViewCreated();
        if (curState > fragment.mState) moveToState(fragment, curState);
        return view;
    }
}
