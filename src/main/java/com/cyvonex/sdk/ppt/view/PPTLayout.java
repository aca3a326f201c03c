/*
 * Shows slides in a FrameLayout whose inflated layout holds two children: a static whiteboard and
 * a web-based dynamic view. The box is sized to the largest 4:3 area that fits. Each child
 * supplies its own presenter once, at construction. update() picks a branch from PPTInfo.action,
 * passes the data to the static or the web presenter, and shows only the child that matches.
 * Listener setters forward to those presenters. isDynamic records whether the last mode switch was
 * to web, and TYPE_CLEAN reads it.
 */
package com.cyvonex.sdk.ppt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvonex.sdk.ppt.R;
import com.cyvonex.sdk.ppt.interfaces.IPPT;
import com.cyvonex.sdk.ppt.interfaces.IPPTStateObserver;
import com.cyvonex.sdk.ppt.interfaces.PPTBitmapLoadListener;
import com.cyvonex.sdk.ppt.interfaces.RetrieveStatusListener;
import com.cyvonex.sdk.ppt.interfaces.ViewStateListener;
import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.presener.PPTShowPrestener;
import com.cyvonex.sdk.ppt.presener.PPTWebShowPrestener;
import com.cyvonex.sdk.ppt.tracker.ITracker;
import com.cyvonex.sdk.ppt.tracker.Tracker;
import com.cyvonex.sdk.ppt.view.ppt.WhiteBoard;
import com.cyvonex.sdk.ppt.view.webppt.WebPPTLayout;

public class PPTLayout extends FrameLayout implements IPPT, IPPTStateObserver {
    public static final String TAG = "PPTLayout";
    //动态ppt
    public WebPPTLayout layout_web_ppt;
    //静态ppt
    public WhiteBoard layout_ppt;

    public PPTShowPrestener pptShowPrestener;
    public PPTWebShowPrestener webPPTShowPrestener;

