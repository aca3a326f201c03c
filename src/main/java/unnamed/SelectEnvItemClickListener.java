/*
 * Passes the name of a tapped environment item to the activity's presenter when that presenter
 * implements EnvSelectListener.
 */
package unnamed;

import android.view.View;

import com.cyvonex.app.debug.config.view.SelectEnvActivity;
import com.cyvonex.app.debug.config.view.adapter.SelectEnvAdapter;
import com.cyvonex.app.debug.config.view.model.EnvObject;

/**
 * 点中的环境交给表示层
 */
public class SelectEnvItemClickListener implements SelectEnvAdapter.OnItemClickListener {
    public final SelectEnvActivity activity;

    public SelectEnvItemClickListener(SelectEnvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, EnvObject item) {
        // Any other presenter type, or a null one, makes the tap do nothing, since instanceof is
        // false for null.
        if (activity.mPresent instanceof EnvSelectListener) {
            ((EnvSelectListener) activity.mPresent).onEnvSelected(item.name);
        }
    }
}
