package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvonex.app.debug.R;

import java.util.List;
import java.util.Map;

/**
 * 环境选择界面，表示层
 *
 */
public class DebugEnvPresenter implements EnvSelectListener, DetachListener {

  public Context context;
  public DataUpdateListener view;

  public ExtendedListener envHelper;

  public String selectedEnv;
  public List<EnvConfig> envList;

  // 初始化数据
  public DebugEnvPresenter(Context context, DataUpdateListener view) {
    // Keeps the application context so the presenter does not hold the screen that created it; the
    // original context is still passed on to build the helper.
    this.context = context.getApplicationContext();
    this.view = view;
    loadEnvState(context);
  }

  // 获取环境数据
  public final void loadEnvState(Context context) {
    // Registers this presenter with the helper; onDetach undoes it, so a presenter must be
    // detached once before it is dropped.
    envHelper = new AppContextHolder(context, this);
    selectedEnv = EnvRepository.getInstance(this.context).getSelectedEnv();
    envList = EnvRepository.getInstance(this.context).getEnvList();
    // Pushes the stored selection and list to the view at once, so the view is filled before any
    // selection arrives.
    this.view.updateData(selectedEnv, envList);
  }

  // 选择环境
  @Override
  public void onEnvSelected(String name) {
    if (envList == null) {
      Toast.makeText(context, context.getString(R.string.lib_debug_debug_select_env_params_error_notice), Toast.LENGTH_LONG).show();
      return;
    }

    if (view == null) {
      return;
    }

    // Lookup is by exact name; a null name only matches an entry whose name is also null.
    EnvConfig env = findEnv(name);
    if (env == null) {
      Toast.makeText(context, context.getString(R.string.lib_debug_debug_select_env_not_exist_notice), Toast.LENGTH_LONG).show();
      return;
    }

    // The confirm dialog needs an activity; any other kind of view gets no dialog and no feedback.
    if (view instanceof AppCompatActivity) {
      AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) view);
      builder.setTitle(context.getString(R.string.lib_debug_debug_select_env_params_title));
      builder.setMessage(formatParams(env));
      builder.setPositiveButton(context.getString(R.string.lib_debug_debug_ok), new EnvParamsOkListener(this, env));
      builder.setNegativeButton(context.getString(R.string.lib_debug_debug_cancel), null);
      builder.show();
    }
  }

  // 获取环境 key 值对数据
  public final String formatParams(EnvConfig env) {
    StringBuilder stringBuilder = new StringBuilder();
    // Entries with an empty or null key are skipped, and lines are joined with newlines only
    // between kept entries, e.g. {a=1, b=2} gives "a=1\nb=2".
    for (Map.Entry<String, String> entry : env.params.entrySet()) {
      final String key = entry.getKey();
      final String value = entry.getValue();
      if (TextUtils.isEmpty(key)) {
        continue;
      }
      if (stringBuilder.length() > 0) {
        stringBuilder.append("\n");
      }
      stringBuilder.append(key).append("=").append(value);
    }
    return stringBuilder.toString();
  }

  // 根据环境名找到环境信息
  public final EnvConfig findEnv(String name) {
    if (envList == null) {
      return null;
    }
    for (EnvConfig item : envList) {
      // Null entries in the list are tolerated and skipped.
      if (item == null) {
        continue;
      }
      if (TextUtils.equals(item.name, name)) {
        return item;
      }
    }
    return null;
  }

  // 调用这个方法后该实例作废，必须重新 new 一个新的实例
  @Override
  public void onDetach(DataUpdateListener view) {
    // After this the view is null, so onEnvSelected returns without effect.
    this.view = null;
    this.envHelper.removeListener(this);
  }
}
