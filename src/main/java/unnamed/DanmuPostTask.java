package unnamed;

import com.cyvonex.fengxiao.base.bean.DanmuBean;

/**
 * Defers sending one danmu bean through DanmakuManager.postDanmu until the task is run.
 */
public class DanmuPostTask implements Runnable{

    public final DanmakuManager owner;
    public final DanmuBean bean;

    public DanmuPostTask(DanmakuManager owner, DanmuBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.postDanmu(bean);
    }
}
