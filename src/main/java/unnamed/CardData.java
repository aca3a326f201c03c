package unnamed;

import com.cyvonex.fengxiao.app.main.model.RoomClassType;

/**
 * One outcome of entering a class: its type, and what the screen it opens needs (the LiveAttribute
 * or the playback data, the TV page's URL, or the error text).
 */
public class CardData {
    public final RoomClassType type;
    public Object data;
    public String url;
    public String errorMsg;
    public String roomId;
    public String lessonId;
    public String courseId;

    public CardData(RoomClassType type) {
        this.type = type;
    }

    public RoomClassType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
