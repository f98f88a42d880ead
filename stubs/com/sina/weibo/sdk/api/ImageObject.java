// Stand-in for the Weibo SDK's ImageObject: image bytes.
package com.sina.weibo.sdk.api;

public final class ImageObject {
    public byte[] imageData;
}
