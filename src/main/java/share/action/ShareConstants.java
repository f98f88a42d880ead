package share.action;

/**
 * These are mutable statics and stay null until something assigns them.
 */
public final class ShareConstants {
    public static String TITLE_LINK;
    public static String TITLE_IMAGE;
    public static String TAG_SHARE;
    public static String TAG_COPY;
}
