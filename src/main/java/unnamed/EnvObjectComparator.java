/*
 * Comparator that puts EnvObject entries in ascending order of number. The activity it holds is
 * not read in compare.
 */
package unnamed;

import com.cyvonex.app.debug.config.view.SelectEnvActivity;
import com.cyvonex.app.debug.config.view.model.EnvObject;

import java.util.Comparator;

/**
 * 环境列表按编号从小到大排列
 */
public class EnvObjectComparator implements Comparator<EnvObject> {
    public final SelectEnvActivity activity;

    public EnvObjectComparator(SelectEnvActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(EnvObject o1, EnvObject o2) {
        // Integer.compare avoids the overflow that subtracting one number from the other could
        // give.
        return Integer.compare(o1.number, o2.number);
    }
}
