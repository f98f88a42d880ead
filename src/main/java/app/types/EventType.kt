package app.types

/** The share targets a ShareEvent reports, as its click_type. */
enum class EventType {
    WECHAT_FRIENDS, WECHAT_TIMELINE, QQ_FRIENDS, QQ_ZONE, SINA_WEIBO, TWITTER, FACEBOOK, MORE,
    COPY_LINK, IMAGE_SHARE, SAVE_ALBUM;

    companion object {
        /** The click_type of a platform or action name; IllegalArgumentException for any other name. */
        @JvmStatic
        fun code(name: String): Int = valueOf(name).ordinal
    }
}
