/*
 * AppCompatEditText that behaves like its parent except on Android 8.1 (API 27), where it reports
 * no default movement method.
 */
package com.cyvonex.fengxiao.base.view;

import android.content.Context;
import android.os.Build;
import android.text.method.MovementMethod;
import android.util.AttributeSet;

public class VKEditText extends androidx.appcompat.widget.AppCompatEditText {
    public VKEditText(Context context) {
        super(context);
    }

    public VKEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VKEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 返回是否可以编辑
     */
    @Override
    public boolean getDefaultEditable() {
        return super.getDefaultEditable();
    }

    /**
     * 返回 movementMethod(目前仅针对8.1手机)
     */
    @Override
    public MovementMethod getDefaultMovementMethod() {
        // Returning null removes the arrow-key movement method an editable text view normally
        // gets, on this one API level only; every other level keeps the superclass default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return null;
        } else {
            return super.getDefaultMovementMethod();
        }
    }

}
