// Stand-in for the QQ open SDK's image scaler (AsynScaleCompressImage's task): writes a copy at most 1000 px on its
// longer side into the app cache and reports 0 with its path, or 1.
package com.tencent.connect.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ScaleCompressImageTask implements Runnable {
    private static final int MAX_SIDE = 1000;
    public final String path;
    public final CompressImageHandler handler;
    public final Activity activity;

    public ScaleCompressImageTask(String path, CompressImageHandler handler, Activity activity) {
        this.path = path;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (side > MAX_SIDE) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side, bitmap.getHeight() * MAX_SIDE / side, true);
                }
                File file = new File(activity.getCacheDir(), "qq_thumb.jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)) {
                        result = file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            result = null;
        }
        handler.obtainMessage(result != null ? 0 : 1, result).sendToTarget();
    }
}
