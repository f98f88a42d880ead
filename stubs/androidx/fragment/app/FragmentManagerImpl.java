// Stand-in for androidx.fragment.app.FragmentManagerImpl (fragment, an AAR on Google's repository only): the
// type the managers are made as.
package androidx.fragment.app;

class FragmentManagerImpl extends FragmentManager {
}
