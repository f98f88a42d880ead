// Stand-in for the QQ open SDK's IUiListener: cancel, error, complete.
package com.tencent.tauth;

public interface IUiListener {
    void onCancel();

    void onError(UiError error);

    void onComplete(Object response);
}
