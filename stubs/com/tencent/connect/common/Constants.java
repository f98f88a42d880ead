// Stand-in for the QQ open SDK's Constants: sub-folder of shared images.
package com.tencent.connect.common;

public final class Constants {
    public static final String SHARE_IMAGE_FOLDER = "Share";

    private Constants() {
    }
}
