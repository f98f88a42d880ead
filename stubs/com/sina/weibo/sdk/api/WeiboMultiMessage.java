// Stand-in for the Weibo SDK's WeiboMultiMessage: web page, text and image.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public final class WeiboMultiMessage {
    public BaseMediaObject mediaObject;
    public TextObject textObject;
    public ImageObject imageObject;

    /** Writes the message into the bundle handed to the client or the web flow. */
    public void writeToBundle(Bundle bundle) {
        if (textObject != null) {
            bundle.putString("_weibo_message_text", textObject.text);
        }
        if (imageObject != null) {
            bundle.putByteArray("_weibo_message_image", imageObject.imageData);
        }
        if (mediaObject != null) {
            bundle.putString("_weibo_message_media_url", mediaObject.actionUrl);
            bundle.putString("_weibo_message_media_title", mediaObject.title);
            bundle.putByteArray("_weibo_message_media_thumb", mediaObject.thumbData);
        }
    }
}
