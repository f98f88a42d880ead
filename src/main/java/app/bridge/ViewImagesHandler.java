/*
 * Opens a full image viewer for the page. The payload is parsed into ViewImagesParam and stored as
 * the "param" parcelable in a new ViewImagesFragment's arguments. The fragment is then added over
 * R.id.container in the parent fragment manager, with a back-stack entry. The page callback is
 * never answered here.
 */
package app.bridge;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.ViewImagesFragment;
import com.rensavo.gybooster.R;
import com.rensavo.gybooster.network.GsonHelper;
import com.rensavo.gybooster.response.ViewImagesParam;
import com.gzsll.jsbridge.WVJBWebView;

public final class ViewImagesHandler implements WVJBWebView.WVJBHandler {
    public final BridgeController controller;

    @Override
    public final void handler(Object o, WVJBWebView.WVJBResponseCallback callback) {
        ViewImagesParam param = (ViewImagesParam) GsonHelper.fromJson(o.toString(), ViewImagesParam.class);
        // A payload that does not parse opens nothing.
        if (param != null) {
            FragmentManager fragmentManager = controller.fragment.getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putParcelable("param", param);
            Fragment fragment = new ViewImagesFragment();
            // Keeping the data in arguments lets the fragment read it again if it is recreated.
            fragment.setArguments(bundle);
            // Add the image viewer on top of the web view container
            transaction.add(R.id.container, fragment);
            // The back-stack entry lets the back key pop the viewer and reveal the web view again.
            transaction.addToBackStack(null);
            // commit schedules the transaction rather than running it at once, and it throws
            // IllegalStateException if the fragment manager's state has already been saved.
            transaction.commit();
        }
    }

    public ViewImagesHandler(BridgeController controller) {
        this.controller = controller;
    }
}
