/*
 * Room entity for table cmd that stores one command per row: a text id as primary key, its
 * content, an int state and a long time, read and written through plain getters and setters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 存儲信息
 */
@Entity(tableName = "cmd")
public class CommandEntity {
    @PrimaryKey()
    @NonNull
    @ColumnInfo(name = "id")
    public String commandId;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "state")
    public int state;

    @ColumnInfo(name = "time")
    public long time;

    public String getContent() {
        return content;
    }

    public String getCommandId() {
        return commandId;
    }

    public int getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
