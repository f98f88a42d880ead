// Stand-in for pub.devrel.easypermissions.AppSettingsDialog (obfuscated xd.b_2): the texts of the "open the app's
// settings" dialog, passed as a Parcelable to AppSettingsDialogHolderActivity. o = context, n = host, l = request code.
package xd;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class b_2 implements Parcelable {
    public final String rationale;
    public final String title;
    public final String positiveButton;
    public final String negativeButton;
    public final int l;
    public transient Object n;
    public transient Context o;

    public b_2(Object host, String rationale, String title, String positiveButton, String negativeButton, int requestCode) {
        this.n = host;
        this.o = host instanceof Activity ? (Context) host : host instanceof Fragment ? ((Fragment) host).l() : null;
        this.rationale = rationale;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.l = requestCode;
    }

    protected b_2(Parcel in) {
        rationale = in.readString();
        title = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        l = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rationale);
        dest.writeString(title);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        dest.writeInt(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
