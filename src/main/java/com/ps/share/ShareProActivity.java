/*
 * Presents a bottom share sheet, or for single-platform requests goes straight to one platform,
 * and sends WeChat, QQ and Weibo shares through their SDKs. startShare queues the caller's image
 * source, callback, event listener and tracker in static lists and launches the activity. onCreate
 * validates the parcelled ShareContent, then either builds the sheet (prepareShareImage,
 * addPlatformButtons) or dispatches to shareToWeChat, shareToQQ or shareToWeibo. Each sender
 * builds its payload in a background AsyncTask between showLoadingDialog and dismissLoadingDialog,
 * and outcomes go out through ShareResultReceiver.sendResult. Results from the other apps come
 * back in onActivityResult or, for WeChat, through pendingResult in onResume.
 */
package com.ps.share;

import static share.action.ShareResultReceiver.sendResult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.share.BaseShareImageView;

import callback.ShareCallback;
import callback.ShareEventListener;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.rensavo.gybooster.R;
import com.ps.share.view.OnSingleClickListener;
import com.ps.share.view.ShareLoadingDialog;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.WeiboApi;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.web.param.ShareWebViewRequestParam;
import com.tencent.connect.common.Constants;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.connect.share.CompressImageHandler;
import com.tencent.connect.share.ImageCompressBack;
import com.tencent.connect.share.ImageLoadBack;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.ScaleCompressImageTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.TDialog;
import com.tencent.open.log.SLog;
import com.tencent.open.report.AttributeReporter;
import com.tencent.open.report.ResultReporter;
import com.tencent.open.utils.AsynLoadImg;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.SystemUtils;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import display.Logger;

import event.UpgradeDialogBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.ShareContent;

import org.json.JSONException;
import org.json.JSONObject;


import share.action.CopyLinkClick;
import share.action.MoreActionClick;
import share.action.MoreShareClick;
import share.action.FacebookShareClick;
import share.action.TwitterShareClick;
import share.action.ImageShareTaskClick;
import share.action.QqZoneShareClick;
import share.action.RefreshClick;
import share.action.ShareConstants;
import share.action.ShareLauncher;
import share.action.WeChatTimelineShareClick;
import share.action.WeChatFriendsShareClick;
import share.action.QqFriendsShareClick;
import share.action.WeiboShareClick;
import share.action.ShareResultReceiver;
import share.action.StatusColorUpdater;
import share.action.ToolbarColorUpdater;

import tracking.ShareTracker;

import util.ShareFileUtils;
import util.SharePlatforms;
import util.ShareUtils;

public class ShareProActivity extends AppCompatActivity {
    /**
     * Per-launch objects live in these four static queues rather than in the Intent. startShare
     * appends one entry to each, the current* accessors read the newest with peekLast, and
     * onDestroy removes the oldest with pollFirst. Since both ends always touch all four lists,
     * the lists grow and shrink together and an index in one matches the same launch in the
     * others.
     */
    public static final LinkedList<ShareCallback> callbacks;
    public static final LinkedList<ShareEventListener> resultListeners;
    /**
     * Entries may be null, because startShare and the restart path in exitWithAnimation accept a
     * null image view. For that reason every sender checks currentSource for null before it
     * renders anything.
     */
    public static final LinkedList<BaseShareImageView<?>> imageSources;
    public static final LinkedList<ShareTracker> trackers;
    /**
     * A single background thread shared by every instance of the activity. Only shareToWeChat runs
     * on it, so WeChat payloads are built one after another, while the QQ, Weibo and
     * image-preparation tasks queue on AsyncTask.SERIAL_EXECUTOR instead.
     */
    public static final ExecutorService shareExecutor;
    public ImageView previewImage;
    public View imageContainer;
    public View gradientOverlay;
    public View dividerLine1;
    public View dividerLine2;
    public View imageTopSpacer;
    public View imageBottomSpacer;
    /**
     * Created lazily by shareToWeibo. Once it is non-null, onActivityResult reads every incoming
     * result as a Weibo response and never reaches the QQ or launcher branches.
     */
    public WeiboApi weiboApi;
    public ShareContent shareContent;
    public ShareLoadingDialog loadingDialog;
    /**
     * Instantiated by reflection in onCreate and left null if that fails. A null value hides the
     * Twitter and Facebook items in addPlatformButtons and leaves onActivityResult results
     * unhandled when neither Weibo nor QQ is active.
     */
    public ShareLauncher platformHandler;
    /**
     * Result payload for the newest ShareCallback. onResume hands resultCode, resultData and
     * resultMessage to the callback only when resultPending is true; resultMessage is overwritten
     * there from pendingResult.
     */
    public UpgradeDialogBinding resultData;
    public int resultCode;
    public String resultMessage;
    public boolean resultPending;
    public View rootView;
    public View bottomContainer;
    public LinearLayout platformRow;
    public LinearLayout moreRow;
    public TextView cancelButton;
    public View closeButton;
    public View savePicButton;
    /**
     * Set true once prepareShareImage has an image to show, or in onCreate for the single-platform
     * image type. It picks the dark background colour for the enter and exit animations and
     * selects the image branch in each sender.
     */
    public boolean imageMode = false;
    /**
     * Read only when the exit colour animation ends: true finishes the activity and then launches
     * a new sheet with the same content.
     */
    public boolean restartPending = false;
    /**
     * Assigned by shareToQQ once QQ is found installed. onActivityResult falls back to it when no
     * listener is registered for the request code's action.
     */
    public IUiListener qqListener = null;
    /**
     * Chosen in onResume after a pending result is delivered: true finishes at once, false plays
     * exitWithAnimation.
     */
    public boolean finishOnResume = false;
    /**
     * 0 means nothing waits. shareToWeChat sets 1 when sendReq returned true and 2 when it
     * returned false, and onResume turns that into the success or generation-failed message when
     * the user comes back from WeChat, then resets it to 0.
     */
    public int pendingResult = 0;
    /**
     * Registered with LocalBroadcastManager in onCreate on the action from
     * ShareResultReceiver.resultAction and unregistered in onDestroy, so it receives those
     * broadcasts only between the two callbacks. It is built as a field initialiser, so it already
     * exists when onCreate registers it.
     */
    public final ShareResultReceiver shareReceiver = new ResultListener(this);

