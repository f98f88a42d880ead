package util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The platform and action names the share sheet handles; onCreate drops any other name.
 */
public final class SharePlatforms {
    public static final Set<String> supportedPlatforms = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "WECHAT_FRIENDS", "WECHAT_TIMELINE", "QQ_FRIENDS", "QQ_ZONE", "SINA_WEIBO", "TWITTER", "FACEBOOK", "MORE")));
    public static final Set<String> supportedActions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "COPY_LINK", "IMAGE_SHARE", "REFRESH", "MORE", "SAVE_ALBUM")));

    private SharePlatforms() {
    }
}
