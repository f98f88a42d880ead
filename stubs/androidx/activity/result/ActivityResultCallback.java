// Stand-in for androidx.activity.result.ActivityResultCallback (androidx.activity, an AAR on Google's repository only).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