    static {
        // Runs once per process before any instance inflates its layout, letting AppCompat load
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        callbacks = new LinkedList<>();
        resultListeners = new LinkedList<>();
        imageSources = new LinkedList<>();
        trackers = new LinkedList<>();
        shareExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns the image source of the newest launch; the lookup uses queue position only, not the
     * activity passed in. The result is null when the newest launch passed no source or the queue
     * is empty.
     */
    public static BaseShareImageView currentSource(ShareProActivity activity) {
        return imageSources.peekLast();
    }

    /**
     * Queues the four per-launch objects before starting the activity, so they are in place when
     * onCreate and the senders read them with peekLast; the content itself travels in the Intent
     * as the parcelable extra "share_content". Any of the four objects may be null. The zero
     * transition can only be applied when the caller is an Activity.
     */
    public static void startShare(Context context, ShareContent content, BaseShareImageView<?> imageView, ShareCallback callback, ShareEventListener listener, ShareTracker dataTracker) {
        Intent intent = new Intent(context, ShareProActivity.class);
        // The sheet runs its own slide-in, so no window transition plays.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK is needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("share_content", content);
        imageSources.add(imageView);
        callbacks.add(callback);
        resultListeners.add(listener);
        trackers.add(dataTracker);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Newest launch's tracker, read by queue position like currentSource; null when the queue is
     * empty or that launch passed none.
     */
    public static ShareTracker currentTracker(ShareProActivity activity) {
        return trackers.peekLast();
    }

    // Sets or replaces the from_share_platform query parameter of the share url.
    public static void appendPlatformParam(ShareProActivity activity, ShareContent content, String platform) {
        // A null or empty url is left alone. With platform QQ_ZONE, the url "p" becomes
        // "p?from_share_platform=QQ_ZONE", "p?a=1" becomes "p?a=1&from_share_platform=QQ_ZONE",
        // and "p?from_share_platform=X&a=1" becomes "p?from_share_platform=QQ_ZONE&a=1".
        if (!TextUtils.isEmpty(content.url)) {
            if (content.url.contains("?") && content.url.contains("from_share_platform=")) {
                // The pattern stops at the next '&', so only the old value is swapped and later
                // parameters stay intact. Every occurrence in the url is replaced, not just the
                // first.
                content.url = content.url.replaceAll("(from_share_platform=[^&]*)", "from_share_platform=" + platform);
            } else if (content.url.contains("?")) {
                content.url = content.url + "&from_share_platform=" + platform;
            } else {
                content.url = content.url + "?from_share_platform=" + platform;
            }
        }
    }

    /**
     * A null path, a missing path and a path naming a directory all count as missing. The senders
     * call this after writing a share image, so a failed write ends in a generation-failed result
     * instead of an SDK error.
     */
    public static boolean isFileMissing(ShareProActivity activity, String path) {
        if (path == null) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || !file.isFile();
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden. That lets every sender
     * call it at the end of onPostExecute and lets onDestroy call it without checks.
     */
    public final void dismissLoadingDialog() {
        ShareLoadingDialog shareLoadingDialog = this.loadingDialog;
        if (shareLoadingDialog != null && shareLoadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Fills the first row with one item per entry of shareContent.platforms, in list order, and
     * the second row with action items for the URL sheet types. It then animates the sheet in once
     * layout has measured it. prepareShareImage calls it once per sheet, either directly or after
     * the image is ready.
     */
    public final void addPlatformButtons() {
        // The container has to take part in layout so the pre-draw pass below can read its
        // height.
        this.bottomContainer.setVisibility(View.VISIBLE);
        // Names outside this switch produce no item. onCreate has already removed names that are
        // not in SharePlatforms.supportedPlatforms, so the list holds only supported names here.
        for (String platform : this.shareContent.platforms) {
            View view = null;
            switch (platform) {
                case "WECHAT_TIMELINE":
                    view = createPlatformItem(R.string.share_library_wechat_timeline, R.drawable.share_library_ic_share_moments, new WeChatTimelineShareClick(this, platform));
                    break;
                case "QQ_FRIENDS":
                    view = createPlatformItem(R.string.share_library_qq, R.drawable.share_library_ic_share_qq, new QqFriendsShareClick(this, platform));
                    break;
                case "TWITTER":
                    // Twitter and Facebook items need the reflectively created launcher, so they
                    // are left out whenever platformHandler is null.
                    if (this.platformHandler != null) {
                        view = createPlatformItem(R.string.share_library_twitter, R.drawable.share_library_ic_share_twitter, new TwitterShareClick(this, platform));
                    }
                    break;
                case "MORE":
                    view = createPlatformItem(R.string.share_library_more, R.drawable.share_library_ic_share_more, new MoreShareClick(this, platform));
                    break;
                case "WECHAT_FRIENDS":
                    view = createPlatformItem(R.string.share_library_wechat, R.drawable.share_library_ic_share_wechat, new WeChatFriendsShareClick(this, platform));
                    break;
                case "SINA_WEIBO":
                    view = createPlatformItem(R.string.share_library_weibo, R.drawable.share_library_ic_share_weibo, new WeiboShareClick(this, platform));
                    break;
                case "FACEBOOK":
                    if (this.platformHandler != null) {
                        view = createPlatformItem(R.string.share_library_facebook, R.drawable.share_library_ic_share_facebook, new FacebookShareClick(this, platform));
                    }
                    break;
                case "QQ_ZONE":
                    view = createPlatformItem(R.string.share_library_qq_zone, R.drawable.share_library_ic_share_qqzone, new QqZoneShareClick(this, platform));
                    break;
                default:
                    break;
            }
            if (view != null) {
                // An 8 dp gap to the right of each item.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = Logger.dpToPx(this, 8.0f);
                this.platformRow.addView(view, layoutParams);
            }
        }
        // Action items appear only for the two URL sheet types, and the image types keep the
        // second row empty. Saving to the album is offered through savePicButton, not through this
        // row.
        if (this.shareContent.type.equals("multi_platform_share_image_url") || this.shareContent.type.equals("multi_platform_share_url")) {
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            actionParams.rightMargin = Logger.dpToPx(this, 8.0f);
            for (String action : this.shareContent.actions) {
                View actionView;
                switch (action) {
                    case "MORE":
                        actionView = createPlatformItem(R.string.share_library_more, R.drawable.share_library_ic_share_more, new MoreActionClick(this, action));
                        break;
                    case "COPY_LINK":
                        actionView = createPlatformItem(R.string.share_library_copy_link, R.drawable.share_library_ic_share_link, new CopyLinkClick(this, action));
                        break;
                    case "IMAGE_SHARE":
                        actionView = createPlatformItem(R.string.share_library_share_pic, R.drawable.share_library_ic_share_icon_generatepicture, new ImageShareTaskClick(this, action));
                        break;
                    case "REFRESH":
                        actionView = createPlatformItem(R.string.share_library_refresh, R.drawable.share_library_ic_share_web_refresh, new RefreshClick(this, action));
                        break;
                    default:
                        actionView = null;
                        break;
                }
                if (actionView != null) {
                    this.moreRow.addView(actionView, actionParams);
                }
            }
        }
        // By the next pre-draw, layout has run, so the heights read inside are measured values.
        // The listener removes itself first, so the centring and the enter animation happen only
        // once.
        this.bottomContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                ShareProActivity.this.bottomContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Without an image the whole image area is removed from layout.
                if (!ShareProActivity.this.imageMode) {
                    ShareProActivity.this.imageContainer.setVisibility(View.GONE);
                } else {
                    // The image is centred in the space above the sheet by giving both spacers
                    // half of the leftover height. With a 1920 px root, a 600 px sheet and a 1000
                    // px image, freeHeight is 1320 and each spacer gets 160 px. An image as tall
                    // as the free space or taller leaves the spacers as laid out.
                    int freeHeight = ShareProActivity.this.rootView.getHeight() - ShareProActivity.this.bottomContainer.getHeight();
                    int imageHeight = ShareProActivity.this.previewImage.getHeight();
                    if (imageHeight < freeHeight) {
                        ViewGroup.LayoutParams topParams = ShareProActivity.this.imageTopSpacer.getLayoutParams();
                        int spacerHeight = (freeHeight - imageHeight) / 2;
                        topParams.height = spacerHeight;
                        ShareProActivity.this.imageTopSpacer.setLayoutParams(topParams);
                        ViewGroup.LayoutParams bottomParams = ShareProActivity.this.imageBottomSpacer.getLayoutParams();
                        bottomParams.height = spacerHeight;
                        ShareProActivity.this.imageBottomSpacer.setLayoutParams(bottomParams);
                    }
                }
                ShareProActivity shareProActivity = ShareProActivity.this;
                // The background fades from transparent to the dark (image) or light colour over
                // 300 ms through ToolbarColorUpdater, matching the 300 ms slides below.
                ValueAnimator ofObject = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), ContextCompat.getColor(shareProActivity, R.color.share_library_transparent), ContextCompat.getColor(shareProActivity, shareProActivity.imageMode ? R.color.share_library_bottom_dialog_background_dark : R.color.share_library_bottom_dialog_background_light));
                ofObject.setDuration(300L);
                ofObject.setInterpolator(new AccelerateDecelerateInterpolator());
                ofObject.addUpdateListener(new ToolbarColorUpdater(shareProActivity));
                ofObject.start();
                // Each animated part starts one full offset away and slides to 0. The sheet moves
                // by its own height, the image container starts just below the root's bottom edge,
                // and the gradient moves by its height plus the sheet's height.
                shareProActivity.bottomContainer.setTranslationY(shareProActivity.bottomContainer.getHeight());
                shareProActivity.bottomContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0f).setDuration(300L).start();
                if (shareProActivity.previewImage.getVisibility() == View.VISIBLE) {
                    shareProActivity.imageContainer.setTranslationY(shareProActivity.rootView.getHeight() - shareProActivity.imageContainer.getTop());
                    shareProActivity.imageContainer.setTranslationX(0.0f);
                    shareProActivity.imageContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0f).setDuration(300L).start();
                }
                if (shareProActivity.gradientOverlay.getVisibility() == View.VISIBLE) {
                    shareProActivity.gradientOverlay.setTranslationY(shareProActivity.gradientOverlay.getHeight() + shareProActivity.bottomContainer.getHeight());
                    shareProActivity.gradientOverlay.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0f).setDuration(300L).start();
                }
                // Returning false cancels drawing this frame, so nothing is shown at the final
                // positions before the start offsets take effect; the next frame draws the
                // animations from their start.
                return false;
            }
        });
    }

    /**
     * Builds the sheet. URL sheet types show the cancel button and dividers and build the rows at
     * once. The two image types first produce the bitmap off the main thread and build the rows
     * only after it is set on previewImage, so the pre-draw pass in addPlatformButtons measures
     * the image's real height.
     */
    @SuppressLint("StaticFieldLeak")
    public final void prepareShareImage() {
        if (!this.shareContent.type.equals("multi_platform_share_image_normal") && !this.shareContent.type.equals("multi_platform_share_image_screenshots")) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.dividerLine1.setVisibility(View.VISIBLE);
            this.dividerLine2.setVisibility(View.VISIBLE);
            addPlatformButtons();
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            public final Bitmap doInBackground(Void... voids) {
                // For the normal image type, the newest image source renders the bitmap with the
                // key "SAVE_ALBUM", and a missing source yields null. Screenshots are loaded from
                // screenshotUri with 0 for both size arguments.
                if (ShareProActivity.this.shareContent.type.equals("multi_platform_share_image_normal")) {
                    if (currentSource(ShareProActivity.this) != null) {
                        return currentSource(ShareProActivity.this).renderQrCode("SAVE_ALBUM");
                    }
                    return null;
                }
                return ShareUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), ShareProActivity.this.shareContent.screenshotUri.toString(), 0, 0);
            }

            @Override
            public final void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                // A null bitmap ends the flow with a generation-failed result, and no rows are
                // built.
                if (result == null) {
                    sendResult(ShareProActivity.this, false, false, true, "UNKNOWN", ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                    return;
                }
                ShareProActivity.this.imageMode = true;
                // The save button is shown only when SAVE_ALBUM survived onCreate's action filter.
                // Its click saves this same bitmap instead of rendering a new one.
                ShareProActivity.this.savePicButton.setVisibility(ShareProActivity.this.shareContent.actions.contains("SAVE_ALBUM") ? View.VISIBLE : View.GONE);
                ShareProActivity.this.closeButton.setVisibility(View.VISIBLE);
                ShareProActivity.this.gradientOverlay.setVisibility(View.VISIBLE);
                ShareProActivity.this.previewImage.setVisibility(View.VISIBLE);
                ShareProActivity.this.previewImage.setImageBitmap(result);
                ShareProActivity.this.savePicButton.setOnClickListener(view -> ShareProActivity.this.saveImageToAlbum(ShareProActivity.this, result));
                ShareProActivity.this.addPlatformButtons();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Inflates one icon-and-label cell. platformRow is passed only so the layout parameters can be
     * generated (attachToRoot is false); the caller adds the view to whichever row it belongs in,
     * moreRow included. The caller supplies the click listener.
     */
    public final View createPlatformItem(int textRes, int iconRes, OnSingleClickListener listener) {
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.share_library_item_share_platform, this.platformRow, false);
        inflate.setOnClickListener(listener);
        TextView textView = (TextView) inflate.findViewById(R.id.text);
        textView.setText(textRes);
        // 12 sp follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setTextColor(getResources().getColor(R.color.share_library_item_share_text));
        ((ImageView) inflate.findViewById(R.id.icon)).setImageResource(iconRes);
        inflate.setBackgroundColor(ContextCompat.getColor(this, R.color.share_library_transparent));
        return inflate;
    }

    /**
     * Sends the newest ShareEventListener an event built from the content's scene, category, label
     * and extras plus the given platform. Nothing happens when that listener is null.
     */
    public final void reportShareEvent(ShareContent content, String platform) {
        if (currentListener() != null) {
            currentListener().onShareEvent(new UpgradeDialogBinding(content.scene, platform, content.category, content.label, content.extras));
        }
    }

    /**
     * Inserts a MediaStore image row, writes the bitmap as JPEG at quality 100 and reports a
     * SAVE_ALBUM success or failure through sendResult. The display name is the current time in
     * milliseconds. On API 29 and up the row starts as pending with an expiry 24 hours ahead
     * (86,400,000 ms, stored in seconds), so it stays hidden until is_pending is set back to 0.
     */
    public final void saveImageToAlbum(Context context, Bitmap bm) {
        reportShareEvent(this.shareContent, "SAVE_ALBUM");
        String displayName = String.valueOf(System.currentTimeMillis());
        ContentResolver contentResolver = context.getContentResolver();
        // MediaStore date columns hold seconds, so the milliseconds are divided by 1000.
        long seconds = System.currentTimeMillis() / 1000L;
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", displayName);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("date_added", Long.valueOf(seconds));
        contentValues.put("date_modified", Long.valueOf(seconds));
        int sdkInt = Build.VERSION.SDK_INT;
        boolean saved = true;
        if (sdkInt >= 29) {
            contentValues.put("is_pending", Integer.valueOf(1));
            contentValues.put("date_expires", Long.valueOf((System.currentTimeMillis() + 86400000L) / 1000L));
        }
        // insert may return null. In that case the code below skips all row work, and saved
        // becomes false, so the failure text is sent.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        write: {
            if (uri != null) {
                try {
                    try {
                        // An IOException, or a compress that writes nothing, deletes the row and falls
                        // through to a failure result.
                        try (OutputStream openOutputStream = contentResolver.openOutputStream(uri)) {
                        if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream)) throw new IOException("compress failed"); }
                        break write;
                    } catch (IOException e) {
                        contentResolver.delete(uri, null, null);
                    }
                } catch (Throwable th) {
                    // Any throwable other than an IOException still clears the pending flag and
                    // writes the values before rethrowing, and no result is sent on that path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        contentValues.put("is_pending", Integer.valueOf(0));
                    }
                    contentResolver.update(uri, contentValues, null, null);
                    throw th;
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    contentValues.put("is_pending", Integer.valueOf(0));
                }
                contentResolver.update(uri, contentValues, null, null);
                // Reached only after an IOException, when the row has already been deleted, so the
                // result sent here is always a failure.
                saved = false;
                sendResult(this, saved, false, true, "SAVE_ALBUM", getString(saved ? R.string.share_library_save_success : R.string.share_library_save_failed));
                return;
            }
        }
        // Reached through break write after the bitmap was written, or when insert gave no row
        // (nothing saved); clearing is_pending makes the image visible.
        if (sdkInt >= 29) {
            contentValues.put("is_pending", Integer.valueOf(0));
        }
        // On this path saved is still true whenever a row exists, so the success text is chosen. A
        // null uri switches it to failure.
        if (uri != null) {
            contentResolver.update(uri, contentValues, null, null);
        } else {
            saved = false;
        }
        sendResult(this, saved, false, true, "SAVE_ALBUM", getString(saved ? R.string.share_library_save_success : R.string.share_library_save_failed));
    }

    /**
     * Shares to QQ friends or QQ Zone. On the main thread it sets up the Tencent instance, checks
     * that QQ is installed and stores qqListener. The background task builds the request Bundle,
     * and onPostExecute runs the SDK's checks and passes the Bundle to QQShare, which reports back
     * through qqListener. A null Bundle means the payload could not be built and yields a
     * generation-failed result.
     */
    @SuppressLint("StaticFieldLeak")
    public final void shareToQQ(final ShareContent content, final String platform) {
        String appId = ShareConstants.QQ_APP_ID;
        Context applicationContext = getApplicationContext();
        // The same authority string that shareToWeChat uses for its FileProvider URIs is given to
        // the Tencent instance.
        String authorities = getPackageName() + ".share.provider";
        Tencent tencent;
        // Holding the Tencent class lock across creation and the authority assignment keeps
        // another thread that synchronizes on the same class from seeing the instance in between.
        synchronized (Tencent.class) {
            tencent = Tencent.createInstance(appId, applicationContext);
            SLog.i("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId + ", authorities=" + authorities);
            Tencent.reportApiCall("createInstance_authority", "appid", appId, "authorities", authorities);
            if (tencent != null) {
                tencent.authorities = authorities;
            } else {
                SLog.i("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
            }
        }
        boolean qqInstalled = SystemUtils.isQQInstalled(this);
        SLog.i("openSDK_LOG.Tencent", "isQQInstalled() installed=" + qqInstalled);
        AttributeReporter.getInstance().report("isQQInstalled", "", Boolean.valueOf(qqInstalled));
        // When QQ is missing the result is sent with false as its third flag, unlike the later
        // failures, and no loading dialog has been shown yet.
        if (!qqInstalled) {
            sendResult(this, false, false, false, platform, getString(R.string.share_library_qq_not_installed));
            return;
        }
        // Kept in a field because onActivityResult hands QQ results to it. onCancel() reports with
        // the same flags as a back press, onError() reports failure with the code, detail and
        // message, and onComplete() reports success.
        this.qqListener = new IUiListener() {
            @Override
            public final void onCancel() {
                sendResult(ShareProActivity.this, false, true, true, platform, null);
            }

            @Override
            public final void onError(UiError error) {
                sendResult(ShareProActivity.this, false, false, true, platform, "errorCode(" + error.errorCode + "), (errorDetail" + error.errorDetail + "), (errorMessage" + error.errorMessage + ")");
            }

            @Override
            public final void onComplete(Object response) {
                sendResult(ShareProActivity.this, true, false, true, platform, null);
            }
        };
        new AsyncTask<Void, Void, Bundle>() {
            @Override
            public final Bundle doInBackground(Void... voids) {
                // Image mode builds an image request (req_type 5) whose only content is a local
                // file path. Otherwise it builds a link request (req_type 1) with title, summary
                // and target URL, and the content's thumbnail URL as imageUrl.
                Bundle bundle = new Bundle();
                if (ShareProActivity.this.imageMode) {
                    bundle.putInt("req_type", 5);
                    String path;
                    // Screenshots are copied from their URI into a file. Other image types are
                    // rendered by the newest image source for this platform and saved to a file. A
                    // missing source, a null bitmap or a path that is not an existing file makes
                    // the task return null.
                    if (content.type.equals("multi_platform_share_image_screenshots")) {
                        path = ShareFileUtils.copyUriToFile(ShareProActivity.this, content.screenshotUri);
                    } else {
                        if (currentSource(ShareProActivity.this) == null) {
                            return null;
                        }
                        Bitmap bitmap = currentSource(ShareProActivity.this).renderQrCode(platform);
                        if (bitmap == null) {
                            return null;
                        }
                        path = ShareFileUtils.saveBitmapToFile(ShareProActivity.this, bitmap, currentSource(ShareProActivity.this).isSaveable());
                    }
                    if (isFileMissing(ShareProActivity.this, path)) {
                        return null;
                    }
                    bundle.putString("imageLocalUrl", path);
                } else {
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", content.title);
                    // The description suffix is appended only for platforms listed in
                    // suffixPlatforms. onCreate rejects content whose suffixPlatforms is non-empty
                    // while descriptionSuffix has no text.
                    if (content.suffixPlatforms.contains(platform)) {
                        bundle.putString("summary", content.description + content.descriptionSuffix);
                    } else {
                        bundle.putString("summary", content.description);
                    }
                    bundle.putString("targetUrl", content.url);
                    bundle.putString("imageUrl", content.thumbUrl);
                }
                // cflag selects the QQ target: 2 for QQ_FRIENDS, 1 for QQ_ZONE. Other platform
                // names leave it unset.
                if ("QQ_FRIENDS".equals(platform)) {
                    bundle.putInt("cflag", 2);
                } else if ("QQ_ZONE".equals(platform)) {
                    bundle.putInt("cflag", 1);
                }
                return bundle;
            }

            @Override
            public final void onPostExecute(Bundle bundle) {
                super.onPostExecute(bundle);
                // Each validation failure below calls the listener's onError() and breaks out of this
                // block, so the loading dialog is still dismissed.
                sending: {
                    if (bundle != null) {
                        ShareProActivity activity = ShareProActivity.this;
                        IUiListener listener = ShareProActivity.this.qqListener;
                        SLog.i("openSDK_LOG.Tencent", "shareToQQ()");
                        Tencent.reportApiCall("shareToQQ");
                        // The bundle built by doInBackground carries req_type 1 or 5.
                        QQShare qqShare = new QQShare(tencent.qqAuth.qqToken);
                        SLog.i("openSDK_LOG.QQShare", "shareToQQ() -- start.");
                        String imageUrl = bundle.getString("imageUrl");
                        String title = bundle.getString("title");
                        String summary = bundle.getString("summary");
                        String targetUrl = bundle.getString("targetUrl");
                        String imageLocalUrl = bundle.getString("imageLocalUrl");
                        String miniProgramAppId = bundle.getString("mini_program_appid");
                        String miniProgramPath = bundle.getString("mini_program_path");
                        int reqType = bundle.getInt("req_type", 1);
                        SLog.i("openSDK_LOG.QQShare", "shareToQQ -- type: " + reqType);
                        // req_type maps to qqShare.shareType as follows: 1 to "1", 2 to "3", 5 to
                        // "2", 7 to "9". Any other type leaves it unset.
                        if (reqType == 1) {
                            qqShare.shareType = "1";
                        } else if (reqType == 2) {
                            qqShare.shareType = "3";
                        } else if (reqType == 5) {
                            qqShare.shareType = "2";
                        } else if (reqType == 7) {
                            qqShare.shareType = "9";
                        }
                        // No SD card combined with a QQ older than 4.5.0 fails with error -6 and a
                        // ResultReporter entry. This branch does not break; the else below keeps
                        // the rest from running.
                        if (!Util.hasSDCard() && Util.isQQVersionBelow(activity, "4.5.0")) {
                            listener.onError(new UiError(-6, "\u5206\u4eab\u56fe\u7247\u5931\u8d25\uff0c\u68c0\u6d4b\u4e0d\u5230SD\u5361!", null));
                            SLog.e("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
                            ResultReporter.getInstance().report(1, qqShare.token.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ sdcard is null");
                        } else {
                            // Image requests need QQ 4.3.0 or newer and an existing local file;
                            // either failure breaks out with error -6.
                            if (reqType == 5) {
                                if (Util.isQQVersionBelow(activity, "4.3.0")) {
                                    listener.onError(new UiError(-6, "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!", null));
                                    SLog.e("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                                    ResultReporter.getInstance().report(1, qqShare.token.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, version below 4.3 is not support.");
                                    break sending;
                                }
                                if (imageLocalUrl == null || !new File(imageLocalUrl).exists()) {
                                    listener.onError(new UiError(-6, "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!", null));
                                    SLog.e("openSDK_LOG.QQShare", "shareToQQ -- error: \u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!");
                                    ResultReporter.getInstance().report(1, qqShare.token.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!");
                                    break sending;
                                }
                            }
                            // Every request type except 5 and 7 needs an http or https target URL
                            // and a non-empty title.
                            if (reqType != 5 && reqType != 7) {
                                if (TextUtils.isEmpty(targetUrl) || !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
                                    listener.onError(new UiError(-6, "\u4f20\u5165\u53c2\u6570\u6709\u8bef!", null));
                                    SLog.e("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                                    ResultReporter.getInstance().report(1, qqShare.token.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, targetUrl is empty or illegal..");
                                    break sending;
                                }
                                if (TextUtils.isEmpty(title)) {
                                    listener.onError(new UiError(-6, "title\u4e0d\u80fd\u4e3a\u7a7a!", null));
                                    SLog.e("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                                    ResultReporter.getInstance().report(1, qqShare.token.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, title is empty.");
                                    break sending;
                                }
                            }
                            // Mini-program requests (req_type 7) need an app id, path, target URL
                            // and the token's app id. They also need QQ 8.0.8 or newer, TIM 3.1 or
                            // newer, or QQ Lite installed, plus a title and a summary. Failures
                            // here use error -5 and send no ResultReporter entry.
                            if (reqType == 7) {
                                if (TextUtils.isEmpty(miniProgramAppId) || TextUtils.isEmpty(miniProgramPath) || TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(qqShare.token.appId)) {
                                    listener.onError(new UiError(-5, "\u4f20\u5165\u53c2\u6570\u6709\u8bef!", "appid || path || url empty."));
                                    break sending;
                                }
                                if (SystemUtils.compareQQVersion(activity, "8.0.8") < 0 && SystemUtils.compareVersion(SystemUtils.getAppVersionName(activity, "com.tencent.tim"), "3.1") < 0 && SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") == null) {
                                    listener.onError(new UiError(-5, "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!", "\u7248\u672c\u8fc7\u4f4e\uff0c\u4e0d\u652f\u6301\u5206\u4eab\u5c0f\u7a0b\u5e8f"));
                                    break sending;
                                }
                                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
                                    listener.onError(new UiError(-5, "\u4f20\u5165\u53c2\u6570\u6709\u8bef!", "title || summary empty."));
                                    break sending;
                                }
                            }
                            // A non-empty imageUrl must be an http or https address or an existing
                            // file. For link requests it holds thumbUrl.
                            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://") && !new File(imageUrl).exists()) {
                                listener.onError(new UiError(-6, "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!", null));
                                SLog.e("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                                ResultReporter.getInstance().report(1, qqShare.token.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, image url is emprty or illegal.");
                            } else {
                                String imagesDir = null;
                                // Titles over 128 characters and summaries over 512 are replaced
                                // by Util.subString applied with that limit.
                                if (!TextUtils.isEmpty(title) && title.length() > 128) {
                                    bundle.putString("title", Util.subString(title, 128));
                                }
                                if (!TextUtils.isEmpty(summary) && summary.length() > 512) {
                                    bundle.putString("summary", Util.subString(summary, 512));
                                }
                                bundle.getInt("cflag", 0);
                                // Sharing goes ahead when any of these holds: a tablet with the HD
                                // client installed, QQ 4.1 or newer, TIM installed, or QQ Lite
                                // installed. Otherwise the SDK's download dialog is shown.
                                if (Util.isTablet(activity) && SystemUtils.getAppVersionName(activity, "com.tencent.minihd.qq") != null
                                        || SystemUtils.compareQQVersion(activity, "4.1") >= 0
                                        || SystemUtils.getAppVersionName(activity, "com.tencent.tim") != null
                                        || SystemUtils.getAppVersionName(activity, "com.tencent.qqlite") != null) {
                                    SLog.i("openSDK_LOG.QQShare", "shareToQQ, support share");
                                    SLog.i("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");
                                    String mobileImageUrl = bundle.getString("imageUrl");
                                    String mobileTitle = bundle.getString("title");
                                    String mobileSummary = bundle.getString("summary");
                                    SLog.v("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + mobileImageUrl);
                                    mobileSharing: {
                                        // Requests with an imageUrl take the first branch. Image
                                        // requests without one take the req_type 5 branch.
                                        // Anything else goes to QQShare unchanged.
                                        if (!TextUtils.isEmpty(mobileImageUrl)) {
                                            if (mobileImageUrl != null && (mobileImageUrl.startsWith("http://") || mobileImageUrl.startsWith("https://"))) {
                                                // QQ 4.3.0 and newer receive the remote image URL
                                                // directly. Older versions first get the image
                                                // downloaded by AsynLoadImg on a new thread, and
                                                // ImageLoadBack continues the share.
                                                if (!Util.isQQVersionBelow(activity, "4.3.0")) {
                                                    qqShare.doShareToQQ(activity, bundle, listener);
                                                } else {
                                                    AsynLoadImg imageLoader = new AsynLoadImg(activity);
                                                    ImageLoadBack loadCallback = new ImageLoadBack(qqShare, bundle, mobileTitle, mobileSummary, listener, activity);
                                                    SLog.v("AsynLoadImg", "--save---");
                                                    if (mobileImageUrl != null && !mobileImageUrl.equals("")) {
                                                        // Without an SD card, or when no app-specific Images
                                                        // directory can be found, the callback receives 2
                                                        // with no path and no download starts.
                                                        if (!Util.hasSDCard()) {
                                                            loadCallback.saved(2, null);
                                                        } else {
                                                            if (imageLoader.activityRef.get() != null) {
                                                                Context context = (Activity) imageLoader.activityRef.get();
                                                                File[] externalFilesDirs;
                                                                File imageDir;
                                                                if (context != null && (externalFilesDirs = context.getExternalFilesDirs("Images")) != null && externalFilesDirs.length > 0) {
                                                                    imageDir = externalFilesDirs[0];
                                                                } else {
                                                                    imageDir = null;
                                                                }
                                                                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                                                if (imageDir == null) {
                                                                    SLog.e("AsynLoadImg", "externalImageFile is null");
                                                                    loadCallback.saved(2, null);
                                                                    break mobileSharing;
                                                                }
                                                                boolean useAppDir;
                                                                // The app-specific Images directory is used when
                                                                // both the target SDK and the device are at 29 or
                                                                // higher and storage is not legacy. Otherwise the
                                                                // external storage root is used. A failed reflective
                                                                // lookup leaves legacyStorage false, which selects
                                                                // the app directory. In both cases files go into a
                                                                // /tmp/ subfolder.
                                                                if (context != null && context.getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= 29) {
                                                                    boolean legacyStorage = false;
                                                                    try {
                                                                        legacyStorage = (Boolean) Environment.class.getMethod("isExternalStorageLegacy").invoke(Environment.class);
                                                                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                                                    }
                                                                    useAppDir = !legacyStorage;
                                                                } else {
                                                                    useAppDir = false;
                                                                }
                                                                AsynLoadImg.saveDir = (useAppDir ? imageDir.getAbsolutePath() : externalStorageDirectory.getAbsolutePath()) + "/tmp/";
                                                            }
                                                            imageLoader.startTime = System.currentTimeMillis();
                                                            imageLoader.imageUrl = mobileImageUrl;
                                                            imageLoader.callback = loadCallback;
                                                            new Thread(imageLoader.saveFileRunnable).start();
                                                        }
                                                    } else {
                                                        loadCallback.saved(1, null);
                                                    }
                                                }
                                            } else {
                                                // A local image path is cleared from imageUrl. QQ
                                                // below 4.3.0 gets the bundle as it now stands.
                                                // Newer QQ gets a scaled, compressed copy produced
                                                // by ScaleCompressImageTask on a worker thread, with
                                                // the outcome delivered to ImageCompressBack through
                                                // a handler on the main looper.
                                                bundle.putString("imageUrl", null);
                                                if (Util.isQQVersionBelow(activity, "4.3.0")) {
                                                    SLog.d("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                                    qqShare.doShareToQQ(activity, bundle, listener);
                                                } else {
                                                    SLog.d("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir=" + Util.isAppSpecificDir(mobileImageUrl) + ",hasSDPermission:" + Util.hasSDPermission());
                                                    ImageCompressBack compressCallback = new ImageCompressBack(qqShare, bundle, mobileTitle, mobileSummary, listener, activity);
                                                    SLog.i("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()");
                                                    if (TextUtils.isEmpty(mobileImageUrl)) {
                                                        compressCallback.saved(1, null);
                                                    } else if (!Util.hasSDCard()) {
                                                        compressCallback.saved(2, null);
                                                    } else {
                                                        CompressImageHandler compressHandler = new CompressImageHandler(activity.getMainLooper(), compressCallback);
                                                        new Thread(new ScaleCompressImageTask(mobileImageUrl, compressHandler, activity)).start();
                                                    }
                                                }
                                            }
                                        } else if (bundle.getInt("req_type", 1) == 5) {
                                            // For req_type 5 the earlier check confirmed that
                                            // imageLocalUrl names an existing file, so the File
                                            // built from it below is not built from null.
                                            String localImageUrl = bundle.getString("imageLocalUrl");
                                            // Files of 5,242,880 bytes (5 MiB) or more are refused
                                            // with error -16 before QQ is opened.
                                            if (new File(localImageUrl).length() >= 5242880L) {
                                                if (listener != null) {
                                                    listener.onError(new UiError(-16, "\u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!", null));
                                                }
                                                SLog.e("openSDK_LOG.QQShare", "doShareImageToQQ -- error: \u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!");
                                            } else {
                                                File imagesDirFile = Global.getExternalFilesDir("Images");
                                                if (imagesDirFile != null) {
                                                    imagesDir = imagesDirFile.getAbsolutePath() + File.separator + Constants.SHARE_IMAGE_FOLDER;
                                                } else {
                                                    SLog.i("openSDK_LOG.QQShare", "doShareImageToQQ() getExternalFilesDir return null");
                                                }
                                                File localFile = new File(localImageUrl);
                                                String absolutePath = localFile.getAbsolutePath();
                                                String name = localFile.getName();
                                                boolean appSpecificDir = Util.isAppSpecificDir(absolutePath);
                                                SLog.i("openSDK_LOG.QQShare", "doShareImageToQQ() check file: isAppSpecificDir=" + appSpecificDir + ",hasSDPermission=" + Util.hasSDPermission() + ",fileDir=" + absolutePath);
                                                ArrayList<String> destFilePaths = new ArrayList<>(2);
                                                String destPath;
                                                // A file outside the app-specific directory is
                                                // copied under the same name into
                                                // Images/SHARE_IMAGE_FOLDER. If that folder is
                                                // unknown or the copy fails, the original path is
                                                // used. imageLocalUrlArray then holds the original
                                                // path first and the chosen path second, and the two
                                                // entries are equal when no copy was made.
                                                if (!appSpecificDir && !TextUtils.isEmpty(imagesDir)) {
                                                    destPath = imagesDir + File.separator + name;
                                                    boolean copied = Util.copyFile(absolutePath, destPath);
                                                    SLog.i("openSDK_LOG.QQShare", "doShareImageToQQ() sd permission not denied. copy to app specific:" + destPath + ",isSuccess=" + copied);
                                                    if (!copied) {
                                                        destPath = absolutePath;
                                                    }
                                                } else {
                                                    destPath = absolutePath;
                                                }
                                                destFilePaths.add(absolutePath);
                                                destFilePaths.add(destPath);
                                                SLog.i("openSDK_LOG.QQShare", "doShareImageToQQ() destFilePaths=[" + destFilePaths.get(0) + "," + destFilePaths.get(1) + "]");
                                                bundle.putStringArrayList("imageLocalUrlArray", destFilePaths);
                                                qqShare.doShareToQQ(activity, bundle, listener);
                                            }
                                        } else {
                                            qqShare.doShareToQQ(activity, bundle, listener);
                                        }
                                    }
                                    SLog.i("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
                                } else {
                                    // A RuntimeException from showing the dialog is logged and
                                    // passed to the listener as error -6.
                                    try {
                                        SLog.w("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog");
                                        new TDialog(activity, qqShare.downloadDialogAction(), qqShare.token).show();
                                    } catch (RuntimeException e) {
                                        SLog.e("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e);
                                        e.printStackTrace();
                                        listener.onError(new UiError(-6, "\u6ca1\u6709\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528\uff01", null));
                                    }
                                }
                                SLog.i("openSDK_LOG.QQShare", "shareToQQ() -- end.");
                            }
                        }
                    } else {
                        sendResult(ShareProActivity.this, false, false, true, platform, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                    }
                }
                ShareProActivity.this.dismissLoadingDialog();
            }

            @Override
            public final void onPreExecute() {
                ShareProActivity.this.showLoadingDialog();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Shares to a WeChat chat or to Moments. Image shares on API 24 and up send a FileProvider
     * content URI instead of a file path, which requires the WeChat support API level checked
     * below. The payload is built on shareExecutor. onPostExecute reports the sendReq outcome at
     * once and also stores it in pendingResult, so onResume can call the callback and close the
     * sheet after the user returns from WeChat.
     */
    @SuppressLint("StaticFieldLeak")
    public final void shareToWeChat(final ShareContent content, final String platform) {
        boolean shareByUri;
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), ShareConstants.WECHAT_APP_ID, true);
        createWXAPI.registerApp(ShareConstants.WECHAT_APP_ID);
        if (!createWXAPI.isWXAppInstalled()) {
            sendResult(this, false, false, false, platform, getString(R.string.share_library_wechat_not_installed));
            return;
        }
        // Link shares, and image shares below API 24, send a plain file path and skip the version
        // check.
        if (!this.imageMode || Build.VERSION.SDK_INT < 24) {
            shareByUri = false;
        } else {
            shareByUri = true;
        }
        if (shareByUri && createWXAPI.getWXAppSupportAPI() < 654314752) {
            sendResult(this, false, false, true, platform, getString(R.string.share_library_wechat_version_too_low));
            return;
        }
        final boolean useFileProvider = shareByUri;
        new AsyncTask<Void, Void, Integer>() {
            @Override
            public final Integer doInBackground(Void... voids) {
                String imagePath;
                WXMediaMessage wXMediaMessage = new WXMediaMessage();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is the current milliseconds, an underscore and the platform
                // name, so requests for different platforms or moments differ.
                req.transaction = System.currentTimeMillis() + "_" + platform;
                req.message = wXMediaMessage;
                if (!ShareProActivity.this.imageMode) {
                    wXMediaMessage.mediaObject = new WXWebpageObject(content.url);
                    wXMediaMessage.title = content.title;
                    if (content.suffixPlatforms.contains(platform)) {
                        wXMediaMessage.description = content.description + content.descriptionSuffix;
                    } else {
                        wXMediaMessage.description = content.description;
                    }
                    // Link shares require a 150 × 150 thumbnail; if it fails to load, the task
                    // returns -1.
                    Bitmap bitmap = ShareUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), content.thumbUrl, 150, 150);
                    if (bitmap == null) {
                        return -1;
                    }
                    wXMediaMessage.thumbData = ShareFileUtils.toByteArray(bitmap);
                } else {
                    WXImageObject wXImageObject = new WXImageObject();
                    if (content.type.equals("multi_platform_share_image_screenshots")) {
                        imagePath = ShareFileUtils.copyUriToFile(ShareProActivity.this, content.screenshotUri);
                    } else if (currentSource(ShareProActivity.this) == null) {
                        return -1;
                    } else {
                        Bitmap renderQrCode = currentSource(ShareProActivity.this).renderQrCode(platform);
                        if (renderQrCode == null) {
                            return -1;
                        }
                        imagePath = ShareFileUtils.saveBitmapToFile(ShareProActivity.this, renderQrCode, currentSource(ShareProActivity.this).isSaveable());
                    }
                    if (isFileMissing(ShareProActivity.this, imagePath)) {
                        return -1;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    // Only the bounds are decoded, so the full image is not loaded just to size
                    // the thumbnail. The thumbnail keeps the aspect ratio at 150 px wide: a 1080 ×
                    // 1920 image gives 1920 * 150 / 1080 = 266 after integer division.
                    int thumbHeight = options.outHeight * 150 / options.outWidth;
                    Bitmap thumb = ShareUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), "file://" + imagePath, 150, thumbHeight);
                    if (thumb == null) {
                        return -1;
                    }
                    if (useFileProvider) {
                        File file = new File(imagePath);
                        if (!file.exists()) {
                            return -1;
                        }
                        // Content URI under the app's own authority. The read grant gives WeChat
                        // read access, and the URI string replaces the file path.
                        Uri uri = FileProvider.getUriForFile(ShareProActivity.this, ShareProActivity.this.getPackageName() + ".share.provider", file);
                        ShareProActivity.this.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imagePath = uri.toString();
                    }
                    wXImageObject.setImagePath(imagePath);
                    wXMediaMessage.mediaObject = wXImageObject;
                    wXMediaMessage.thumbData = ShareFileUtils.toByteArray(thumb);
                }
                // scene 0 targets a chat and 1 targets Moments; any other platform name leaves the
                // request's default scene.
                if ("WECHAT_FRIENDS".equals(platform)) {
                    req.scene = 0;
                } else if ("WECHAT_TIMELINE".equals(platform)) {
                    req.scene = 1;
                }
                // When ShareUtils.isContextValid rejects the activity, sendReq is skipped and the
                // result is -1. Otherwise 0 means sendReq returned true and 1 means it returned
                // false.
                if (ShareUtils.isContextValid(ShareProActivity.this)) {
                    return Integer.valueOf(createWXAPI.sendReq(req) ? 0 : 1);
                }
                return -1;
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                ShareProActivity.this.showLoadingDialog();
            }

            @Override
            public final void onPostExecute(Integer result) {
                super.onPostExecute(result);
                int value = result;
                // -1 reports failure without setting pendingResult, so onResume does nothing for
                // it. 0 and 1 report right away and leave pendingResult for onResume.
                if (value == -1) {
                    sendResult(ShareProActivity.this, false, false, true, platform, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                } else if (value == 0) {
                    ShareProActivity.this.pendingResult = 1;
                    sendResult(ShareProActivity.this, true, false, true, platform, "");
                } else if (value == 1) {
                    ShareProActivity.this.pendingResult = 2;
                    sendResult(ShareProActivity.this, false, false, true, platform, "");
                }
                ShareProActivity.this.dismissLoadingDialog();
            }
        }.executeOnExecutor(shareExecutor, new Void[0]);
    }

    /**
     * Shares to Weibo. WbSdk takes this AuthInfo only if it is not yet initialised, so the first
     * AuthInfo set in the process stays. The background task builds a WeiboMultiMessage and either
     * opens the Weibo client directly or opens the SDK's web share page through
     * ShareTransActivity, whose result comes back in onActivityResult. FALSE from the task means
     * no payload could be built.
     */
    @SuppressLint("StaticFieldLeak")
    public final void shareToWeibo(final ShareContent content, final String platform) {
        if (this.weiboApi == null) {
            this.weiboApi = new WeiboApi(this);
        }
        AuthInfo authInfo = new AuthInfo(this, ShareConstants.WEIBO_APP_KEY, ShareConstants.WEIBO_REDIRECT_URL);
        getApplicationContext();
        if (!WbSdk.initialized) {
            WbSdk.authInfo = authInfo;
            WbSdk.initialized = true;
        }
        if (!WbSdk.isWbInstall(this.weiboApi.activity)) {
            sendResult(this, false, false, false, platform, getString(R.string.share_library_weibo_not_installed));
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public final Boolean doInBackground(Void... voids) {
                Bitmap bitmap;
                BaseMediaObject webpageObject = new WebpageObject();
                WeiboMultiMessage multiMessage = new WeiboMultiMessage();
                // The text object holds the description, with descriptionSuffix appended for
                // platforms listed in suffixPlatforms.
                TextObject textObject = multiMessage.textObject = new TextObject();
                textObject.text = content.description;
                if (content.suffixPlatforms.contains(platform)) {
                    multiMessage.textObject.text = content.description + content.descriptionSuffix;
                } else {
                    multiMessage.textObject.text = content.description;
                }
                ShareProActivity activity = ShareProActivity.this;
                if (activity.imageMode) {
                    if (content.type.equals("multi_platform_share_image_screenshots")) {
                        String screenshotPath = ShareFileUtils.copyUriToFile(ShareProActivity.this, content.screenshotUri);
                        if (screenshotPath == null) {
                            return Boolean.FALSE;
                        }
                        bitmap = ShareUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), "file://" + screenshotPath, 0, 0);
                    } else if (currentSource(ShareProActivity.this) == null) {
                        return Boolean.FALSE;
                    } else {
                        bitmap = currentSource(ShareProActivity.this).renderQrCode(platform);
                    }
                    if (bitmap == null) {
                        return Boolean.FALSE;
                    }
                    // Bitmaps over 1024 KB in memory are re-decoded from a PNG copy with a
                    // power-of-two inSampleSize aimed at about 1024 KB. For 1080 × 1920 ARGB_8888
                    // (8,294,400 bytes, 8100 KB), sqrt(8100 / 1024) = 2.8125 gives targetWidth 384
                    // and targetHeight 682. The halves 960 and 540 reach both targets at
                    // sampleSize 1 but not at 2, so sampleSize is 2 and the result is 540 × 960.
                    int byteCount = bitmap.getByteCount() / 1024;
                    if (byteCount > 1024) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        options.outWidth = width;
                        options.outHeight = height;
                        int targetWidth = (int) (width / Math.sqrt(byteCount * 1.0 / 1024));
                        int targetHeight = height * targetWidth / width;
                        int outHeight = options.outHeight;
                        int outWidth = options.outWidth;
                        int sampleSize;
                        if (outHeight <= targetHeight && outWidth <= targetWidth) {
                            sampleSize = 1;
                        } else {
                            int halfHeight = outHeight / 2;
                            int halfWidth = outWidth / 2;
                            for (sampleSize = 1; halfHeight / sampleSize >= targetHeight && halfWidth / sampleSize >= targetWidth; sampleSize *= 2) {
                            }
                        }
                        options.inSampleSize = sampleSize;
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // The original is recycled once its PNG bytes are taken, so only the
                        // decoded copy is used from here on.
                        bitmap.recycle();
                        bitmap = BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size(), options);
                    }
                    ImageObject imageObject = multiMessage.imageObject = new ImageObject();
                    // The image data is the bitmap as JPEG at quality 85. An exception during
                    // compression leaves imageData unset, and the share continues.
                    try {
                        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, jpegStream);
                        imageObject.imageData = jpegStream.toByteArray();
                        jpegStream.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    webpageObject.thumbData = ShareFileUtils.toByteArray(bitmap);
                } else {
                    Bitmap thumb = ShareUtils.loadBitmap(activity.getApplication(), content.thumbUrl, 150, 150);
                    if (thumb == null) {
                        return Boolean.FALSE;
                    }
                    webpageObject.thumbData = ShareFileUtils.toByteArray(thumb);
                    webpageObject.title = content.title;
                }
                webpageObject.actionUrl = content.url;
                multiMessage.mediaObject = webpageObject;
                WbShareHandler shareHelper = activity.weiboApi.shareHandler;
                WbSdk.isWbInstall(activity);
                long now = System.currentTimeMillis();
                // Shares through the same handler are limited to one per 5000 ms. A call inside
                // that window sends nothing but still returns TRUE, so no failure is reported.
                if (now - shareHelper.lastShareTime >= 5000L) {
                    shareHelper.lastShareTime = now;
                    WeiboAppManager.WbAppInfo appInfo = WeiboAppManager.getWbAppInfo(activity);
                    if (WbSdk.isWbInstall(activity) && appInfo != null) {
                        WeiboAppManager.WbAppInfo currentAppInfo = WeiboAppManager.getWbAppInfo(activity);
                        // A Weibo client whose supportVersion is above 10000 is opened directly.
                        // Otherwise the code falls through to the web share page.
                        if (currentAppInfo != null && currentAppInfo.supportVersion > 10000) {
                            WbShareHandler.startClientShare(activity, multiMessage);
                            return Boolean.TRUE;
                        }
                    }
                    if (!WbSdk.initialized) {
                        throw new RuntimeException("please init sdk before use it. Wb.install()");
                    }
                    AuthInfo sdkAuthInfo = WbSdk.authInfo;
                    if (sdkAuthInfo != null) {
                        String token = null;
                        ShareWebViewRequestParam webParam = new ShareWebViewRequestParam(sdkAuthInfo);
                        String transaction = "" + System.currentTimeMillis();
                        String packageName = activity.getPackageName();
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
                        sharedPreferences.getString("uid", "");
                        sharedPreferences.getString("userName", "");
                        // An access token stored in the SDK's preferences is passed to the web
                        // page, and an empty one becomes null.
                        String accessToken = sharedPreferences.getString("access_token", "");
                        sharedPreferences.getString("refresh_token", "");
                        sharedPreferences.getLong("expires_in", 0L);
                        if (!TextUtils.isEmpty(accessToken)) {
                            token = accessToken;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("web_data", webParam);
                        // web_type is copied only for the values 1, 2 and 3; any other value
                        // leaves it out.
                        int webType = webParam.webType;
                        if (webType == 1) {
                            bundle.putInt("web_type", 1);
                        } else if (webType == 2) {
                            bundle.putInt("web_type", 2);
                        } else if (webType == 3) {
                            bundle.putInt("web_type", 3);
                        }
                        bundle.putString("_weibo_transaction", transaction);
                        multiMessage.writeToBundle(bundle);
                        bundle.putString("token", token);
                        bundle.putString("packageName", packageName);
                        Intent intent = new Intent(activity, ShareTransActivity.class);
                        intent.putExtra("start_flag", 1001);
                        intent.putExtra("start_web_activity", "com.sina.weibo.sdk.web.WebActivity");
                        intent.putExtras(bundle);
                        // Request code 10001. The outcome is read from the _weibo_resp_errcode
                        // extra in onActivityResult.
                        activity.startActivityForResult(intent, 10001);
                    }
                }
                return Boolean.TRUE;
            }

            @Override
            public final void onPreExecute() {
                ShareProActivity.this.showLoadingDialog();
            }

            @Override
            public final void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Only a FALSE result is reported here; the success of a started share is not
                // reported from this method.
                if (!result) {
                    sendResult(ShareProActivity.this, false, false, true, platform, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                }
                ShareProActivity.this.dismissLoadingDialog();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Does nothing while the activity is finishing. Otherwise it creates the dialog once and
     * reuses it, and skips show when the dialog is already visible, so senders may call it
     * repeatedly.
     */
    public final void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new ShareLoadingDialog(this);
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * Slides the sheet, image and gradient out and fades the close button over 300 ms, while the
     * background fades to transparent over 500 ms through StatusColorUpdater. The activity
     * finishes when the longer colour animation ends, so the slides are already done. When
     * restartPending is set, the same content is launched again with originalSource and the newest
     * callback, listener and tracker, which startShare appends to the queues.
     */
    public final void exitWithAnimation(final BaseShareImageView<?> originalSource) {
        ValueAnimator ofObject = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), ContextCompat.getColor(this, this.imageMode ? R.color.share_library_bottom_dialog_background_dark : R.color.share_library_bottom_dialog_background_light), ContextCompat.getColor(this, R.color.share_library_transparent));
        ofObject.setDuration(500L);
        ofObject.addUpdateListener(new StatusColorUpdater(this));
        ofObject.setInterpolator(new AccelerateDecelerateInterpolator());
        ofObject.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                ShareProActivity.this.finish();
                ShareProActivity shareProActivity = ShareProActivity.this;
                if (shareProActivity.restartPending) {
                    startShare(shareProActivity, shareProActivity.shareContent, originalSource, shareProActivity.currentCallback(), shareProActivity.currentListener(), currentTracker(shareProActivity));
                }
            }
        });
        ofObject.start();
        this.bottomContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(this.bottomContainer.getHeight()).setDuration(300L).start();
        if (this.previewImage.getVisibility() == View.VISIBLE) {
            this.imageContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(this.rootView.getHeight() - this.imageContainer.getTop()).setDuration(300L).start();
        }
        if (this.closeButton.getVisibility() == View.VISIBLE) {
            this.closeButton.animate().setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0.0f).setDuration(300L).start();
        }
        if (this.gradientOverlay.getVisibility() == View.VISIBLE) {
            this.gradientOverlay.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(this.gradientOverlay.getHeight() + this.bottomContainer.getHeight()).setDuration(300L).start();
        }
    }

    /**
     * Zero enter and exit animations on every finish keep a system transition from playing over
     * the sheet's own exit animation.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Results are routed by which sender ran. Once weiboApi exists, every result is read as a
     * Weibo response. Otherwise a non-null qqListener takes QQ results, and failing both, the
     * reflectively created launcher handles them if it exists.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.weiboApi != null) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        // Code 0 reports success, 1 reports with the same flags as a back press,
                        // and 2 reports failure. A missing code reads as -1 and sends nothing, as
                        // do null data or null extras.
                        int errCode = extras.getInt("_weibo_resp_errcode", -1);
                        if (errCode == 0) {
                            sendResult(this, true, false, true, "SINA_WEIBO", getString(R.string.share_library_share_success));
                        } else if (errCode == 1) {
                            sendResult(this, false, true, true, "SINA_WEIBO", "");
                        } else if (errCode == 2) {
                            extras.getString("_weibo_resp_errstr");
                            sendResult(this, false, false, true, "SINA_WEIBO", getString(R.string.share_library_share_failed));
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        e.getMessage();
                        // Any exception while reading the extras is reported as a failed Weibo
                        // share.
                        sendResult(this, false, false, true, "SINA_WEIBO", getString(R.string.share_library_share_failed));
                    }
                }
            }
            return;
        }
        IUiListener listener = this.qqListener;
        if (listener != null) {
            SLog.i("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + false);
            Tencent.reportApiCall("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode);
            UIListenerManager listenerManager = UIListenerManager.getInstance();
            SLog.i("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            // The request code is mapped to an action to look up a listener registered with
            // UIListenerManager, and qqListener is used when none is found. In that case request
            // codes 11101, 11105 and 11106 only add a log line.
            String action = SystemUtils.getActionFromRequestcode(requestCode);
            IUiListener registeredListener;
            if (action == null) {
                SLog.e("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
                registeredListener = null;
            } else {
                registeredListener = listenerManager.getListnerWithAction(action);
            }
            if (registeredListener == null) {
                if (requestCode == 11101) {
                    SLog.e("openSDK_LOG.UIListenerManager", "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (requestCode == 11105) {
                    SLog.e("openSDK_LOG.UIListenerManager", "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (requestCode == 11106) {
                    SLog.e("openSDK_LOG.UIListenerManager", "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                }
            } else {
                listener = registeredListener;
            }
            // Any code other than RESULT_OK, including the user backing out, goes to a().
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    listener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else {
                    // The key_action extra decides how data is read. Login and other non-share
                    // actions carry key_error_code, key_response and the error strings. Share,
                    // avatar and emotion actions carry the result and response strings instead.
                    String keyAction = data.getStringExtra("key_action");
                    if ("action_login".equals(keyAction)) {
                        int errorCode = data.getIntExtra("key_error_code", 0);
                        // Error code 0 with a response calls onComplete with the parsed JSON, a
                        // null response completes with an empty object, and malformed JSON becomes
                        // error -4. A non-zero code goes to onError with the message and detail
                        // extras.
                        if (errorCode == 0) {
                            String response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(Util.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new UiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                    SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                SLog.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                            String errorMsg = data.getStringExtra("key_error_msg");
                            String errorDetail = data.getStringExtra("key_error_detail");
                            listener.onError(new UiError(errorCode, errorMsg, errorDetail));
                        }
                    } else if (!"action_share".equals(keyAction) && !"action_request_avatar".equals(keyAction)
                            && !"action_request_dynamic_avatar".equals(keyAction)
                            && !"action_request_set_emotion".equals(keyAction)) {
                        int errorCode = data.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(Util.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new UiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                }
                            } else {
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            String errorMsg = data.getStringExtra("key_error_msg");
                            String errorDetail = data.getStringExtra("key_error_detail");
                            listener.onError(new UiError(errorCode, errorMsg, errorDetail));
                        }
                    } else {
                        String result = data.getStringExtra("result");
                        String response = data.getStringExtra("response");
                        // The result values "cancel", "error" and "complete" map to the listener's
                        // three callbacks, and any other value calls none of them. A complete
                        // without a response is treated as {"ret": 0}.
                        if ("cancel".equals(result)) {
                            listener.onCancel();
                        } else if ("error".equals(result)) {
                            listener.onError(new UiError(-6, "unknown error", response + ""));
                        } else if ("complete".equals(result)) {
                            try {
                                listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onError(new UiError(-4, "json error", response + ""));
                            }
                        }
                    }
                }
            } else {
                listener.onCancel();
            }
            return;
        }
        ShareLauncher shareLauncher = this.platformHandler;
        if (shareLauncher != null) {
            shareLauncher.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reports the dismissal with the same flags and platform as ShareDismissListener, then
     * animates out with no source, which a restart would relaunch with.
     */
    @Override
    public final void onBackPressed() {
        sendResult(this, false, true, true, "UNKNOWN", "");
        exitWithAnimation(null);
    }

    /**
     * Binds the views, registers the result receiver, validates and normalises shareContent, then
     * either builds the sheet or dispatches a single-platform share. A validation failure,
     * including missing content, ends in one param-error result, and no sheet is built.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_library_activity_share_pro);
        this.rootView = findViewById(R.id.root);
        this.bottomContainer = findViewById(R.id.bottom_container);
        this.platformRow = (LinearLayout) findViewById(R.id.container1);
        this.moreRow = (LinearLayout) findViewById(R.id.container2);
        this.cancelButton = (TextView) findViewById(R.id.cancel);
        this.closeButton = findViewById(R.id.close);
        this.savePicButton = findViewById(R.id.save_pic);
        this.previewImage = (ImageView) findViewById(R.id.image);
        this.imageContainer = findViewById(R.id.image_container);
        this.gradientOverlay = findViewById(R.id.fg_gradient);
        this.dividerLine1 = findViewById(R.id.line1);
        this.dividerLine2 = findViewById(R.id.line2);
        this.imageTopSpacer = findViewById(R.id.image_top);
        this.imageBottomSpacer = findViewById(R.id.image_bottom);
        // newInstance needs an accessible no-argument constructor; any exception it throws is
        // caught here and leaves platformHandler null.
        try {
            this.platformHandler = (ShareLauncher) share.sender.ShareLauncher.class.newInstance();
        } catch (Exception e) {
        }
        this.shareContent = (ShareContent) getIntent().getParcelableExtra("share_content");
        Context applicationContext = getApplicationContext();
        // Registration comes before any sender can run or any result can be sent from this method,
        // so those broadcasts reach shareReceiver. onDestroy undoes it.
        LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).registerReceiver(this.shareReceiver, new IntentFilter(ShareResultReceiver.resultAction(applicationContext)));
        ShareContent content = this.shareContent;
        if (content != null) {
            boolean typeValid;
            // Each type has its own required fields. Screenshots need screenshotUri, URL types
            // need url with text, normal image types need imageUrl, and the image-URL type needs
            // both url and imageUrl with text. Any other type is invalid.
            if ("multi_platform_share_image_screenshots".equals(content.type)) {
                typeValid = content.screenshotUri != null;
            } else if ("single_platform_share_url".equals(content.type) || "multi_platform_share_url".equals(content.type)) {
                typeValid = ShareUtils.hasText(content.url);
            } else if ("single_platform_share_image_normal".equals(content.type) || "multi_platform_share_image_normal".equals(content.type)) {
                typeValid = content.imageUrl != null;
            } else {
                typeValid = "multi_platform_share_image_url".equals(content.type) && ShareUtils.hasText(content.url) && ShareUtils.hasText(content.imageUrl);
            }
            boolean valid = false;
            check: {
                if (typeValid) {
                    // Unsupported platform and action names are removed from the lists in place,
                    // and null lists become empty lists, so later code can iterate them without
                    // null checks.
                    List<String> platforms = content.platforms;
                    if (platforms != null) {
                        Iterator<String> iterator = platforms.iterator();
                        while (iterator.hasNext()) {
                            if (!SharePlatforms.supportedPlatforms.contains(iterator.next())) {
                                iterator.remove();
                            }
                        }
                    } else {
                        content.platforms = new ArrayList<>();
                    }
                    List<String> actions = content.actions;
                    if (actions == null) {
                        content.actions = new ArrayList<>();
                    } else {
                        Iterator<String> iterator = actions.iterator();
                        while (iterator.hasNext()) {
                            if (!SharePlatforms.supportedActions.contains(iterator.next())) {
                                iterator.remove();
                            }
                        }
                    }
                    // A non-empty suffixPlatforms requires a descriptionSuffix with text;
                    // otherwise the content is rejected and valid stays false.
                    List<String> suffixPlatforms = content.suffixPlatforms;
                    if (suffixPlatforms == null) {
                        content.suffixPlatforms = new ArrayList<>();
                    } else if (!suffixPlatforms.isEmpty() && !ShareUtils.hasText(content.descriptionSuffix)) {
                        break check;
                    }
                    // Finally, imageUrl or url needs text and at least one supported platform must
                    // remain. A list whose names are all unsupported ends up empty and fails here.
                    valid = (ShareUtils.hasText(content.imageUrl) || ShareUtils.hasText(content.url)) && !content.platforms.isEmpty();
                }
            }
            if (valid) {
                // One ShareDismissListener instance handles taps on the cancel button, the close
                // button and the root view.
                ShareDismissListener dismissListener = new ShareDismissListener();
                this.cancelButton.setOnClickListener(dismissListener);
                this.closeButton.setOnClickListener(dismissListener);
                this.rootView.setOnClickListener(dismissListener);
                switch (this.shareContent.type) {
                    case "multi_platform_share_image_screenshots":
                    case "multi_platform_share_image_normal":
                        prepareShareImage();
                        // Only the two image sheet types change the status bar.
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                        return;
                    case "multi_platform_share_url":
                    case "multi_platform_share_image_url":
                        prepareShareImage();
                        return;
                    case "single_platform_share_url":
                    case "single_platform_share_image_normal":
                        break;
                    default:
                        sendResult(this, false, false, true, "UNKNOWN", getString(R.string.share_library_param_error));
                        return;
                }
                // Single-platform types skip the sheet. imageMode follows the type, and only the
                // first remaining platform is used. WeChat, QQ and Weibo are dispatched; any other
                // platform returns with no share and no result.
                this.imageMode = this.shareContent.type.equals("single_platform_share_image_normal");
                String platform = this.shareContent.platforms.get(0);
                switch (platform) {
                    case "WECHAT_TIMELINE":
                    case "WECHAT_FRIENDS":
                        shareToWeChat(this.shareContent, platform);
                        return;
                    case "QQ_FRIENDS":
                    case "QQ_ZONE":
                        shareToQQ(this.shareContent, platform);
                        return;
                    case "SINA_WEIBO":
                        shareToWeibo(this.shareContent, platform);
                        return;
                    default:
                        return;
                }
            }
        }
        sendResult(this, false, false, true, "UNKNOWN", getString(R.string.share_library_param_error));
    }

    @Override
    public final void onDestroy() {
        // Removes the oldest entry of each queue, which is this launch's entry when instances are
        // destroyed in the order they were started. It then dismisses a showing dialog and stops
        // receiving result broadcasts.
        imageSources.pollFirst();
        callbacks.pollFirst();
        resultListeners.pollFirst();
        trackers.pollFirst();
        dismissLoadingDialog();
        Context applicationContext = getApplicationContext();
        LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).unregisterReceiver(this.shareReceiver);
        super.onDestroy();
    }

    /**
     * Delivers a WeChat outcome when the user returns. pendingResult 1 selects the success text
     * and 2 the generation-failed text, and the newest ShareCallback receives resultCode,
     * resultData and that message if resultPending is set. pendingResult is reset before the sheet
     * finishes at once or animates out, so a later resume does not repeat this.
     */
    @Override
    public final void onResume() {
        super.onResume();
        int i = this.pendingResult;
        if (i != 0) {
            if (i == 1) {
                this.resultMessage = getString(R.string.share_library_share_success);
            } else if (i == 2) {
                this.resultMessage = getString(R.string.share_library_share_info_generation_failed);
            }
            if (this.resultPending && currentCallback() != null) {
                currentCallback().onShareResult(this.resultCode, this.resultData, this.resultMessage);
            }
            this.pendingResult = 0;
            if (this.finishOnResume) {
                finish();
            } else {
                exitWithAnimation(null);
            }
        }
    }

    /**
     * Newest launch's event listener, read by queue position; null when that launch passed none or
     * the queue is empty.
     */
    public final ShareEventListener currentListener() {
        return resultListeners.peekLast();
    }

    /**
     * Newest launch's callback, read the same way; onResume checks it for null before calling it.
     */
    public final ShareCallback currentCallback() {
        return callbacks.peekLast();
    }

    /**
     * The receiver of this screen's results; ShareResultReceiver.onReceive works on its activity.
     */
    public static final class ResultListener extends ShareResultReceiver {
        /**
         * Reference to the activity that created this receiver; it is set from the field
         * initialiser, before onCreate registers the receiver.
         */
        public final ShareProActivity activity;

        public ResultListener(ShareProActivity activity) {
            this.activity = activity;
        }
    }
}
