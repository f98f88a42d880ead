package share.action;

/**
 * The platform ids of this app: WeChat app id (the one WXEntryActivity registers), QQ app id,
 * Weibo app key and Weibo redirect URL.
 */
public final class ShareConstants {
    public static String TITLE_LINK = "WECHAT_APP_ID_PLACEHOLDER";
    public static String TITLE_IMAGE = "QQ_APP_ID_PLACEHOLDER";
    public static String TAG_SHARE = "WEIBO_APP_KEY_PLACEHOLDER";
    public static String TAG_COPY = "https://api.weibo.com/oauth2/default.html";
}
