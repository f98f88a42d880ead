// Stand-in for androidx.fragment.app.FragmentActivity (fragment, an AAR on Google's repository only): an
// activity whose FragmentManager follows its lifecycle, makes the fragments of <fragment> layout tags, pops the
// back stack on back, and hands activity/permission results back to the fragment that asked.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private static final int FIRST_REGISTRY_INDEX = 0x7f00;
    final FragmentManager mFragments = new FragmentManagerImpl();
    private final FragmentHostCallback hostCallback = new FragmentHostCallback(this);
    private final SparseArray<Fragment> fragmentRequests = new SparseArray<>();
    private int nextRequestIndex;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mFragments.attachHost(hostCallback, null);
        // Fragment state is not restored from savedInstanceState here, nor written out in
        // onSaveInstanceState, so fragments are not recreated after a configuration change or
        // process restart. androidx FragmentActivity saves and restores them.
        super.onCreate(savedInstanceState);
        mFragments.stateSaved = false;
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = mFragments.onCreateView(parent, name, context, attrs);
        if (view != null) return view;
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.stateSaved = false;
        if (mFragments.curState < Fragment.ACTIVITY_CREATED) mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.stateSaved = false;
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This only marks the state as saved. androidx also writes the fragments' state into
        // outState here.
        mFragments.stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.stateSaved = true;
        mFragments.dispatchState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.isStateSaved() && mFragments.popBackStackImmediate()) return;
        super.onBackPressed();
    }

    private int requestCodeFor(Fragment fragment, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = nextRequestIndex++ % (FIRST_REGISTRY_INDEX - 1);
        fragmentRequests.put(index, fragment);
        return ((index + 1) << 16) + (requestCode & 0xffff);
    }

    private Fragment takeRequester(int requestCode) {
        int index = requestCode >>> 16;
        if (index == 0 || index >= FIRST_REGISTRY_INDEX) return null;
        Fragment fragment = fragmentRequests.get(index - 1);
        fragmentRequests.remove(index - 1);
        return fragment;
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        startActivityForResult(intent, requestCodeFor(fragment, requestCode));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCodeFor(fragment, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >>> 16;
        if (index != 0 && index < FIRST_REGISTRY_INDEX) {
            Fragment fragment = takeRequester(requestCode);
            if (fragment != null) fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = requestCode >>> 16;
        if (index != 0 && index < FIRST_REGISTRY_INDEX) {
            Fragment fragment = takeRequester(requestCode);
            if (fragment != null) fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
