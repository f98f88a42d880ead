package share.action;

import com.rensavo.gybooster.R;
import com.ps.share.ShareProActivity;
import event.UpgradeDialogBinding;
import generator.ImageGenerator;
import app.share.BaseShareImageView;
import app.share.NormalShareImageView;

public final class ShareResultCallback implements ImageGenerator.Callback {
    public final ShareProActivity activity;

    public ShareResultCallback(ShareProActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onSuccess(BaseShareImageView<?> imageView) {
        // The cast throws if the generator returns any other BaseShareImageView subclass.
        NormalShareImageView normalView = (NormalShareImageView) imageView;
        // restartPending is set before the animated exit starts.
        activity.restartPending = true;
        activity.exitWithAnimation(normalView);
    }

    @Override
    public final void onFailure() {
        // Notify share failed.
        // Failure is reported with code 1 only when a callback is registered; the exit runs either
        // way, with no view.
        if (activity.currentCallback() != null) {
            activity.currentCallback().onShareResult(1, UpgradeDialogBinding.obtain(), activity.getString(R.string.share_library_share_info_generation_failed));
        }
        activity.exitWithAnimation(null);
    }
}
