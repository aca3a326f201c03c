package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;

public class ShareDismissListener implements DialogInterface.OnDismissListener {
  public final ShareUtils host;
  public final ShareChannel channel;
  public final ShareResult result;
  public final Activity activity;

  public ShareDismissListener(ShareUtils shareUtils, ShareChannel shareChannel, ShareResult resultMessage, Activity currentActivity) {
    this.host = shareUtils;
    this.channel = shareChannel;
    this.result = resultMessage;
    this.activity = currentActivity;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // The result is reported before the host activity closes, so listeners run while the activity
    // still exists.
    ShareManager.getInstance().notifyResult(this.channel, this.result);
    this.activity.finish();
  }
}
