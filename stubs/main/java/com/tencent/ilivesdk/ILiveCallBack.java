// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.ILiveCallBack (served by no registry): the
// result of a login, room or message call.
package com.tencent.ilivesdk;

public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
