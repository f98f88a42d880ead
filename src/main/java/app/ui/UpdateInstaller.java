package app.ui;

/**
 * Holder of the constant the APK-install branch of ShareClickListener (mode 2) reads.
 */
public final class UpdateInstaller {
    public static final int DEFAULT_FLAG = 0;

    private UpdateInstaller() {
    }
}
