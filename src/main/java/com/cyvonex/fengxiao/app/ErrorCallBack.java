/*
 * Supplies LoadSir with the error layout id from onCreateView. Before returning it, the method
 * inflates a copy of that layout with the stored context and enables that copy's retry button.
 */
package com.cyvonex.fengxiao.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.kingja.loadsir.callback.Callback;

public class ErrorCallBack extends Callback {

    public Context context;
    public Button button;

    @Override
    public int onCreateView() {
        View viewReaLoad = LayoutInflater.from(context).inflate(R.layout.error, null);
        Button button = viewReaLoad.findViewById(R.id.retry);
        button.setEnabled(true);
        return R.layout.error;
    }

    public ErrorCallBack(Context context) {
        this.context = context;
    }

}
