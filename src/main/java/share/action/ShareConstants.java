package share.action;

/**
 * The platform ids of this app: WeChat app id (the one WXEntryActivity registers), QQ app id,
 * Weibo app key and Weibo redirect URL.
 */
public final class ShareConstants {
    public static String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    public static String QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER";
    public static String WEIBO_APP_KEY = "WEIBO_APP_KEY_PLACEHOLDER";
    public static String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
}
