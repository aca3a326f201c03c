/*
 * Implements LiveApi by forwarding each call to a LiveService created from ApiClient's Retrofit
 * instance on every call, and returns that service's Observable unchanged. Most methods pass their
 * arguments straight through, while sendGift and changeLine first build request objects. Nothing
 * is cached or kept between calls, so the returned Observables carry all the work.
 */
package unnamed;

import android.os.Build;

import io.reactivex.Observable;

import com.cyvonex.fengxiao.app.live.PersonalBanResponse;
import com.cyvonex.fengxiao.app.live.bean.BalanceResponse;
import com.cyvonex.fengxiao.app.live.bean.ChangeLineLogRequst;
import com.cyvonex.fengxiao.app.live.bean.ChangeLineLogResponse;
import com.cyvonex.fengxiao.app.live.bean.ChooseResponse;
import com.cyvonex.fengxiao.app.live.bean.FilterWordsResponse;
import com.cyvonex.fengxiao.app.live.bean.SendGiftRequst;
import com.cyvonex.fengxiao.app.live.bean.SendGiftResponse;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

public class LiveApiClient implements LiveApi {

    @Override
    public Observable<BalanceResponse> getBalance(String roomid) {
        return ApiClient.getRetrofit().create(LiveService.class).getBalance(roomid);
    }

    @Override
    public Observable<PersonalBanResponse> getPersonalBan(String account, String type, String toAccount) {
        return ApiClient.getRetrofit().create(LiveService.class).getPersonalBan(account, type, toAccount);
    }

    @Override
    public Observable<ChooseResponse> choose(String roomid, String vendors) {
        return ApiClient.getRetrofit().create(LiveService.class).choose(roomid, vendors);
    }

    @Override
    public Observable<SendGiftResponse> sendGift( int lessonId, int giftCount, GiftInfo giftId) {
        // Builds a gift request for the lesson, marked "payout", with a single gift entry that
        // takes the count and the kind from the given GiftInfo.
        SendGiftRequst requst = new SendGiftRequst();
        requst.setLessonId(lessonId);
        requst.setToMark("payout");
        SendGiftRequst.GiftInfoBean giftInfoBean = new SendGiftRequst.GiftInfoBean();
        giftInfoBean.setGiftCount(giftCount);
        giftInfoBean.setKind(giftId.getKind());
        // The serial is the current time in milliseconds as text, so two sends in the same
        // millisecond get the same value.
        giftInfoBean.setSn(System.currentTimeMillis() + "");
        giftInfoBean.setType("STANDARD_GIFT");
        requst.setGiftInfo(giftInfoBean);
        Logger2.logInfo("okhttp ->" + giftInfoBean.toString());
        return ApiClient.getRetrofit().create(LiveService.class).sendGift(requst);
    }

    @Override
    public Observable<FilterWordsResponse> getFilterWords() {
        return ApiClient.getRetrofit().create(LiveService.class).getFilterWords();
    }

    @Override
    public Observable<ChangeLineLogResponse> changeLine(String lessonid, boolean isInit, String targetVendor) {
        ChangeLineLogRequst requst = new ChangeLineLogRequst();
        requst.setClientType("");
        requst.setClientVersion("");
        // lessonid must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any request is built or sent.
        requst.setLessonId(Integer.parseInt(lessonid));
        if(isInit){
            requst.setMode("INIT");
        }else{
            requst.setMode("SWITCH");
        }

        requst.setOsType("android");
        // The OS version is sent as the numeric SDK level, for example "28", not as a release
        // name.
        requst.setOsVersion(Build.VERSION.SDK_INT + "");
        requst.setRole("STUDENT");
        requst.setTargetVendor(targetVendor);

        return ApiClient.getRetrofit().create(LiveService.class).changeLineLog(requst);
    }

}
