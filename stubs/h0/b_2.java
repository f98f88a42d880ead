// Stand-in for the obfuscated name of androidx.core.content.FileProvider; b(...) = getUriForFile.
package h0;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class b_2 extends FileProvider {
    /** getUriForFile */
    public static Uri b(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
