// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata-core, an AAR on Google's repository only).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
