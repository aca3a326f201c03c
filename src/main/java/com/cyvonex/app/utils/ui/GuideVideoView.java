/*
 * Video view that sizes and shifts itself from screen and video dimensions. Construction paints a
 * white background, reads the default display's width and height, and installs a
 * GuideVideoPreparedListener given this view and the WindowManager. onMeasure uses mLayoutWidth
 * and mLayoutHeight once either is positive, and layout shifts the view by half the gap between r
 * or b and the video's real size, picking the axis by comparing ratioW with ratioH; apart from the
 * screen size, these public fields are not written in this class.
 */
package com.cyvonex.app.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.VideoView;

import unnamed.GuideVideoPreparedListener;

public class GuideVideoView extends VideoView {
    public int mLayoutWidth;//实际显示的宽度
    public int mLayoutHeight;//实际显示的高度
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public int mVideoRealWidth;//视频源的宽度
    public int mVideoRealHeight;//视频源的高度
    public float ratioW;//屏幕宽度/视频源的宽度比
    public float ratioH;//屏幕高度/视频源的高度比

    public GuideVideoView(Context context) {
        this(context, null);
    }

    public GuideVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        init();
    }

    /**
     * Returns 0 when isNavigationBarShow reports no bar; otherwise returns the system
     * navigation_bar_height dimension in pixels.
     */
    public final int getNavigationBarHeight(WindowManager windowManager) {
        if (!isNavigationBarShow(windowManager)) return 0;
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void init() {
        // 1.获取 WindowManager
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // 2.获取屏幕的宽度和高度
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 3.在准备好后获得视频的真实宽高
        setOnPreparedListener(new GuideVideoPreparedListener(this, windowManager));
    }

    private boolean isNavigationBarShow(WindowManager windowManager) {
        // From API 17 a bar is assumed when the real display height differs from the usable
        // height; older devices are assumed to have one only when they have neither a permanent
        // menu key nor a back key.
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean flag = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
            boolean deviceHasKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !(flag || deviceHasKey);
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // 4.根据视频的真实宽高让视频居中显示
        int offset;
        if (ratioW >= ratioH) {//以宽为基准
            // Example: r 1080 and a real width of 1440 give offset -180, so the view is laid out
            // from l+180 to 1260; a real width of 0 leaves the bounds unchanged.
            offset = mVideoRealWidth == 0 ? 0 : (r - mVideoRealWidth) / 2;
            super.layout(l - offset, t, r - offset, b);
        } else {//以高为基准
            offset = mVideoRealHeight == 0 ? 0 : (b - mVideoRealHeight) / 2;
            super.layout(l, t - offset, r, b - offset);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 将上面算出来的高度设置进去。这样视频就能全屏铺满
        if (mLayoutWidth > 0 || mLayoutHeight > 0) {
            // Both stored values are used even if only one is positive, so the other dimension may
            // be measured as 0.
            setMeasuredDimension(mLayoutWidth, mLayoutHeight);
        } else {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }

    /**
     * Re-reads the screen size and installs a new prepared listener before restarting playback.
     */
    public void restructure() {
        init();
        start();
    }

    public void setVideoUriAndStart(Uri uri) {
        setVideoURI(uri);
        start();
    }
}
