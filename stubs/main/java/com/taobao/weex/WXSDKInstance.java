// Stand-in for Weex's com.taobao.weex.WXSDKInstance (Weex and its JavaScript engine are served by no
// registry). One instance renders one page: here no bundle is fetched or run, so a render draws
// nothing. It makes the page's root container and reports, on the main thread, that the view was
// created and the render (or refresh) succeeded, as the engine does once a page is laid out; an empty
// template is ignored, as in the library.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String mInstanceId;
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private RenderContainer mRenderContainer;
    private String mBundleUrl = "";
    private boolean mRendered;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(NEXT_ID.getAndIncrement());
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public Context getContext() {
        return mContext;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mBundleUrl = url;
        renderPage();
    }

    public void render(String template) {
        render(mBundleUrl, template, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        if (TextUtils.isEmpty(template)) {
            return;
        }
        if (TextUtils.isEmpty(mBundleUrl)) {
            mBundleUrl = pageName;
        }
        renderPage();
    }

    private void renderPage() {
        if (mRendered) {
            return;
        }
        mRendered = true;
        mRenderContainer = new RenderContainer(mContext);
        mRenderContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(() -> {
            if (mDestroyed || mRenderListener == null) {
                return;
            }
            mRenderListener.onViewCreated(this, mRenderContainer);
            mRenderListener.onRenderSuccess(this, mRenderContainer.getWidth(), mRenderContainer.getHeight());
        });
    }

    public void refreshInstance(Map<String, Object> data) {
        refreshInstance(data == null ? "{}" : new org.json.JSONObject(data).toString());
    }

    public void refreshInstance(String jsonData) {
        if (!mRendered || jsonData == null) {
            return;
        }
        mainHandler.post(() -> {
            if (!mDestroyed && mRenderListener != null) {
                mRenderListener.onRefreshSuccess(this, mRenderContainer.getWidth(), mRenderContainer.getHeight());
            }
        });
    }

    /**
     * These lifecycle calls do nothing here, where Weex passes each on to the page's components
     * and modules.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        mDestroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        mRenderListener = null;
    }
}
