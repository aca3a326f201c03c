/*
 * Abstract node holding layout, timing and per-frame bookkeeping for a visual item. Subclasses
 * supply size, layer, layout and sampling. Many checks compare a stored stamp with a counter in
 * the shared CounterSet: frame with countA, pass with countB, phaseMark with countC, epoch with
 * countE and lastSync with countF. A stamp therefore holds only while its counter is unchanged.
 * updateWith and applyFlag call the visitor first and then record the current count.
 */
package unnamed;

import android.util.SparseArray;

public abstract class ViewNode {
    public int rank = 0;
    public float ratio = -1;
    public int depth = 0;
    public int column = 0;
    public int state = 0;
    public byte flags = 0;
    public int lastSync = -1;
    public int frame = 0;
    public int pass = 0;
    public int epoch = 0;
    public int mark = 0;
    public int index;
    public int defaultMode = Colors.DEFAULT_ALPHA;
    public boolean clickable;
    public CharSequence text;
    public String[] labels;
    public String contentDescription;
    public int hits = 0;
    public int phaseMark = -1;
    public int phase;
    public long baseTime;
    public long offsetTime;
    public ViewHolder<?> holder;
    public TimeDeltaTracker timeRecord;
    public Config2 config;
    /**
     * Starts null. updateWith, isExpired, setOffset and similar methods read it without a check
     * and need it set first. getTime and hasOffset treat null as having no offset.
     */
    public CounterSet clock = null;
    public int offset = 0;
    /**
     * -1 means no maximum size. hasMaxSize also needs frame to match the current countA.
     */
    public float maxX = -1;
    public float maxY = -1;
    public float posX;
    public float posY;
    public boolean visibleFlag;
    public boolean checked;
    public int selection = -1;
    public int kind;
    public Object payload;
    public Object extra;
    public SparseArray<Object> attachments = new SparseArray<>();

    public ViewNode() {
    }

    public abstract float getScale();

    public abstract float getWidth();

    public abstract float getHeight();

    public abstract float getMaxWidth();

    public abstract int getLayer();

    public abstract void layoutAt(NodeVisitor visitor, float rightOff, float bottomOff);

    public int accept(NodeVisitor evaluator) {
        return evaluator.visit(this);
    }

    public abstract float[] sampleAt(NodeVisitor nodeVisitor, long offset);

    public void updateWith(NodeVisitor evaluator, boolean hasParent) {
        evaluator.update(this, hasParent);
        // Stamping after the visitor makes isCurrentPass true until countF changes.
        this.lastSync = clock.countF;
    }

    public void setStartTime(long willChange) {
        this.baseTime = willChange;
        offsetTime = 0;
    }


    public ViewHolder<?> getHolder() {
        return holder;
    }

    public long getInterval() {
        return config.interval;
    }

    public long getStartTime() {
        return baseTime;
    }

    public TimeDeltaTracker getRecord() {
        return timeRecord;
    }

    public boolean isExpired() {
        // 计数相等
        boolean phaseEquals = phaseMark == clock.countC;
        // When phaseMark no longer matches countC, hits is reset to zero as a side effect and
        // false is returned.
        boolean result;
        if (!phaseEquals) {
            hits = 0;
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public boolean isActiveThisFrame() {
        return phaseMark == clock.countC && hits != 0;
    }

    //是否数据落后
    public boolean isBehind() {
        // A node with no time record always counts as behind.
        return timeRecord == null || (timeRecord.last < getTime());
    }

    public boolean hasMaxSize() {
        return maxX > -1 && maxY > -1 && frame == clock.countA;
    }

    //是否offset
    public boolean hasOffset() {
        if (clock == null || clock.countE != epoch) {
            offsetTime = 0;
            return false;
        } else {
            return offsetTime != 0;
        }
    }

    public void setOffset(long offset) {
        // The epoch is stored with the offset, so the offset lapses once countE changes.
        this.offsetTime = offset;
        this.epoch = clock.countE;
    }

    public boolean isOutsideRange() {
        return timeRecord == null || isOutside(timeRecord.last);
    }

    public boolean isCurrentPass() {
        return lastSync == clock.countF;
    }

    public boolean isConfirmed() {
        return phase == 1 && pass == clock.countB;
    }

    public boolean isBeyondInterval() {
        return timeRecord == null || isLongerThanInterval(timeRecord.last);
    }

    public void applyFlag(NodeVisitor callback, boolean hasParent) {
        callback.flag(this, hasParent);
        // frame is stamped after the visitor runs; this is the value hasMaxSize compares with
        // countA.
        frame = clock.countA;
    }

    public long getTime() {
        // Example: baseTime 1000 with offset 200 set in epoch 3 gives 1200 while countE is 3. Once
        // countE becomes 4, the offset is cleared and 1000 is returned.
        if (clock == null || clock.countE != epoch) {
            offsetTime = 0;
            return baseTime;
        }
        return baseTime + offsetTime;
    }

    public boolean isLongerThanInterval(long timestamp) {
        return timestamp - getTime() >= config.interval;
    }

    public boolean isOutside(long timestamp) {
        long delta = timestamp - getTime();
        // With interval 500 and getTime 1000, timestamps 1001 to 1499 are inside. 1000 or earlier,
        // and 1500 or later, are outside.
        return delta <= 0 || delta >= config.interval;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public void setActive(boolean active) {
        if (active) {
            // Activating stamps the current countB, so isConfirmed holds only until countB
            // changes. Deactivating leaves pass unchanged.
            pass = clock.countB;
            phase = 1;
        } else {
            phase = 0;
        }
    }

    public void setRecord(TimeDeltaTracker record) {
        this.timeRecord = record;
    }

}
