// Stand-in for the Facebook SDK's SharePhotoContent (obfuscated s4.t) and its builder.
package s4;

import java.util.ArrayList;
import java.util.List;

public final class t {
    public final List<s_2> photos;

    public t(b_2 builder) {
        this.photos = new ArrayList<>(builder.photos);
    }

    public static final class b_2 {
        final List<s_2> photos = new ArrayList<>();

        public b_2 a(s_2 photo) {
            if (photo != null) {
                photos.add(photo);
            }
            return this;
        }
    }
}
