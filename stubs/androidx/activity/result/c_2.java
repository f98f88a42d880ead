// Stand-in for the obfuscated name of androidx.activity.result.ActivityResultLauncher.
package androidx.activity.result;

public abstract class c_2<I> extends ActivityResultLauncher<I> {
}
