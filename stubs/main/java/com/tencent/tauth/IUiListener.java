// Stand-in for the QQ open SDK's com.tencent.tauth.IUiListener (served by no registry): the answer
// to a request handed to the QQ app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
