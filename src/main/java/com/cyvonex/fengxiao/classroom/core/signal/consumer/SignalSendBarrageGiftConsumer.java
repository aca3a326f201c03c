/*
 * Converts a barrage-gift signal into a DanmuBean and passes it to the callback. The signal is
 * encoded to a JSON string, and the sender's uname plus the gift's url, name and count are read
 * from it. The bean is delivered on every path, including when parsing fails.
 */
package com.cyvonex.fengxiao.classroom.core.signal.consumer;

import com.cyvonex.fengxiao.base.bean.DanmuBean;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ClassroomCallbacks;
import unnamed.ClassroomSignalDependencies;
import unnamed.AbsClassRoomSignal;

public class SignalSendBarrageGiftConsumer extends ClassSignalConsumer<ClassRoomSignals.SignalSendBarrageGift> {
    public final ClassroomCallbacks.Callback callback;
    public final IClassroomSignalHelper<? extends AbsClassRoomSignal> classroomSignalHelper;

    public SignalSendBarrageGiftConsumer(ClassroomSignalDependencies dependencies) {
        callback = dependencies.getCallback();
        classroomSignalHelper = dependencies.getSignalHelper();
    }

    @Override
    public void consume(ClassRoomSignals.SignalSendBarrageGift t) {
        // Created before the try so the callback gets a bean even after a failure; fields not
        // reached by then keep whatever DanmuBean starts with.
        DanmuBean danmuBean = new DanmuBean();

        try {
            JSONObject jsonObject = new JSONObject(ClassRoomSignals.Encoder.encode(classroomSignalHelper, t));
            String uname = jsonObject.optString("uname");
            // Unlike optString, getJSONObject throws JSONException when "gift" is missing or not
            // an object, which skips every setter below.
            JSONObject giftObject = jsonObject.getJSONObject("gift");
            String giftUrl = giftObject.optString("url");
            String giftName = giftObject.optString("name");
            String countString = giftObject.optString("count");
            danmuBean.setUrl(giftUrl);
            danmuBean.setContent(giftName);
            danmuBean.setName(uname);
            // optString yields "" for a missing count, and parseInt then throws
            // NumberFormatException, which is caught below alongside JSONException.
            danmuBean.setCount(Integer.parseInt(countString));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        callback.sendBarrageGift(danmuBean);
    }
}
