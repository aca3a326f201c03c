/*
 * Hosts a stack of Weex pages inside a FrameLayout. Each load creates a WXSDKInstance, pushes it,
 * makes it current, binds it to this container by instance id and registers this view as its
 * render listener. When an instance creates its root view, that view is added as the top child
 * with the page background, so children and stack entries grow together. goBack pops the top
 * instance and removes the top child, and refresh does the same and then reloads the popped page's
 * URL. Render results go to an optional render listener and stop the loading listener, and an
 * exception shows the error view on top.
 */
package com.cyvonex.libs.hyper.weex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.cyvonex.libs.hyper.HyperContainer;
import com.cyvonex.libs.hyper.views.DefaultErrorView;

import java.util.Map;
import java.util.Stack;

import unnamed.HyperFinishListener;
import unnamed.HyperHelper;
import unnamed.HyperLoadingListener;
import unnamed.WeexRenderListener;
import unnamed.InterceptedUrl;
import unnamed.TransformFunction;
import unnamed.HistoryChangedListener;
import unnamed.HierarchyChangeListener;

public class HyperWeexView extends FrameLayout implements IWXRenderListener, HyperContainer {

    public final static String TAG = "HyperView";

    /**
     * Receives each render callback after this view has handled it.
     */
    public WeexRenderListener renderListener;
    public HyperFinishListener finishListener;
    public HyperLoadingListener loadingListener;
    public HistoryChangedListener historyChangedListener;
    /**
     * Interceptor for this view only; when it is null, getAvailableInterceptor falls back to the
     * global default.
     */
    public TransformFunction interceptor;
    /**
     * Pages from first loaded at the bottom to current at the top; each entry stays bound to this
     * container until it is popped or until onDestroy runs.
     */
    public Stack<WXSDKInstance> weexInstances = new Stack<>();

    /**
     * White is treated as no chosen color, so onViewCreated then uses the theme's colorBackground
     * instead.
     */
    public int backgroundColor = Color.WHITE;
    /**
     * Starts as a DefaultErrorView, so onException can always attach it without a null check.
     */
    public View errorView;

    public HyperWeexView(Context context) {
        super(context);
        init();
    }

    public HyperWeexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HyperWeexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Normally the top of weexInstances; it is set when an instance is created and moved down by
     * goBack.
     */
    public WXSDKInstance currentWeexInstance;

    @NonNull
    private WXSDKInstance createWeexInstance() {
        // Pushed and made current before rendering begins, so callbacks fired during the render
        // already see it as the current page.
        WXSDKInstance weexInstance = new WXSDKInstance(getContext());
        weexInstances.add(weexInstance);
        currentWeexInstance = weexInstance;
        // 容器绑定
        HyperHelper.bindContainer(weexInstance.getInstanceId(), this);

        // Each instance reports to this view, which then forwards the events to renderListener.
        weexInstance.registerRenderListener(this);

        // Each new page starts the loading indicator; onRenderSuccess, onRefreshSuccess or
        // onException stops it.
        if (loadingListener != null) {
            loadingListener.onStart();
        }

        return weexInstance;
    }

