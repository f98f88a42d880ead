// Stand-in for pub.devrel.easypermissions.AppSettingsDialog: the texts of the "open the app's settings" dialog,
// passed as a Parcelable to AppSettingsDialogHolderActivity.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * Unlike the library class, which is built through its Builder and opened with show(), this stub
 * has only a public constructor and no show().
 */
public class AppSettingsDialog implements Parcelable {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    public final String rationale;
    public final String title;
    public final String positiveButton;
    public final String negativeButton;
    public final int requestCode;
    public transient Object activityOrFragment;
    public transient Context context;

    public AppSettingsDialog(Object host, String rationale, String title, String positiveButton, String negativeButton, int requestCode) {
        this.activityOrFragment = host;
        this.context = host instanceof Activity ? (Context) host : host instanceof Fragment ? ((Fragment) host).getContext() : null;
        this.rationale = rationale;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.requestCode = requestCode;
    }

    protected AppSettingsDialog(Parcel in) {
        rationale = in.readString();
        title = in.readString();
        positiveButton = in.readString();
        negativeButton = in.readString();
        requestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rationale);
        dest.writeString(title);
        dest.writeString(positiveButton);
        dest.writeString(negativeButton);
        dest.writeInt(requestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppSettingsDialog> CREATOR = new Creator<AppSettingsDialog>() {
        @Override
        public AppSettingsDialog createFromParcel(Parcel in) {
            return new AppSettingsDialog(in);
        }

        @Override
        public AppSettingsDialog[] newArray(int size) {
            return new AppSettingsDialog[size];
        }
    };
}
