/*
 * Starts Twitter and Facebook shares on an executor supplied by the caller, and routes activity
 * results to the Facebook callback registered for a request code. shareToTwitter sets up the
 * shared Twitter instance once, then hands all the sharing work to TwitterShareTask.
 * shareToFacebook creates a new dialog and callback manager and registers a callback under the
 * dialog's request code. It then runs an AsyncTask that checks for the Facebook app, builds link
 * or photo content and shows it. handleActivityResult reads whichever manager the latest
 * shareToFacebook call stored; before any such call it does nothing.
 */
package share.sender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import app.share.BaseShareImageView;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.internal.ShareResultCallback;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterConfig;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import share.action.ShareResultReceiver;
import model.ShareContent;
import util.ShareUtils;

public class ShareLauncher implements share.action.ShareLauncher {
    /**
     * Replaced on each Facebook share. The background task reads it through ShareLauncher.this, so
     * a second share started before the first task runs makes the first task use the newer dialog.
     */
    public ShareDialog shareClient;
    /**
     * Null until the first shareToFacebook call, and replaced by each later call, so only the
     * latest call's registrations can receive results.
     */
    public CallbackManagerImpl callbacks;

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void shareToTwitter(ShareProActivity activity, ShareContent info, String tag, boolean useImage,
            BaseShareImageView<?> imageView, ExecutorService service) {
        // Fails fast with a clear message before the application context is read.
        if (activity == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = activity.getApplicationContext();
        // The config is built on every call but used only when no shared instance exists yet.
        TwitterConfig config = new TwitterConfig(applicationContext);
        // Create the shared instance only once
        synchronized (Twitter.class) {
            // Checking inside the lock means two threads racing here still create only one instance.
            if (Twitter.instance == null) {
                Twitter.instance = new Twitter(config);
            }
        }
        // The task reports its own outcome; this method returns as soon as the task is queued on
        // the given executor.
        new TwitterShareTask(activity, useImage, info, imageView, tag).executeOnExecutor(service, new Void[0]);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the field once, so a concurrent shareToFacebook that swaps the manager cannot
        // split this dispatch across two managers.
        CallbackManagerImpl callbackManager = callbacks;
        if (callbackManager != null) {
            // shareToFacebook puts callbacks in this map under the dialog's request code.
            CallbackManagerImpl.Callback callback = callbackManager.callbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            } else {
                // Codes missing from the instance map fall back to the static map, read
                // under the class lock. Codes found in neither map are dropped.
                Integer key = requestCode;
                CallbackManagerImpl.Callback staticCallback;
                synchronized (CallbackManagerImpl.class) {
                    staticCallback = CallbackManagerImpl.staticCallbacks.get(key);
                }
                if (staticCallback != null) {
                    staticCallback.onActivityResult(resultCode, data);
                }
            }
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void shareToFacebook(final ShareProActivity activity, final ShareContent info, final String tag,
            final boolean useImage, final BaseShareImageView<?> imageView, ExecutorService service) {
        // Each call discards the previous dialog and manager; callbacks registered with the old
        // manager stop receiving results.
        this.shareClient = new ShareDialog(activity);
        CallbackManagerImpl callbackManager = this.callbacks = new CallbackManagerImpl();
        FacebookDialogBase dialog = this.shareClient;
        ShareCallback callback = new ShareCallback(activity, tag);
        Objects.requireNonNull(dialog);
        // Registering under the dialog's own request code lets handleActivityResult find this
        // callback when a result comes back with that code.
        int requestCode = dialog.requestCode;
        // Registration happens only while ShareInternalUtility is not marked as crashing. Any
        // Throwable is passed to the crash shield instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(ShareInternalUtility.class)) {
            try {
                ShareResultCallback resultCallback = new ShareResultCallback(requestCode, callback);
                callbackManager.callbacks.put(requestCode, resultCallback);
            } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(e, ShareInternalUtility.class);
            }
        }
        // Result codes: 0 shared, 1 share info generation failed, 2 Facebook not installed, 3 Facebook must be launched first
        new AsyncTask<Void, Void, Integer>() {
            @Override
            public final Integer doInBackground(Void[] params) {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves installed false and gives result 2.
                PackageManager packageManager = activity.getPackageManager();
                boolean installed = false;
                try {
                    packageManager.getPackageInfo("com.facebook.katana", 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    // Facebook app is not installed
                }
                Integer result;
                if (!installed) {
                    result = 2;
                } else if (!useImage) {
                    ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
                    linkBuilder.contentUrl = Uri.parse(info.url);
                    linkBuilder.quote = info.title;
                    ShareLinkContent linkContent = new ShareLinkContent(linkBuilder);
                    // The context is checked after the content is built. An unusable activity
                    // yields 1, the same code as a content failure.
                    if (!ShareUtils.isContextValid(activity)) {
                        result = 1;
                    } else if (ShareLauncher.this.shareClient.canShow(linkContent)) {
                        ShareLauncher.this.shareClient.show(linkContent);
                        result = 0;
                    } else {
                        result = 3;
                    }
                } else {
                    // Photo mode: a missing view or a null bitmap from renderQrCode(tag) each give
                    // 1.
                    BaseShareImageView<?> view = imageView;
                    if (view == null) {
                        result = 1;
                    } else {
                        Bitmap bitmap = view.renderQrCode(tag);
                        if (bitmap == null) {
                            result = 1;
                        } else {
                            SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
                            photoBuilder.bitmap = bitmap;
                            SharePhoto photo = new SharePhoto(photoBuilder);
                            SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
                            contentBuilder.addPhoto(photo);
                            // The photo content holds exactly one photo, built from the rendered
                            // bitmap.
                            SharePhotoContent photoContent = new SharePhotoContent(contentBuilder);
                            if (!ShareUtils.isContextValid(activity)) {
                                result = 1;
                            } else if (ShareLauncher.this.shareClient.canShow(photoContent)) {
                                ShareLauncher.this.shareClient.show(photoContent);
                                result = 0;
                            } else {
                                result = 3;
                            }
                        }
                    }
                }
                return result;
            }

            @Override
            public final void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // Every branch of doInBackground assigns result, so the value is always 0 to 3 and
                // the default case is not reached.
                int code = result;
                Context context = activity;
                switch (code) {
                    case 0:
                        // Only the success case dismisses the loading dialog in this method; the
                        // failure cases just send a result with a localized message.
                        activity.dismissLoadingDialog();
                        break;
                    case 1:
                        // Cases 1 and 3 pass true as the third flag to sendResult, while case 2
                        // passes false.
                        ShareResultReceiver.sendResult(context, false, false, true, tag,
                                context.getString(R.string.share_library_share_info_generation_failed));
                        break;
                    case 2:
                        ShareResultReceiver.sendResult(context, false, false, false, tag,
                                context.getString(R.string.share_library_facebook_not_installed));
                        break;
                    case 3:
                        ShareResultReceiver.sendResult(context, false, false, true, tag,
                                context.getString(R.string.share_library_please_launch_facebook_first));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground, so the loading dialog is up while
                // the checks run.
                activity.showLoadingDialog();
            }
        }.executeOnExecutor(service, new Void[0]);
    }
}
