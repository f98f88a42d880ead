// Stand-in for the QQ open SDK's Global helper: the app's external files dir.
package com.tencent.open.utils;

import com.tencent.tauth.Tencent;

import java.io.File;

public final class Global {
    private Global() {
    }

    public static File getExternalFilesDir(String type) {
        return Tencent.context == null ? null : Tencent.context.getExternalFilesDir(type);
    }
}
