package unnamed;

import com.cyvonex.fengxiao.app.bean.ExpBean;
import com.cyvonex.fengxiao.app.live.GiftAdapter;

import java.util.List;

/**
 * Fills the expressions of the gift grid, and shows them if the grid is on them.
 */
public class ExpListSubscriber extends BaseSubscriber<GetResponse<List<ExpBean>>> {
    public final GiftAdapter adapter;

    public ExpListSubscriber(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(GetResponse<List<ExpBean>> response) {
        // Only a status-0 reply with content replaces the list; otherwise the old expressions
        // stay.
        if (response.status == 0 && response.content != null) {
            adapter.expBeans.clear();
            adapter.expBeans.addAll(response.content);
            // Setting the current mode again redraws the grid with the new expressions.
            if (adapter.isSelectMode()) {
                adapter.setSelectMode(true);
            }
        }
    }
}
