/*
 * Room-style insertion adapter: createQuery gives the statement, and bind fills its four
 * placeholders from one entity. Because the statement uses OR IGNORE, inserting a command whose id
 * already exists changes nothing and raises no error.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes a CommandEntity into table cmd for CommandDaoImpl; rows whose id is already there are kept.
 */
public final class CommandInsertionAdapter extends EntityInsertionAdapter<CommandEntity> {
    public final CommandDaoImpl dao;

    public CommandInsertionAdapter(CommandDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // The column order here must match the indexes in bind: 1 id, 2 content, 3 state, 4 time.
        return "INSERT OR IGNORE INTO `cmd` (`id`,`content`,`state`,`time`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CommandEntity entity) {
        // A null id or content is bound as SQL NULL, since bindString does not take null.
        if (entity.getCommandId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getCommandId());
        }
        if (entity.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getContent());
        }
        // State and time are primitives and are always bound, as longs.
        statement.bindLong(3, entity.getState());
        statement.bindLong(4, entity.getTime());
    }
}
