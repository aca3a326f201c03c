/*
 * Shows a fixed load-failure message as centered text; every constructor runs init after super, so
 * the text and gravity are set however the view is built.
 */
package com.cyvonex.libs.hyper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 基本错误文案
 */
public class DefaultErrorView extends androidx.appcompat.widget.AppCompatTextView {

    public static final String ERROR_TIP = "加载失败...";

    public DefaultErrorView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the superclass constructor, so text or gravity given through XML attributes is
     * replaced by these values.
     */
    private void init() {
        setGravity(Gravity.CENTER);
        setText(ERROR_TIP);
    }

    public DefaultErrorView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public DefaultErrorView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

}
