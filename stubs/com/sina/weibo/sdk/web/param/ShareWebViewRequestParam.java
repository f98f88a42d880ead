// Stand-in for the Weibo SDK's web share parameters: auth info and web type (1 share, 2 auth, 3 default).
package com.sina.weibo.sdk.web.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class ShareWebViewRequestParam implements Parcelable {
    public String appKey;
    public String redirectUrl;
    public int webType = 1;

    public ShareWebViewRequestParam(AuthInfo authInfo) {
        this.appKey = authInfo.appKey;
        this.redirectUrl = authInfo.redirectUrl;
    }

    private ShareWebViewRequestParam(Parcel in) {
        appKey = in.readString();
        redirectUrl = in.readString();
        webType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appKey);
        dest.writeString(redirectUrl);
        dest.writeInt(webType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareWebViewRequestParam> CREATOR = new Creator<ShareWebViewRequestParam>() {
        @Override
        public ShareWebViewRequestParam createFromParcel(Parcel in) {
            return new ShareWebViewRequestParam(in);
        }

        @Override
        public ShareWebViewRequestParam[] newArray(int size) {
            return new ShareWebViewRequestParam[size];
        }
    };
}
