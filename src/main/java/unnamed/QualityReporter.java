/*
 * Task that logs the live SDK's current receive rate in kbps and passes it to the room manager's
 * quality handler.
 */
package unnamed;

import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.cyvonex.fengxiao.app.live.RoomManager;

public class QualityReporter implements Runnable {
  public final RoomManager roomManager;
  
  public QualityReporter(RoomManager roomManager) {
    this.roomManager = roomManager;
  }
  
  @Override
  public void run() {
    // Does nothing when the SDK has no quality data yet. The data is fetched again for each use.
    if (ILiveRoomManager.getInstance().getQualityData() != null) {
      Logger.log("getRecvKbps:" + ILiveRoomManager.getInstance().getQualityData().getRecvKbps());
      roomManager.qoeHandler.enterInt(ILiveRoomManager.getInstance().getQualityData().getRecvKbps(),"dvf");
    }
  }
}
