/*
 * Shares to Twitter by building a SEND intent that carries either text with a URL or a PNG
 * captured from a view. The PNG is written to the Facebook SDK cache directory and exposed through
 * a FileProvider. The intent goes to the Twitter app's composer when one resolves; otherwise a web
 * tweet URL is opened. Success is broadcast from doInBackground. Failure is broadcast in
 * onPostExecute when doInBackground returns FALSE. The loading dialog is shown before the work
 * starts and dismissed afterwards in both cases.
 */
package share.sender;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.share.BaseShareImageView;

import app.common.AttributionTracker;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.LockOnGetVariable;
import com.facebook.internal.Validate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import share.action.ShareResultReceiver;
import model.ShareContent;

public final class TwitterShareTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Also serves as the Context for the intent, the file provider and the string lookups; when it
     * is null, doInBackground throws.
     */
    public final ShareProActivity activity;
    public final boolean useImage;
    /**
     * In text mode only title, description and url are read.
     */
    public final ShareContent model;
    public final BaseShareImageView imageView;
    public final String tag;

    public TwitterShareTask(ShareProActivity activity, boolean useImage, ShareContent model, BaseShareImageView imageView, String tag) {
        super();
        this.activity = activity;
        this.useImage = useImage;
        this.model = model;
        this.imageView = imageView;
        this.tag = tag;
    }

    @Override
    public final Boolean doInBackground(Void[] params) {
        Context context = activity;
        Uri imageUri = null;
        if (context != null) {
            String text = null;
            URL url = null;
            // Text mode: for title "Hi" and description "There", text becomes "Hi\nThere". text is
            // assigned before the URL is parsed, so a malformed URL leaves url null and only the
            // text is sent.
            if (!useImage) {
                try {
                    String title = model.title;
                    text = title + "\n" + model.description;
                    if (text == null) {
                        throw new IllegalArgumentException("text must not be null.");
                    }
                    url = new URL(model.url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                imageUri = null;
            } else {
                HashSet<LoggingBehavior> behaviors = FacebookSdk.loggingBehaviors;
                // The Facebook SDK must already be initialized, because its cache directory is
                // read next.
                Validate.sdkInitialized();
                LockOnGetVariable cacheDirHolder = FacebookSdk.cacheDir;
                // Waits on the latch, if present, before the directory value is read. An
                // interrupt stops waiting early.
                CountDownLatch latch = cacheDirHolder.initLatch;
                if (latch != null) {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // continue without waiting further
                    }
                }
                File cacheDir = (File) cacheDirHolder.value;
                // The same subdirectory is reused for every share.
                File imageDir = new File(cacheDir, "shared_images");
                // When the directory is absent and cannot be created, the share fails before any
                // file is opened.
                if (!imageDir.exists() && !imageDir.mkdirs()) {
                    return Boolean.FALSE;
                }
                // The fixed name means each share overwrites the previous image;
                // try-with-resources closes the stream on every return path.
                try (FileOutputStream stream = new FileOutputStream(imageDir + "/image.png")) {
                    BaseShareImageView view = imageView;
                    if (view == null) {
                        return Boolean.FALSE;
                    }
                    Bitmap bitmap = view.captureView();
                    if (bitmap == null) {
                        return Boolean.FALSE;
                    }
                    // Quality 100 is passed, but PNG is lossless, so it ignores the quality value.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        return Boolean.FALSE;
                    }
                } catch (IOException e) {
                    // A write error reports failure.
                    e.printStackTrace();
                    return Boolean.FALSE;
                }
                // The authority is the package name plus ".share.provider". It must match a
                // FileProvider declared by the app, and that provider must serve the shared_images
                // path.
                imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".share.provider", new File(imageDir, "image.png"));
                if (imageUri == null) {
                    return Boolean.FALSE;
                }
            }
            // In image mode text and url stay null, so the text extra is an empty string.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            StringBuilder builder = new StringBuilder();
            // Joins the text and the URL with one space, and skips the space when either is
            // missing.
            if (!TextUtils.isEmpty(text)) {
                builder.append(text);
            }
            if (url != null) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(url.toString());
            }
            sendIntent.putExtra("android.intent.extra.TEXT", builder.toString());
            sendIntent.setType("text/plain");
            // When an image is attached, the type is changed from text/plain to image/png.
            if (imageUri != null) {
                sendIntent.putExtra("android.intent.extra.STREAM", imageUri);
                sendIntent.setType("image/png");
            }
            // MATCH_DEFAULT_ONLY limits results to activities that accept the default category,
            // which startActivity requires for implicit intents.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
            Intent shareIntent = null;
            // Prefer the Twitter app's composer; otherwise fall back to the web intent
            for (ResolveInfo resolveInfo : activities) {
                // The first activity whose package starts with the Twitter prefix and whose class
                // name contains ComposerActivity wins. setClassName makes the send intent explicit
                // and returns it.
                if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android") && resolveInfo.activityInfo.name.contains("ComposerActivity")) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    shareIntent = sendIntent.setClassName(activityInfo.packageName, activityInfo.name);
                    break;
                }
            }
            if (shareIntent == null) {
                // The fallback puts only the encoded text and URL into the query, with an empty
                // string when url is null; no image is attached in this path.
                shareIntent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("https://twitter.com/intent/tweet?text=%s&url=%s", AttributionTracker.encodeValue(text), AttributionTracker.encodeValue(url == null ? "" : url.toString()))));
            }
            context.startActivity(shareIntent);
            // Success is reported as soon as the activity starts, so onPostExecute sends nothing
            // more for TRUE.
            ShareResultReceiver.sendResult(activity, true, false, true, tag, "");
            return Boolean.TRUE;
        }
        // Reached only when activity is null.
        throw new IllegalArgumentException("Context must not be null.");
    }

    @Override
    public final void onPostExecute(Boolean result) {
        Boolean success = result;
        super.onPostExecute(success);
        // doInBackground never returns null, so unboxing here gets a definite value.
        if (!success.booleanValue()) {
            ShareResultReceiver.sendResult(activity, false, false, true, tag, activity.getString(R.string.share_library_share_info_generation_failed));
        }
        // Runs for both success and failure.
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog();
    }
}
