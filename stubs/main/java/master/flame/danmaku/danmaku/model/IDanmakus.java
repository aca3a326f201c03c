// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.IDanmakus (served by no
// registry): a set of comments, as a parser hands them to the view.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