    private int getBackgroundFromTheme() {
        // Reads colorBackground from the current theme; getColor falls back to getSolidColor()
        // when the theme lacks it, and recycle releases the TypedArray.
        int[] attrs = new int[]{android.R.attr.colorBackground};
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs);
        int colorFromTheme = a.getColor(0, getSolidColor());
        a.recycle();
        return colorFromTheme;
    }

    private void init() {
        errorView = new DefaultErrorView(getContext());

        // 内部维护
        setOnHierarchyChangeListener(new HierarchyChangeListener(this));
    }

    /**
     * Replaces only the field, so the new view is used from the next exception onward.
     */
    public void setCustomErrorView(@NonNull View errorView) {
        this.errorView = errorView;
    }

    /**
     * 将生命周期同步到所有实例
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Null entries are skipped; the load paths push only newly created instances.
        for (WXSDKInstance weexInstance : weexInstances) {
            if (weexInstance != null) {
                weexInstance.onActivityCreate();
            }
        }

    }

    /**
     * 将生命周期同步到所有实例
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        for (WXSDKInstance weexInstance : weexInstances) {
            if (weexInstance != null) {
                weexInstance.onActivityStart();
            }
        }
    }

    /**
     * 将生命周期同步到所有实例
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        for (WXSDKInstance weexInstance : weexInstances) {
            if (weexInstance != null) {
                weexInstance.onActivityResume();
            }
        }
    }

    /**
     * 将生命周期同步到所有实例
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        for (WXSDKInstance weexInstance : weexInstances) {
            if (weexInstance != null) {
                weexInstance.onActivityPause();
            }
        }
    }

    /**
     * 将生命周期同步到所有实例
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        for (WXSDKInstance weexInstance : weexInstances) {
            if (weexInstance != null) {
                weexInstance.onActivityStop();
            }
        }
    }

    /**
     * 销毁时，清除绑定关系
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Each instance is destroyed and unbound, but it stays in weexInstances and as
        // currentWeexInstance afterwards.
        for (WXSDKInstance weexInstance : weexInstances) {
            if (weexInstance != null) {
                weexInstance.onActivityDestroy();
                HyperHelper.unbindContainer(weexInstance.getInstanceId());
            }
        }
    }

    /**
     * 使用传入数据，并渲染指定模版
     */
    public void refreshData(Map<String, Object> data) {
        // Re-renders the current page with new data and restarts the loading listener; a page must
        // have been loaded first, since currentWeexInstance is used directly.
        if (loadingListener != null) {
            loadingListener.onStart();
        }
        currentWeexInstance.refreshInstance(data);
    }

    /**
     * 重新刷新此模版
     */
    public void refresh() {
        // Removes the top child, which is the current page's view, or the error view if that was
        // added last.
        if (getChildCount() > 0) {
            removeViewAt(getChildCount() - 1);
        }
        // The URL is read before the pop because that instance is destroyed next.
        String url = currentWeexInstance != null ? currentWeexInstance.getBundleUrl() : null;
        if (!weexInstances.empty()) {
            WXSDKInstance old = weexInstances.pop();
            old.onActivityDestroy();
            HyperHelper.unbindContainer(old.getInstanceId());
        }
        // For a non-empty URL, load pushes a fresh instance, so the depth comes back to where it
        // was: for example, 2 drops to 1 and returns to 2.
        if (currentWeexInstance != null) {
            load(url);
        }
    }

    /**
     * 刷新数据，并渲染指定模版
     */
    public void refresh(String url) {
        // Reuses the current instance instead of pushing a new one, so the history depth is
        // unchanged; a page must have been loaded first.
        if (loadingListener != null) {
            loadingListener.onStart();
        }
        currentWeexInstance.refreshInstance(url);
    }

    /**
     * 加载模版，并渲染
     */
    public void load(String url) {
        // Uses an empty namespace, no params or init params, and the APPEND_ASYNC strategy.
        load("", url, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void load(String url, Map<String, Object> params) {
        load("", url, params, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void load(String namespace, String url, Map<String, Object> params, String initParams, WXRenderStrategy initResourceNetMode) {
        // A null or empty URL returns before any instance is created, so no page is pushed and the
        // loading listener does not start; loadWithInterceptor relies on this to drop rejected
        // URLs.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WXSDKInstance weexInstance = createWeexInstance();
        weexInstance.renderByUrl(namespace, url, params, initParams, initResourceNetMode);
    }

    /**
     * 加载本地模版，并渲染
     */
    public void loadLocal(String url) {
        // Unlike load, there is no empty check, so an instance is pushed and the loading listener
        // starts whatever the URL is.
        WXSDKInstance weexInstance = createWeexInstance();
        weexInstance.render(url);
    }

    public void loadLocal(String namespace, String url, Map<String, Object> params, String initParams, WXRenderStrategy initResourceNetMode) {
        WXSDKInstance weexInstance = createWeexInstance();
        weexInstance.render(namespace, url, params, initParams, initResourceNetMode);
    }

    /**
     * A rejected URL becomes null, which load then ignores; an allowed one is replaced by the
     * transformed URL before loading.
     */
    public void loadWithInterceptor(String url) {
        TransformFunction tf = getAvailableInterceptor();
        if (tf != null) {
            InterceptedUrl result = tf.transform(InterceptedUrl.create(url));
            if (result.isAllowed()) {
                // 目前仅对URL
                url = result.getUrl();
            } else {
                url = null;
            }
        }

        load(url);
    }

    /**
     * 设置页面背景色，传入Color.TRANSPARENT为透明背景
     */
    public void setPageBackground(int color) {
        // Applies to every child already added, including an attached error view, and is kept for
        // views created later.
        this.backgroundColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(backgroundColor);
        }
    }

    public void setRenderListener(WeexRenderListener listener) {
        renderListener = listener;
    }

    @Override
    public HyperLoadingListener getLoadingListener() {
        return loadingListener;
    }

    public void setLoadingListener(HyperLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public WXSDKInstance getWeexInstance() {
        return currentWeexInstance;
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.i(TAG, "onException: " + errCode + " : " + msg);
        // One error view: a later error moves it on top instead of adding it twice.
        if (errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        // Match-parent size covers the page beneath it; being the top child, it is what refresh or
        // goBack removes first.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (renderListener != null) {
            renderListener.onException(instance, errCode, msg);
        }
        // The loading indicator stops for failed renders as well as successful ones.
        if (loadingListener != null) {
            loadingListener.onStop();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        if (renderListener != null) {
            renderListener.onRefreshSuccess(instance, width, height);
        }
        if (loadingListener != null) {
            loadingListener.onStop();
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        if (renderListener != null) {
            renderListener.onRenderSuccess(instance, width, height);
        }
        if (loadingListener != null) {
            loadingListener.onStop();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        Log.i(TAG, "onViewCreated: " + getWidth() + " X " + getHeight());
        // Any color other than white is used as is; for example, Color.TRANSPARENT gives a
        // see-through page.
        view.setBackgroundColor(backgroundColor == Color.WHITE ? getBackgroundFromTheme() : backgroundColor);
        // Appended last, so the page's view sits at the top, matching the top of weexInstances.
        addView(view);
        if (renderListener != null) {
            renderListener.onViewCreated(instance, view);
        }
    }

    @Override
    public boolean canGoBack() {
        // One child is the root page; more than one means there is history to go back to. An error
        // view is a child with no page of its own, and a page still loading has no child yet.
        return getChildCount() > 1 && weexInstances.size() > 1;
    }

    @Override
    public void goBack() {
        if (!canGoBack()) {
            return;
        }
        // The page left is popped; the one now on show becomes current.
        WXSDKInstance left = weexInstances.pop();
        // The left page is destroyed and unbound from this container before its view is removed.
        left.onActivityDestroy();
        HyperHelper.unbindContainer(left.getInstanceId());
        // canGoBack required at least two entries, so after the pop the page below becomes
        // current.
        currentWeexInstance = weexInstances.empty() ? null : weexInstances.peek();
        // Removes the top child, which is the view of the popped page.
        removeViewAt(getChildCount() - 1);
    }


    @Override
    public HyperFinishListener getFinishListener() {
        return finishListener;
    }

    public void setFinishListener(HyperFinishListener transformFunction) {
        this.finishListener = transformFunction;
    }

    public TransformFunction getUrlInterceptor() {
        return interceptor;
    }

    public void setUrlInterceptor(TransformFunction transformFunction) {
        this.interceptor = transformFunction;
    }

    public void setHistoryChangedListener(HistoryChangedListener listener) {
        this.historyChangedListener = listener;
    }

    /**
     * A null result means loadWithInterceptor loads the URL unchanged.
     */
    public TransformFunction getAvailableInterceptor() {
        if (interceptor != null) {
            return interceptor;
        }

        // 获取默认全局
        return HyperHelper.getDefaultInterceptor();
    }

}
