/*
 * Confirm-button handler for picking a debug environment: it stores the environment's name as the
 * current one, shows a notice, and refreshes the list view.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.debug.R;

public class EnvParamsOkListener implements DialogInterface.OnClickListener {
    public final EnvConfig env;
    public final DebugEnvPresenter owner;

    public EnvParamsOkListener(DebugEnvPresenter owner, EnvConfig env) {
        this.owner = owner;
        this.env = env;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        // The choice is persisted through the repository singleton. The notice shown next says the
        // app must restart, so the running app keeps using its current environment until then.
        EnvRepository.getInstance(owner.context).setCurrentEnv(env.name);
        Toast.makeText(owner.context,
                       owner.context.getString(R.string.lib_debug_debug_select_env_restart_app_notice),
                       Toast.LENGTH_LONG).show();
        // Passes the new current name together with the presenter's full list, so the view can
        // mark the chosen entry.
        owner.view.updateData(env.name, owner.envList);
    }
}
