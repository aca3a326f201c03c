package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.app.login.bean.RegisterResponse;
import org.greenrobot.eventbus.EventBus;

/**
 * 持久化登录的用户数据
 *
 */

public class UserSessionSaver {

    /**
     * Assumes a response with data; a null data part fails before anything is saved.
     */
    public void saveLogin(Context context, LoginResponse loginResponse) {
        LoginResponse.DataBean dataBean = loginResponse.getData();
        String token = dataBean.getToken();
        int accountId = dataBean.getAccountId();
        String mobile = dataBean.getMobile();
        String pic = dataBean.getAvatar();
        saveUserInfo(context, token, accountId, mobile, pic);
        // Other screens are told to close only after the session has been written.
        notifyFinishAll();
    }

    public void saveRegister(Context context, RegisterResponse registerResponse) {
        RegisterResponse.DataBean registerBean = registerResponse.getData();
        String token = registerBean.getToken();
        int accountId = registerBean.getAccountId();
        String mobile = registerBean.getMobile();
        String pic = registerBean.getAvatar();
        saveUserInfo(context, token, accountId, mobile, pic);
        notifyFinishAll();
    }

    public final void saveUserInfo(Context context, String token, int accountId, String mobile, String pic) {
        // commit writes synchronously, so the login state is stored before the finish event is
        // posted.
        SharedPreferences perPreferences = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = perPreferences.edit();
        edit.putString("token", token);
        edit.putInt("accountId", accountId);
        edit.putString("mobile", mobile);
        edit.putString("pic", pic);
        edit.putBoolean("is_login", true);
        edit.commit();
        ApiClient.setToken(token);
    }


    public final void notifyFinishAll() {
        FinishAllEvent finishAllEvent = new FinishAllEvent("finishAll");
        EventBus.getDefault().post(finishAllEvent);
    }

}
