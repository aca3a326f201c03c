/*
 * Fills a comment fragment's tag list from a tag response, then resets its three background
 * states. Tags are appended only when the status is the string "1", but the three changeBG calls
 * run either way. Errors and completion do nothing, so a failed request leaves the list and the
 * backgrounds unchanged.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.CommentFragment;
import com.cyvonex.fengxiao.app.live.bean.CommentTagsResponse;

import java.util.List;

public class CommentTagsObserver extends BaseSubscriber<CommentTagsResponse> {

    public final CommentFragment fragment;

    public CommentTagsObserver(CommentFragment commentFragment) {
        fragment = commentFragment;
    }

    @Override
    public void onNext(CommentTagsResponse commentTagsResponse) {
        // The status is compared as a string, so it must not be null here; the data list must also
        // be non-null when the status matches.
        if (commentTagsResponse.getStatus().equals("1")) {
            List<CommentTagsResponse.DataBean> list = commentTagsResponse.getData();
            for (int i = 0; i < list.size(); i++) {
                CommentTagsResponse.DataBean data = list.get(i);
                // Tags are appended rather than replaced, so a second response adds its tags after
                // the ones already held.
                fragment.allList.add(data);
            }
        }
        fragment.changeBG(1);
        fragment.changeBG2(1);
        fragment.changeBG3(1);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
