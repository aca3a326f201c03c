/*
 * LoadSir status callback whose view is the error layout; because onReloadEvent returns true, a
 * tap on it is consumed and never reaches the page's reload listener.
 */
package com.cyvonex.fengxiao.base.LoadSir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.cyvonex.fengxiao.base.R;

public class LoadCallBack extends Callback {

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;//默认false，返回true时拦截事件传递
    }


    @Override
    public int onCreateView() {
        return R.layout.layout_error;
    }
}
