/*
 * Room data-access interface for the cmd table: inserts any number of commands and looks one up by
 * id.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao public interface CmdDao {
    /**
     * IGNORE skips a row whose key already exists instead of failing the whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE) void insert(CommandEntity... entities);

    @Query("SELECT * FROM cmd WHERE id = :cid LIMIT 1")
    CommandEntity findById(String cid);
}
