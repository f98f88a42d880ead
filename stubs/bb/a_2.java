// Stand-in for the Weibo SDK's web share parameters (obfuscated bb.a_2): auth info and web type
// (1 share, 2 auth, 3 default).
package bb;

import android.os.Parcel;
import android.os.Parcelable;

public final class a_2 implements Parcelable {
    public String appKey;
    public String redirectUrl;
    public int h = 1;

    public a_2(xa.a_2 authInfo) {
        this.appKey = authInfo.appKey;
        this.redirectUrl = authInfo.redirectUrl;
    }

    private a_2(Parcel in) {
        appKey = in.readString();
        redirectUrl = in.readString();
        h = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appKey);
        dest.writeString(redirectUrl);
        dest.writeInt(h);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2(in);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
