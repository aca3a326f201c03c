/*
 * Stores and looks up rows of the cmd table through Room. insert hands entities to an insertion
 * adapter inside a single transaction. findById runs a one-row query bound to the id and copies
 * the id, content, state and time columns into a new CommandEntity, returning null when no row
 * matches.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class CommandDaoImpl implements CmdDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CommandEntity> __insertionAdapterOfCommandEntity;

    public CommandDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommandEntity = new CommandInsertionAdapter(this, __db);
    }

    @Override
    public void insert(CommandEntity... cmds) {
        // The transaction makes a multi-entity insert all or nothing. If any row throws,
        // setTransactionSuccessful is skipped, and endTransaction then rolls back the rows already
        // written.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfCommandEntity.insert(cmds);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public CommandEntity findById(String commandId) {
        String _sql = "SELECT * FROM cmd WHERE id = ? LIMIT 1";
        // Takes a pooled query with one bind slot; the release in the finally block hands it back
        // to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as SQL NULL. Because id = NULL is never true in SQL, no row matches
        // and the method returns null.
        if (commandId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, commandId);
        }

        Cursor _cursor = this.__db.query(_statement);

        CommandEntity _found;
        try {
            // Each column index is looked up by name once. getColumnIndexOrThrow throws if any of
            // the four columns is missing from the result.
            int _cursorIndexOfCommandId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            CommandEntity _result;
            // LIMIT 1 means only the first row is ever read. An empty cursor gives null, not an
            // empty entity.
            if (_cursor.moveToFirst()) {
                _result = new CommandEntity();
                String _tmpCommandId;
                _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
                _result.setCommandId(_tmpCommandId);
                _tmpCommandId = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpCommandId);
                int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmp);
                long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
            } else {
                _result = null;
            }

            _found = _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees both, even when
            // reading a column throws.
            _cursor.close();
            _statement.release();
        }

        return _found;
    }
}
