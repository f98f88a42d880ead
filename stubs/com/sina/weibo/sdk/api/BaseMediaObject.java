// Stand-in for the Weibo SDK's BaseMediaObject: action URL, title, thumbnail.
package com.sina.weibo.sdk.api;

public class BaseMediaObject {
    public String actionUrl;
    public String title;
    public byte[] thumbData;
}
