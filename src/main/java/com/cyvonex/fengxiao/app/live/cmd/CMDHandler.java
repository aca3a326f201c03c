/*
 * View model that holds danmuLiveData, a LiveData of DanmuBean, reachable through both the static
 * danmuDataOf and the getter. handleCommand runs each accepted command on a new thread of its own
 * as a CommandTask, which gets this handler, the command and the flag.
 */
package com.cyvonex.fengxiao.app.live.cmd;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvonex.fengxiao.base.bean.DanmuBean;

import unnamed.CommandTask;

public class CMDHandler extends AndroidViewModel {
    public MutableLiveData<DanmuBean> danmuLiveData = new MutableLiveData<>();

    public CMDHandler(@NonNull Application application) {
        super(application);
    }

    public static MutableLiveData danmuDataOf(CMDHandler handler) {
        return handler.danmuLiveData;
    }

    public void handleCommand(String command, boolean flag) {
        // Empty input and the text "null" in any letter case are dropped, and no thread is started
        // for them.
        if (!TextUtils.isEmpty(command) && !command.equalsIgnoreCase("null")) {
            new Thread(new CommandTask(this, command, flag)).start();
        }
    }

    public MutableLiveData<DanmuBean> getDanmuLiveData() {
        return danmuLiveData;
    }

}
