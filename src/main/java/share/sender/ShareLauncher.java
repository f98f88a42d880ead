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

import g4.e_2;
import g4.f0;
import g4.j_2;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import r4.m_2;
import r4.o_2;

import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterConfig;

import s4.f_2;
import s4.s_2;
import s4.t;

import share.action.ShareResultReceiver;
import model.ShareContent;
import util.ShareUtils;

import t4.b_2;

/**
 * Starts Twitter and Facebook shares on a caller-supplied executor. It keeps the Facebook client
 * and callback manager so that onActivityResult can route results back.
 */
public class ShareLauncher implements share.action.ShareLauncher {
    public b_2 shareClient;
    public e_2 callbacks;

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void shareToTwitter(ShareProActivity activity, ShareContent info, String tag, boolean useImage,
            BaseShareImageView<?> imageView, ExecutorService service) {
        // A null activity is rejected before any shared state or task is created.
        if (activity == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context applicationContext = activity.getApplicationContext();
        TwitterConfig config = new TwitterConfig(applicationContext);
        // Create the shared instance only once
        synchronized (Twitter.class) {
            // Checking inside the lock means two threads racing here still create only one instance.
            if (Twitter.instance == null) {
                Twitter.instance = new Twitter(config);
            }
        }
        // Runs on the given executor rather than AsyncTask's default one.
        new TwitterShareTask(activity, useImage, info, imageView, tag).executeOnExecutor(service, new Void[0]);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This stays null until shareToFacebook has run, so results arriving earlier are ignored.
        e_2 callbackManager = callbacks;
        if (callbackManager != null) {
            e_2.a_2 callback = (e_2.a_2) callbackManager.a.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                // Codes missing from the instance map fall back to the static e_2.b map, read
                // under the class lock. Codes found in neither map are dropped.
                Integer key = requestCode;
                e_2.a_2 staticCallback;
                synchronized (e_2.class) {
                    staticCallback = (e_2.a_2) e_2.b.get(key);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
        }
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public final void shareToFacebook(final ShareProActivity activity, final ShareContent info, final String tag,
            final boolean useImage, final BaseShareImageView<?> imageView, ExecutorService service) {
        // Each call replaces the client and the callback manager, so only the latest call's
        // callback can be reached.
        this.shareClient = new b_2(activity);
        e_2 callbackManager = this.callbacks = new e_2();
        j_2 dialog = this.shareClient;
        ShareCallback callback = new ShareCallback(activity, tag);
        Objects.requireNonNull(dialog);
        int requestCode = dialog.c;
        // Registration happens only when j4.a_2.b(m_2.class) returns false. Any Throwable is
        // passed to j4.a_2.a instead of propagating.
        if (!j4.a_2.b(m_2.class)) {
            try {
                o_2 resultCallback = new o_2(requestCode, callback);
                int unused = f0.a;
                // Keyed by the dialog's request code, which onActivityResult looks up later.
                callbackManager.a.put(requestCode, resultCallback);
            } catch (Throwable e) {
                j4.a_2.a(e, m_2.class);
            }
        }
        // Result codes: 0 shared, 1 share info generation failed, 2 Facebook not installed, 3 Facebook must be launched first
        new AsyncTask<Void, Void, Integer>() {
            @Override
            public final Integer doInBackground(Void[] params) {
                // The install check runs off the main thread. A missing package gives code 2
                // before any content is built.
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
                    f_2.b_2 linkBuilder = new f_2.b_2();
                    linkBuilder.a = Uri.parse(info.url);
                    linkBuilder.g = info.title;
                    f_2 linkContent = new f_2(linkBuilder);
                    // Readiness is checked only after the content is built. Not ready gives 1;
                    // content the client refuses gives 3.
                    if (!ShareUtils.isContextValid(activity)) {
                        result = 1;
                    } else if (ShareLauncher.this.shareClient.e(linkContent)) {
                        ShareLauncher.this.shareClient.h(linkContent);
                        result = 0;
                    } else {
                        result = 3;
                    }
                } else {
                    BaseShareImageView<?> view = imageView;
                    // A missing view and a null bitmap both count as generation failure (1).
                    if (view == null) {
                        result = 1;
                    } else {
                        Bitmap bitmap = view.renderQrCode(tag);
                        if (bitmap == null) {
                            result = 1;
                        } else {
                            s_2.b_2 photoBuilder = new s_2.b_2();
                            photoBuilder.b = bitmap;
                            s_2 photo = new s_2(photoBuilder);
                            t.b_2 contentBuilder = new t.b_2();
                            contentBuilder.a(photo);
                            t photoContent = new t(contentBuilder);
                            if (!ShareUtils.isContextValid(activity)) {
                                result = 1;
                            } else if (ShareLauncher.this.shareClient.e(photoContent)) {
                                ShareLauncher.this.shareClient.h(photoContent);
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
                // Unboxing cannot fail, because doInBackground assigns a result on every path.
                int code = result;
                Context context = activity;
                switch (code) {
                    case 0:
                        // On success no result is broadcast; only the loading dialog is closed.
                        activity.dismissLoadingDialog();
                        break;
                    case 1:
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
                    // No other code is produced by doInBackground.
                    default:
                        break;
                }
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                // Shown on the main thread before the background work starts.
                activity.showLoadingDialog();
            }
        }.executeOnExecutor(service, new Void[0]);
    }
}
