/*
 * Frame layout that inflates the web courseware layout into itself and creates the presenter that
 * drives it, handing the presenter this view.
 */
package com.cyvonex.sdk.ppt.view.webppt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvonex.sdk.ppt.R;
import com.cyvonex.sdk.ppt.presener.PPTWebShowPrestener;

/**
 * 动态课件，两种容器：DynamicSlideView 与 DynamicCourseView
 */
public class WebPPTLayout extends FrameLayout {

    public PPTWebShowPrestener webShowPrestener;

    public WebPPTLayout(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and presenter
        // creation run once whichever is used.
        this(context, null);
    }

    public WebPPTLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebPPTLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation comes first, so the child views already exist when the presenter is
        // constructed with this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.web_ppt_layout, this);
        webShowPrestener = new PPTWebShowPrestener(this);
    }

    public PPTWebShowPrestener getPresenter() {
        return webShowPrestener;
    }
}
