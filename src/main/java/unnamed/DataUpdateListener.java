package unnamed;

import java.util.List;

/**
 * 数据更新监听
 */
public interface DataUpdateListener {
    /**
     * 数据更新
     *
     * @param tableName 更新表名
     * @param entity    更新数据
     */
    void updateData(String tableName, List<EnvConfig> entity);
}
