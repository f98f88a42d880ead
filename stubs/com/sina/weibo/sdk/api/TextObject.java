// Stand-in for the Weibo SDK's TextObject.
package com.sina.weibo.sdk.api;

public final class TextObject {
    public String text;
}
