package app.bridge;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.ViewImagesFragment;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.ViewImagesParam;
import com.gzsll.jsbridge.WVJBWebView;

/**
 * Opens the image viewer for the page. If parsing yields null, nothing opens and the callback is
 * never used.
 */
public final class ViewImagesHandler implements WVJBWebView.WVJBHandler {
    public final ShareController controller;

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        ViewImagesParam param = (ViewImagesParam) GsonHelper.fromJson(o.toString(), ViewImagesParam.class);
        if (param != null) {
            FragmentManager fragmentManager = controller.fragment.q();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            Bundle bundle = new Bundle();
            // The viewer reads its arguments from the "param" key, so the two sides must use the
            // same name.
            bundle.putParcelable("param", param);
            Fragment fragment = new ViewImagesFragment();
            fragment.j0(bundle);
            // Add the image viewer on top of the web view container
            transaction.doAddOp(R.id.container, fragment, null, 1);
            transaction.c();
            transaction.f();
        }
    }

    public ViewImagesHandler(ShareController controller) {
        this.controller = controller;
    }
}
