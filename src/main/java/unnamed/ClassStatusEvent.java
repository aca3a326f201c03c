/*
 * Event carrying a class status value, with a count and a message set after construction. The
 * constructor sets statusKey to "roomStatus".
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.ClassStatuEnum;

public class ClassStatusEvent {
	public ClassStatuEnum status;
	public int count;
	public String message;
	public String statusKey;

	public ClassStatusEvent(ClassStatuEnum status) {
		this.status = status;
		statusKey = "roomStatus";
	}

	public ClassStatuEnum getStatus() {
		return status;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
