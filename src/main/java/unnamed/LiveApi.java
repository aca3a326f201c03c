/*
 * Declares the live room's server calls, each returning an io.reactivex Observable of its response
 * type. They cover balance, personal bans, vendor choice, gift sending, filter words and the
 * line-change log.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.PersonalBanResponse;
import com.cyvonex.fengxiao.app.live.bean.BalanceResponse;
import com.cyvonex.fengxiao.app.live.bean.ChangeLineLogResponse;
import com.cyvonex.fengxiao.app.live.bean.ChooseResponse;
import com.cyvonex.fengxiao.app.live.bean.FilterWordsResponse;
import com.cyvonex.fengxiao.app.live.bean.SendGiftResponse;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import io.reactivex.Observable;

/**
 * What the live room asks of the server.
 */
public interface LiveApi {
    Observable<BalanceResponse> getBalance(String roomid);

    Observable<PersonalBanResponse> getPersonalBan(String account, String type, String toAccount);

    Observable<ChooseResponse> choose(String roomid, String vendors);

    Observable<SendGiftResponse> sendGift(int lessonId, int giftCount, GiftInfo giftId);

    Observable<FilterWordsResponse> getFilterWords();

    Observable<ChangeLineLogResponse> changeLine(String lessonid, boolean isInit, String targetVendor);
}
