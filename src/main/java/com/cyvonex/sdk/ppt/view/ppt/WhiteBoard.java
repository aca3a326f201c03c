/*
 * A FrameLayout that inflates a slide image layer and a stroke layer and forwards calls to both,
 * keeping them in step. scroll passes the same virtual offset to both layers. clean empties both,
 * while cleanDrawable removes only the image. The presenter is created during construction and
 * detached when the view leaves the window.
 */
package com.cyvonex.sdk.ppt.view.ppt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvonex.sdk.ppt.R;
import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.presener.PPTShowPrestener;

import java.util.Map;

/**
 * 白板，里面有两层，不过都是 view
 * 一层是 PPT画面，一层是画笔
 */
public class WhiteBoard extends FrameLayout {
    // presenter
    public PPTShowPrestener pptShowPrestener;

    // 下位机，PPT画面
    public PPTImageView screen;
    // 上位机，画笔
    public DrawingBoard drawingBoard;

    public WhiteBoard(@NonNull Context context) {
        this(context, null);
    }

    public WhiteBoard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBoard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The inflated layout must contain views with ids screen and drawingBoard of types
        // PPTImageView and DrawingBoard; otherwise these fields end up null or the assignment
        // throws ClassCastException.
        LayoutInflater.from(getContext()).inflate(R.layout.white_board_layout, this);
        screen = findViewById(R.id.screen);
        drawingBoard = findViewById(R.id.drawingBoard);

        // The presenter receives this board only after both layers are found, so it can use them
        // from the start.
        pptShowPrestener = new PPTShowPrestener(this);
    }

    public void next() {
    }

    public void last() {
    }

    public void clean() {
        screen.setImageDrawable(null);
        drawingBoard.clean();
    }

    public void cleanDrawable() {
        screen.setImageDrawable(null);
    }

    public void draw(Map<String, PPTInfo.Line> data) {
        drawingBoard.draw(data);
    }

    public void show(@NonNull Drawable drawable){
        screen.setImageDrawable(drawable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(pptShowPrestener != null) {
            pptShowPrestener.detachView();
        }
    }

    public PPTShowPrestener getPresenter() {
        return pptShowPrestener;
    }

    public void scroll(int scrolledY) {
        screen.setScrollHeight(scrolledY);
        drawingBoard.scroll(scrolledY);
    }
}