    public PPTLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public PPTLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PPTLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors call this. Inflating into this view must come first, because the
     * presenters are read from the two child views it creates.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ppt_layout, this);
        layout_ppt = findViewById(R.id.layout_ppt_static);
        layout_web_ppt = findViewById(R.id.layout_web_ppt);
        pptShowPrestener = getPPTShowPrestener(layout_ppt);
        webPPTShowPrestener = getWebPPTShowPrestener(layout_web_ppt);
    }

    private PPTShowPrestener getPPTShowPrestener(WhiteBoard whiteBoard) {
        return whiteBoard.getPresenter();
    }

    private PPTWebShowPrestener getWebPPTShowPrestener(WebPPTLayout webPPTLayout) {
        return webPPTLayout.getPresenter();
    }

    public int mWidth;
    public int mHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int targetWidth = 0;
        int targetHeight = 0;

        // Compares width/height with 4/3 using integers, with no division. For example, 1200x1000
        // gives 3600 <= 4000, so the result is 1200x900; 1600x900 gives 4800 > 3600, so the result
        // is 1200x900.
        if (width * 3 <= height * 4) {
            targetWidth = width;
            targetHeight = width * 3 / 4;
        } else {
            targetWidth = height * 4 / 3;
            targetHeight = height;
        }
        // Keeps the last computed 4:3 size in public fields so other code can read it after
        // measuring.
        mWidth = targetWidth;
        mHeight = targetHeight;

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);

        setMeasuredDimension(childWidthMeasureSpec, childHeightMeasureSpec);
        // Every child is measured at exactly the 4:3 size, whatever it asked for.
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public IPPT getIPPT() {
        return this;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Only the web presenter is released here. The static presenter is cleaned only by a
        // TYPE_INIT update.
        if (null != webPPTShowPrestener) {
            webPPTShowPrestener.release();
        }
    }

    /**
     * 设置ppt加载监听
     */
    @Override
    public void setPPTBitmapLoadListener(PPTBitmapLoadListener listener) {
        if (pptShowPrestener != null) {
            pptShowPrestener.setPPTBitmapLoadListener(listener);
        }
    }

    /**
     * 设置动态ppt 状态消息回调
     */
    @Override
    public void setRetrieveStatusListener(RetrieveStatusListener listener) {
        webPPTShowPrestener.setRetrieveStatusListener(listener);
    }

    /**
     * 设置监听类
     *
     * @param tracker 监听器
     */
    @Override
    public void setTracker(ITracker tracker) {
        // Writes the static Tracker field, so the last call from any PPTLayout replaces the
        // tracker for the whole process, including events from CoursePlayer and DynamicCourseView.
        com.cyvonex.sdk.ppt.tracker.Tracker.setTracker(tracker);
    }

    /**
     * 设置状态监听
     */
    @Override
    public void setViewStateListener(ViewStateListener viewStateListener) {

        // The same listener goes to both presenters, so it gets state from static and dynamic
        // slides alike.
        if (pptShowPrestener != null) {
            pptShowPrestener.setViewStateListener(viewStateListener);
        }

        if (webPPTShowPrestener != null) {
            webPPTShowPrestener.setViewStateListener(viewStateListener);
        }

    }

    public IPPTStateObserver getViewStateListener() {
        return this;
    }

    /**
     * Set true by TYPE_DYNIMIC_INIT and false by TYPE_INIT. Within this class only the TYPE_CLEAN
     * branch reads it.
     */
    public boolean isDynamic;

    /**
     * Dispatches on pptInfo.action. Action 0 falls through on purpose into the static display.
     */
    @Override
    public void update(PPTInfo pptInfo) {
        // Calls toString on pptInfo before anything else, so a null argument throws here.
        Log.d(TAG, "update:" + pptInfo.toString());

        int action = pptInfo.action;
        switch (action) {
            case PPTInfo.TYPE_INIT:
                //设置动态和静态的开关
                isDynamic = false;
                // Clears the static board and releases the web view before the shared branch below
                // renders this same info, so a new session starts from empty views.
                if (pptShowPrestener != null) {
                    pptShowPrestener.clean();
                }
                if (webPPTShowPrestener != null) {
                    webPPTShowPrestener.release();
                }
            case PPTInfo.TYPE_SLIDE_CHANGE:
            case PPTInfo.TYPE_SCROLL:
            case PPTInfo.TYPE_LINES:  //切换或推送静态ppt
                if (pptShowPrestener != null) {
                    pptShowPrestener.update(pptInfo);
                }
                // Static actions always bring the whiteboard to the front and hide the web view,
                // even when the web view was showing.
                layout_ppt.setVisibility(View.VISIBLE);
                layout_web_ppt.setVisibility(View.GONE);

                break;
            case PPTInfo.TYPE_CLEAN:  //动态ppt的size
                // Ignored while in dynamic mode, so a clean cannot reach the hidden static board.
                // Visibility is left as it is.
                if (!isDynamic && pptShowPrestener != null) {
                    pptShowPrestener.update(pptInfo);
                }
                break;
            case PPTInfo.TYPE_DYNIMIC_INIT:  //创建动态ppt
                // Set before the web view is started so that later TYPE_CLEAN updates are skipped.
                isDynamic = true;
                if (webPPTShowPrestener != null) {
                    webPPTShowPrestener.initWebPPT(pptInfo);
                }
                layout_ppt.setVisibility(View.GONE);
                layout_web_ppt.setVisibility(View.VISIBLE);
                break;
            // The four message cases below pass only courseJs to the web presenter and never
            // change visibility or isDynamic.
            case PPTInfo.TYPE_DYNIMIC_STATUS_SET: //用户自己消息
                if (webPPTShowPrestener != null) {
                    webPPTShowPrestener.sendClientStatusSet(pptInfo.courseJs);
                }
                break;
            case PPTInfo.TYPE_DYNIMIC_STATUS_RETRIVES:  //主动获取
                if (webPPTShowPrestener != null) {
                    webPPTShowPrestener.sendClientRetrieveStatus(pptInfo.courseJs);
                }
                break;
            case PPTInfo.TYPE_DYNIMIC_DATA:   //动态ppt的data
                if (webPPTShowPrestener != null) {
                    webPPTShowPrestener.sendDynamicData(pptInfo.courseJs);
                }
                break;
            case PPTInfo.TYPE_DYNIMIC_DATA_ACK:   //动态ppt的证书
                if (webPPTShowPrestener != null) {
                    webPPTShowPrestener.sendDynamicAckData(pptInfo.courseJs);
                }
                break;
        }
    }

}
