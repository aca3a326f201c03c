/*
 * Time-limited test over view nodes whose timer starts when the object is constructed. test
 * returns 2 only while still within timeoutMillis and when the node reports it is beyond its
 * interval; every other case, an exception included, returns 1.
 */
package unnamed;

public class TimeoutPredicate extends NodeTraversal.ClickHandlerBase<ViewNode> {

    public final ViewScanner.Task owner;
    public final long timeoutMillis;
    public long startTime = SystemClockUtil.elapsedRealtime();

    public TimeoutPredicate(ViewScanner.Task owner, long timeoutMillis) {
        this.owner = owner;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public int test(ViewNode node) {
        try {
            if (SystemClockUtil.elapsedRealtime() - startTime > timeoutMillis) {
                return 1;
            }
            if (node.isBeyondInterval()) {
                return 2;
            }
        } catch (Exception e) {
            // 出错时按超时处理
        }

        return 1;
    }

}
