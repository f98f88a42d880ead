/*
 * Carries share outcomes from the share actions to the share screen over a local broadcast.
 * broadcastResult packs the outcome into an intent with an app-specific action. onReceive unpacks
 * it, derives a result code and message, fills a result record from shareContent, forwards it to
 * the callback when allowed, and may then close the activity.
 */
package share.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import event.UpgradeDialogBinding;
import model.ShareContent;

public abstract class ShareResultReceiver extends BroadcastReceiver {
    public static final int RESULT_SUCCESS = 0;

    public static void sendResult(Context context, boolean result, boolean userCancel, boolean installed, String platform,
                                  String message) {
        // Always sends trigger true, so a result sent this way can reach the callback.
        broadcastResult(context, result, userCancel, installed, platform, message, true);
    }

    public static String resultAction(Context context) {
        // For package a.b this gives a.b.receiver.ACTION_SHARE_PRO_RESULT, so each app gets its
        // own action.
        return context.getPackageName() + ".receiver." + "ACTION_SHARE_PRO_RESULT";
    }

    public static void broadcastResult(Context context, boolean result, boolean userCancel, boolean installed,
                                        String platform, String message, boolean trigger) {
        Intent intent = new Intent(resultAction(context));
        intent.putExtra("platform", platform);
        intent.putExtra("result", result);
        intent.putExtra("user_cancel", userCancel);
        intent.putExtra("installed", installed);
        intent.putExtra("message", message);
        intent.putExtra("trigger", trigger);
        // Sent through LocalBroadcastManager on the application context, so only receivers
        // registered with it in this process get it.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String platform = intent.getStringExtra("platform");
        boolean result = intent.getBooleanExtra("result", false);
        boolean userCancel = intent.getBooleanExtra("user_cancel", false);
        boolean installed = intent.getBooleanExtra("installed", false);
        String message = intent.getStringExtra("message");
        if (platform == null) {
            platform = "UNKNOWN";
        }
        // A missing trigger extra counts as true, the same as sendResult.
        boolean trigger = intent.getBooleanExtra("trigger", true);
        // The cast fails with ClassCastException unless the registered subclass is a
        // ShareProActivity.ResultListener.
        ShareProActivity.ResultListener listener = (ShareProActivity.ResultListener) this;
        ShareProActivity activity = listener.activity;
        activity.resultMessage = message;
        activity.resultPending = trigger;
        // 0 success, 1 failed, 2 user canceled, 3 not installed.
        activity.resultCode = 1;
        // The checks run in order, so result wins over userCancel, and userCancel over !installed.
        // For example, result false, userCancel true and installed false give 2, not 3.
        if (result) {
            activity.resultCode = 0;
        } else if (userCancel) {
            activity.resultCode = 2;
        } else if (!installed) {
            activity.resultCode = 3;
        }
        // A missing message gets the generic success or failure text, chosen only by result, so a
        // user cancel also shows the failure text.
        if (message == null) {
            if (result) {
                activity.resultMessage = activity.getResources().getString(R.string.share_library_share_success);
            } else {
                activity.resultMessage = activity.getResources().getString(R.string.share_library_share_failed);
            }
        }
        activity.resultData = UpgradeDialogBinding.obtain();
        ShareContent shareContent = activity.shareContent;
        if (shareContent != null) {
            UpgradeDialogBinding resultInfo = activity.resultData;
            resultInfo.shareId = shareContent.shareId;
            resultInfo.platform = platform;
            resultInfo.extraInfo = shareContent.extraInfo;
            resultInfo.extraData = shareContent.extraData;
        }
        // WeChat results are only reported here when the app is not installed.
        if (trigger && activity.currentCallback() != null
                && (activity.resultCode == 3 || !platform.equals("WECHAT_FRIENDS") && !platform.equals("WECHAT_TIMELINE"))) {
            // For WECHAT_TIMELINE with result true the code is 0, so this call is skipped; with
            // code 3 it runs.
            activity.currentCallback().onShareResult(activity.resultCode, activity.resultData,
                    activity.resultMessage);
        }
        // A result closes the activity only while pendingResult is 0: it finishes directly if
        // finishOnResume is set, otherwise it exits with animation.
        if (activity.pendingResult == 0) {
            // trigger does not guard this step, so a broadcast that skips the callback can still
            // close the activity.
            if (activity.finishOnResume) {
                activity.finish();
            } else {
                activity.exitWithAnimation(null);
            }
        }
    }
}
