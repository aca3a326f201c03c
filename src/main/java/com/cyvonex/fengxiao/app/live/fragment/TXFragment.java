/*
 * Fragment that inflates the live room layout, keeps its LiveContentView and passes configuration
 * to it.
 */
package com.cyvonex.fengxiao.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvonex.fengxiao.app.live.LiveContentView;
import com.cyvonex.fengxiao.base.view.BaseFragment;
import com.cyvonex.sdk.R;
import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.jk.IJKCallback;

import unnamed.Logger2;

public class TXFragment extends BaseFragment {
    public LiveContentView liveContentView;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.logInfo("RankFragment CreateView");
        View view = inflater.inflate(R.layout.activity_liveroom, container, false);
        liveContentView = view.findViewById(R.id.liveContentView);
        return view;
    }
    /**
     * Both arguments go unchanged to the content view, so this must run after onCreateView; before
     * that liveContentView is null and the call throws NullPointerException.
     */
    public void setConfig(JKConfig config, IJKCallback callback){
        liveContentView.setConfig(config,callback);
    }
}
