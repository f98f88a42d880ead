/*
 * Parcels every field of a share request so it can travel between activities. writeToParcel and
 * the Parcel constructor walk the fields in one fixed order. The parcel carries no field names, so
 * both methods must change together and at the same position, or every value after the change is
 * read into the wrong field. Strings and byte arrays carry their own null markers; the three
 * string lists use a leading int flag written by writeList and read by readList; screenshotUri
 * goes through Uri's own Parcelable form.
 */
package model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a share sheet shares: the template type, the link, its texts and images, the platform and
 * action names, and the values handed back with the result. Travels in the "share_content" extra.
 */
public class ShareContent implements Parcelable {
    public String type;
    public String url;
    public String title;
    public String description;
    public String descriptionSuffix;
    public List<String> suffixPlatforms;
    public List<String> platforms;
    public List<String> actions;
    public String thumbUrl;
    public byte[] thumbnailData;
    public String thumbnailPath;
    public String imageUrl;
    public byte[] imageData;
    public String imagePath;
    public Uri screenshotUri;
    public String scene;
    public String category;
    public String label;
    public String extras;
    public String shareId;
    public String extraInfo;
    public String extraData;
    public String slogan;
    public String appIcon;
    public String qrContent;
    public String qrTitle;
    public String subtitle;
    public String footer;
    public String videoUrl;
    public String miniProgramPath;
    public String miniProgramId;

    public ShareContent() {
    }

    /**
     * Reads values back in exactly writeToParcel's order; CREATOR calls this for each instance
     * rebuilt from a parcel.
     */
    protected ShareContent(Parcel in) {
        type = in.readString();
        url = in.readString();
        title = in.readString();
        description = in.readString();
        descriptionSuffix = in.readString();
        suffixPlatforms = readList(in);
        platforms = readList(in);
        actions = readList(in);
        thumbUrl = in.readString();
        // createByteArray returns null for an array written as null, so absent data stays absent.
        thumbnailData = in.createByteArray();
        thumbnailPath = in.readString();
        imageUrl = in.readString();
        imageData = in.createByteArray();
        imagePath = in.readString();
        // The Uri class loader lets readParcelable find Uri's CREATOR; a null Uri written by
        // writeParcelable reads back as null.
        screenshotUri = in.readParcelable(Uri.class.getClassLoader());
        scene = in.readString();
        category = in.readString();
        label = in.readString();
        extras = in.readString();
        shareId = in.readString();
        extraInfo = in.readString();
        extraData = in.readString();
        slogan = in.readString();
        appIcon = in.readString();
        qrContent = in.readString();
        qrTitle = in.readString();
        subtitle = in.readString();
        footer = in.readString();
        videoUrl = in.readString();
        miniProgramPath = in.readString();
        miniProgramId = in.readString();
    }

    // A null list stays null, so onCreate can tell "not given" from "empty".
    private static List<String> readList(Parcel in) {
        // Flag 0 stands alone for null, while 1 is followed by the list's size and items; for
        // example, an empty list is written as 1, 0 and comes back empty, not null.
        if (in.readInt() == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        in.readStringList(list);
        return list;
    }

    private static void writeList(Parcel dest, List<String> list) {
        dest.writeInt(list == null ? 0 : 1);
        if (list != null) {
            dest.writeStringList(list);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(descriptionSuffix);
        writeList(dest, suffixPlatforms);
        writeList(dest, platforms);
        writeList(dest, actions);
        dest.writeString(thumbUrl);
        // writeByteArray writes null as its own marker, so the two byte arrays need no flag.
        dest.writeByteArray(thumbnailData);
        dest.writeString(thumbnailPath);
        dest.writeString(imageUrl);
        dest.writeByteArray(imageData);
        dest.writeString(imagePath);
        // The flags are passed on to the Uri's own writeToParcel.
        dest.writeParcelable(screenshotUri, flags);
        dest.writeString(scene);
        dest.writeString(category);
        dest.writeString(label);
        dest.writeString(extras);
        dest.writeString(shareId);
        dest.writeString(extraInfo);
        dest.writeString(extraData);
        dest.writeString(slogan);
        dest.writeString(appIcon);
        dest.writeString(qrContent);
        dest.writeString(qrTitle);
        dest.writeString(subtitle);
        dest.writeString(footer);
        dest.writeString(videoUrl);
        dest.writeString(miniProgramPath);
        dest.writeString(miniProgramId);
    }

    @Override
    public int describeContents() {
        // 0: no field holds a file descriptor.
        return 0;
    }

    /**
     * Must stay public, static and named CREATOR; Parcel looks it up by reflection when an Intent
     * extra or readParcelable rebuilds a ShareContent.
     */
    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
