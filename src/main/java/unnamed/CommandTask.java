package unnamed;

import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;
import com.cyvonex.fengxiao.base.bean.DanmuBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one command of the room off the main thread: a text barrage or an emoji becomes a
 * DanmuBean on the handler's danmu LiveData; every other type is a teacher signal, handed to the
 * classroom component on the main thread.
 */
public class CommandTask implements Runnable {
    public final CMDHandler handler;
    public final String command;
    public final boolean flag;

    public CommandTask(CMDHandler handler, String command, boolean flag) {
        this.handler = handler;
        this.command = command;
        this.flag = flag;
    }

    @Override
    public void run() {
        JSONObject json;
        try {
            json = new JSONObject(command);
        } catch (JSONException e) {
            Logger.d("CommandTask", "not a command: " + command);
            return;
        }
        // optString gives "" for a missing type, which falls through to the teacher-signal branch.
        String type = json.optString("type");
        if ("barrage".equals(type) || "emoji".equals(type)) {
            DanmuBean bean = new DanmuBean();
            bean.setName(json.optString("uname"));
            bean.setUrl(json.optString("profliePhotoUrl"));
            if ("barrage".equals(type)) {
                bean.setType(0);
                bean.setContent(json.optString("content"));
            } else {
                bean.setType(1);
                JSONObject emoji = json.optJSONObject("emoji");
                // An emoji message without an emoji object gets empty content.
                bean.setContent(emoji == null ? "" : emoji.optString("img"));
            }
            // postValue, because this runs off the main thread; a quick burst may deliver only the
            // last bean.
            CMDHandler.danmuDataOf(handler).postValue(bean);
        } else {
            // The raw command string is handed on, not the parsed JSON.
            MainHandler.getInstance().post(() -> AppContext.getInstance().getChatController().showQuestion(command));
        }
    }
}
