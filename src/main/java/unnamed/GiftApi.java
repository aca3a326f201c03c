package unnamed;

import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The gifts a student can send a teacher.
 */
public interface GiftApi {
    @GET("api/v1/gift/list")
    Observable<GetResponse<List<GiftInfo>>> getGiftList();
}
