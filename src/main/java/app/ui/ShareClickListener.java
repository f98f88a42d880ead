/*
 * Handles three clicks by mode. Mode 0, from MainFragment, shares the cached share response for a
 * logged-in user, with or without an image, or shows the user agreement dialog otherwise. Mode 1
 * dismisses a ShareDialogFragment. Any other mode treats the target as the Uri of a package
 * archive and opens it for installation.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.bridge.ConfigHolder;
import app.bridge.EmptyCallback;
import app.bridge.IntentLauncher;
import app.bridge.ResultReporter;
import app.bridge.ImageShareLauncher;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.ShareResponse;
import com.rensavo.gybooster.ui.MainFragment;
import com.ps.share.ShareProActivity;

import app.log.BaseLog;
import app.log.ClickEvent;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ShareClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * 0 and 1 pick fixed branches; any other value makes target a Uri.
     */
    public final int mode;

    public ShareClickListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.Fragment fragment = (MainFragment) this.target;
                int defaultValue = MainFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!ConfigHolder.isLoggedIn()) {
                    new UserAgreementDialog().show(fragment.getParentFragmentManager(), null);
                    return;
                } else {
                    // Logged before the cache is read, so the click is counted even when nothing
                    // is shared.
                    BaseLog.log(new ClickEvent(8));
                    // share_response holds the JSON of a ShareResponse. When it is absent, when it
                    // parses to null, or when the fragment has no context, the click ends
                    // silently.
                    String string = ConfigHolder.prefs().getString("share_response", null);
                    if (string != null) {
                        GsonHelper gsonHelper = GsonHelper.INSTANCE;
                        ShareResponse shareResponse = (ShareResponse) GsonHelper.fromJson(string, ShareResponse.class);
                        if (shareResponse != null && fragment.getContext() != null) {
                            // With a non-empty share image URL, shareWithImage is used. Without one,
                            // ShareProActivity.startShare runs with no image.
                            if (!TextUtils.isEmpty(shareResponse.getData().getShareImageUrl())) {
                                Context context = fragment.getContext();
                                Intrinsics.checkNotNull(context);
                                ResultReporter resultReporter = ResultReporter.INSTANCE;
                                EmptyCallback emptyCallback = EmptyCallback.INSTANCE;
                                // default_share_image.jpg is passed with both the share content
                                // and the image content; results go to ResultReporter and
                                // EmptyCallback.
                                ImageShareLauncher.start(context, "default_share_image.jpg", shareResponse.getData().toShareProContent(), shareResponse.getData().toSimpleImageContent(), resultReporter, emptyCallback);
                                return;
                            }
                            Context shareContext = fragment.getContext();
                            Intrinsics.checkNotNull(shareContext);
                            ResultReporter resultReporter2 = ResultReporter.INSTANCE;
                            EmptyCallback emptyCallback2 = EmptyCallback.INSTANCE;
                            ShareProActivity.startShare(shareContext, shareResponse.getData().toShareProContent(), null, resultReporter2, emptyCallback2, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 1:
                androidx.fragment.app.DialogFragment dialog = (ShareDialogFragment) this.target;
                int defaultFlag = ShareDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                // A target that is not a Uri throws ClassCastException here.
                Uri uri = (Uri) this.target;
                int installerFlag = UpdateInstaller.DEFAULT_FLAG;
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // On a fresh Intent the flags start at 0. Adding 0x10000000
                // (FLAG_ACTIVITY_NEW_TASK) and then 1 (FLAG_GRANT_READ_URI_PERMISSION) leaves
                // 0x10000001. This lets a non-activity context start the intent and lets the
                // receiving app read the Uri.
                intent.setFlags(intent.getFlags() + 268435456);
                intent.setFlags(intent.getFlags() + 1);
                // setDataAndType sets the same Uri again with the package archive MIME type, so
                // the intent resolves to an app that installs packages.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                Context viewContext = view.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "it.context");
                IntentLauncher.launch(viewContext, intent);
                Logger.log("打开版本更新安装界面", null, 6);
                return;
        }
    }
}
