package unnamed;

import androidx.annotation.Keep;

/**
 * Base of every classroom signal bean: "type" names the signal and picks its bean and consumer.
 */
@Keep
public abstract class AbsClassRoomSignal {
    public String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
