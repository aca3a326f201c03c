package unnamed;

import android.view.View;

import com.cyvonex.app.debug.config.view.adapter.SelectEnvAdapter;
import com.cyvonex.app.debug.config.view.model.EnvObject;

/**
 * 列表项的点击交给适配器的 OnItemClickListener
 */
public class AdapterItemClickListener implements View.OnClickListener {
    public final SelectEnvAdapter adapter;
    public final int position;

    public AdapterItemClickListener(SelectEnvAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SelectEnvAdapter.OnItemClickListener listener = SelectEnvAdapter.getOnItemClickListener(adapter);
        if (listener != null) {
            listener.onItemClick(v, (EnvObject) SelectEnvAdapter.getItems(adapter).get(position));
        }
    }
}
