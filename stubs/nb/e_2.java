// Stand-in for the QQ open SDK's file helper (obfuscated nb.e_2): the app's external files dir.
package nb;

import java.io.File;

public final class e_2 {
    private e_2() {
    }

    public static File a(String type) {
        return pb.b_2.context == null ? null : pb.b_2.context.getExternalFilesDir(type);
    }
}
