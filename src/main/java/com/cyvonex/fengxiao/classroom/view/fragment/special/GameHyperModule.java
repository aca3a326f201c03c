/*
 * Declares a bridge module named "webview" for Weex and WebView pages; its close method logs, then
 * dismisses all quiz dialogs through QuizDialogHelper.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.special;

import android.util.Log;

import androidx.annotation.Keep;

import com.cyvonex.libs.hyper.HyperModule;

import unnamed.HyperModuleInfo;
import unnamed.BridgeMethod;
import unnamed.QuizDialogHelper;

@HyperModuleInfo(forWeex = true, forWebView = true, name = "webview")
@Keep
public class GameHyperModule extends HyperModule {
    public static final String TAG = "GameHyperModule";
    @BridgeMethod
    public void close() {
        Log.d(TAG, "close game view: ");
        QuizDialogHelper.dismissAll();
    }
}
