/*
 * Computes, for a given time, where a node sits along a straight line or a chain of keyframe
 * segments, and which frame it shows. sampleAt first rescales the stored coordinates when the
 * Viewport reports a new scale. It then maps elapsed time to a frame, subtracts the start delay,
 * interpolates a position into currentRect and updates the active flag. setPath, setKeyframes and
 * setFrames prepare the data, and setKeyframes reads duration, so setPath must run first.
 * setViewport must be called before any sampleAt call that passes the hasMaxSize check.
 */
package unnamed;

/**
 * 沿直线或关键帧路径移动的动画，并可按时间切换帧
 */
public class MovingPathAnimation extends ViewNode {
    /*** 开始和结束x坐标位置 */
    public float startX, endX;
    /*** 开始和结束y坐标位置 */
    public float startY, endY;
    /*** 开始和结束坐标所相差的值，开始到结束坐标是的距离 */
    public float deltaX, deltaY;
    /*** 移动开始前的延迟时间，移动时长 */
    public long startTime, duration;
    /*** 是否使用二次减速效果 */
    public boolean accelerate;

    /**
     * 原定目标区域的尺寸，如果animation运行时发现屏幕尺寸不同，则会
     * 使用视区尺寸来进行校准
     */
    public int viewWidth = 0, viewHeight = 0;
    /**
     * Holds [x, y, x + maxX, y + maxY] from the latest sampleAt. The size getters read these slots
     * directly, and the same array is returned on every sample.
     */
    public float currentRect[] = new float[4];
    /**
     * Set by setKeyframes when it is given two or more points. While it is non-null, sampleAt
     * follows these segments instead of the straight line.
     */
    public Segment[] segments;
    public Viewport viewport;
    /**
     * Viewport version last applied here, compared in sampleAt to decide whether to rescale.
     */
    public int viewportVersion;
    /**
     * Scale already applied to the stored coordinates. It starts at 1, so the first rescale
     * multiplies by the full viewport scale.
     */
    private float appliedScaleX = 1f, appliedScaleY = 1f;

    /**
     * frameSpan is toFrame minus fromFrame and may be negative for a descending run. frameDuration
     * uses the same time units as sampleAt's time.
     */
    public int fromFrame, toFrame, frameSpan;
    public long frameDuration;
    public float frameFactor;

    public MovingPathAnimation() {
        accelerate = false;
    }

    @Override
    public int getLayer() {
        return 7;
    }

    @Override
    public void applyFlag(NodeVisitor v, boolean isRoot) {
        super.applyFlag(v, isRoot);
        // Only the first pass fills the reference size from the visitor. Later size changes are
        // tracked through the Viewport instead.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = v.getWidth();
            viewHeight = v.getHeight();
        }
    }

    @Override
    public float getWidth() {
        return this.currentRect[3];
    }

    @Override
    public float getHeight() {
        return this.currentRect[0];
    }

    @Override
    public float getMaxWidth() {
        return this.currentRect[2];
    }

    @Override
    public float getScale() {
        return this.currentRect[1];
    }

    @Override
    public void layoutAt(NodeVisitor v, float x, float y) {
        // The given x and y are not used; the node samples itself at the shared Interpolators
        // clock.
        this.sampleAt(v, Interpolators.currentTime);
    }

    @Override
    public float[] sampleAt(NodeVisitor v, long time) {
        // Without a max size no rectangle can be formed, so null is returned and nothing is
        // updated.
        if (!hasMaxSize()) return null;
        // 如果主屏幕尺寸发生变化
        final boolean hasViewportChanged = this.viewport.hasChanged(viewportVersion, viewWidth, viewHeight);
        // hasChanged needs both a new version and a size that differs from the one stored here.
        // For example, with an applied scale of 1.5 and a new scale of 3.0 the ratio is 2, so a
        // start x of 40 becomes 80.
        if (hasViewportChanged) {
            // Stored coordinates already carry the last applied scale, so only the ratio of the
            // new scale to it is multiplied in.
            float vps_x = viewport.scaleX / appliedScaleX;
            float vps_y = viewport.scaleY / appliedScaleY;
            // 重设路径
            this.setPath(startX * vps_x, startY * vps_y, endX * vps_x, endY * vps_y, this.duration, this.startTime);
            // 重设关键帧
            if (this.segments != null && this.segments.length > 0) {
                // Rebuilds n+1 points from n segments. Each segment's end point fills the slot
                // that the next segment's start fills again with the same point. The getters
                // return fresh arrays, so scaling them in place leaves the old segments untouched.
                float keyframes[][] = new float[segments.length+1][2];
                for (int i=0; i<segments.length; i++) {
                    keyframes[i] = segments[i].getStartPoint();
                    keyframes[i + 1] = segments[i].getEndPoint();
                }
                for (int i=0; i<keyframes.length; i++) {
                    int xIndex = 0;
                    int yIndex = 1;
                    keyframes[i][xIndex] *= vps_x;
                    keyframes[i][yIndex] *= vps_y;
                }
                // Because setPath ran first, this call splits the unchanged duration across the
                // rescaled segments and resets start and end to the first and last keyframe.
                this.setKeyframes(keyframes);
            }
            // Recording the new version, size and scale stops the same change from being applied
            // again on the next sample.
            this.viewportVersion = viewport.version;
            this.viewWidth = viewport.width;
            this.viewHeight = viewport.height;
            this.appliedScaleX = viewport.scaleX;
            this.appliedScaleY = viewport.scaleY;
        }
        // Raw elapsed time since the node's own time. It is used first for the frame and then,
        // minus startTime, for movement.
        long secPercentage = (time - this.getTime());
        // 时间轴映射到帧
        if (frameDuration>0 && frameSpan!=0){
            if (secPercentage >= frameDuration){
                defaultMode = toFrame;
            }else{
                // Frames are mapped linearly and truncated toward zero. From 0 to 10 over 1000,
                // elapsed 250 gives 0 + (int)(10 * 0.25) = 2. Once elapsed reaches frameDuration,
                // toFrame is used exactly.
                defaultMode = fromFrame + (int)(frameSpan * ((float)secPercentage/frameDuration));
            }
        }
        // Until the delay has passed, the position stays at the start point.
        float tx = startX;
        float ty = startY;
        // Frames count from the node's time, but movement counts from startTime after it, so
        // startTime acts as a delay.
        secPercentage = secPercentage - this.startTime;
        // 处于移动时间范围内时按进度计算位置
        if (duration > 0 && secPercentage >=0 && secPercentage <= duration) {
            if (this.segments != null) {
                Segment en = null;
                // Each segment that ended before the current time leaves tx and ty at its end
                // point. A time that falls in no segment therefore lands on the last segment's
                // end, which happens when truncated segment durations add up to less than
                // duration.
                for (Segment s : this.segments) {
                    if (secPercentage >= s.startTime && secPercentage < s.endTime) {
                        en = s;
                        break;
                    }
                    tx = s.end.x;
                    ty = s.end.y;
                }
                if (en != null) {
                    float segmentDx = en.deltaX;
                    float segmentDy = en.deltaY;
                    // This is the fraction of the found segment already covered. A segment from
                    // (0,0) to (100,0) spanning 0 to 400 gives 0.25 at time 100, so x is 25.
                    float percentage = (float)(secPercentage-en.startTime) / en.duration;
                    tx = en.start.x;
                    ty = en.start.y;
                    if (segmentDx != 0) {
                        tx += segmentDx * percentage;
                    }
                    if (segmentDy != 0) {
                        ty += segmentDy * percentage;
                    }
                }
            } else {
                float percentage;
                if (accelerate) {
                    // With accelerate set, progress follows easeOutQuad, so halfway in time covers
                    // 0.75 of the distance. Otherwise progress is linear.
                    percentage = easeOutQuad(secPercentage, duration);
                } else {
                    percentage = 1.0f * secPercentage / duration;
                }
                if (deltaX != 0) {
                    tx = startX + deltaX * percentage;
                }
                if (deltaY != 0) {
                    ty = startY + deltaY * percentage;
                }
            }
        } else if (secPercentage > duration) {
            tx = endX;
            ty = endY;
        }
        currentRect[0] = tx;
        currentRect[1] = ty;
        currentRect[2] = tx + this.maxX;
        currentRect[3] = ty + this.maxY;
        // 设置存活状态
        setActive(!this.isOutsideRange());
        // 返回当前位置区域
        return currentRect;
    }

    /**
     * 设置直线路径
     */
    public void setPath(float startX, float startY, float endX, float endY, long duration, long tickStart) {
        // Stores the endpoints and precomputes the deltas used for interpolation. tickStart
        // becomes the delay counted from the node's time. segments is left as it is, so an earlier
        // keyframe path still takes precedence in sampleAt.
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        deltaX = endX - startX;
        deltaY = endY - startY;
        this.duration = duration;
        this.startTime = tickStart;
    }

    /**
     * 设置播放帧，从第几帧到第几帧，持续多少毫秒
     * @param from 开始帧
     * @param to 结束帧
     * @param duration 时长
     */
    public void setFrames(int from, int to, long duration){
        // from becomes the current mode at once unless it equals Colors.DEFAULT_ALPHA, so the
        // first frame shows before any sampling. sampleAt then moves the frame toward to.
        this.fromFrame = from;
        this.toFrame = to;
        this.frameSpan = to-from;
        this.frameDuration = duration;
        if (from != Colors.DEFAULT_ALPHA){
            defaultMode = from;
        }
    }

    /**
     * 设置关键帧路径列表
     */
    public void setKeyframes(float[][] paths) {
        // A non-null array needs at least one point, since index 0 is read. With a single point
        // only start and end are set, and any earlier segments remain.
        if (paths != null) {
            int i = 0;
            int len = paths.length;
            startX = paths[i][0];
            startY = paths[i][1];
            endX = paths[len-1][0];
            endY = paths[len-1][1];
            if (paths.length > 1) {
                this.segments = new Segment[paths.length - 1];
                Point2 p0, p1;
                for (i = 0; i < this.segments.length; i++) {
                    this.segments[i] = new Segment();
                    p0 = new Point2(paths[i][0], paths[i][1]);
                    p1 = new Point2(paths[i + 1][0], paths[i + 1][1]);
                    this.segments[i].setPoints(p0, p1);
                }
                float total = 0.0f;
                for (Segment s : this.segments) {
                    total += s.getLength();
                }
                Segment lastSegment = null;
                for (Segment s : this.segments) {
                    // Each segment's share of duration matches its share of the total length.
                    // Lengths 30 and 10 with a duration of 800 give 600 and 200, spanning 0 to 600
                    // and 600 to 800. If every point coincides, total is 0, the share is NaN and
                    // the cast gives 0, so no segment ever matches.
                    s.duration = (long) ((s.getLength() / total) * this.duration);
                    s.startTime = (lastSegment == null) ? 0 : lastSegment.endTime;
                    s.endTime = s.startTime + s.duration;
                    lastSegment = s;
                }
            }
        }
    }

    /**
     * 设置视区
     * @param viewport 视区
     */
    public void setViewport(Viewport viewport) {
        // Taking the viewport's current version means only later updates trigger rescaling in
        // sampleAt.
        this.viewport = viewport;
        this.viewportVersion = viewport.version;
    }

    /**
     * 二次方函数，减速效果，开始速度快，然后逐渐变慢
     */
    public static final float easeOutQuad(long t, long d) {
        // Returns t1 * (2 - t1) with t1 = t / d, rising from 0 at t = 0 to 1 at t = d. sampleAt
        // only calls it with a duration above zero.
        float t1 = 1.0f * t / d;
        return -1.0f * t1 * (t1 - 2);
    }

    /***
     * 屏幕视区变更信息
     */
    public static class Viewport {
        // 版本号，如果缩放比例变化，则增加
        public int version = 0;
        /**
         * sampleAt divides scaleX and scaleY by each node's applied scale. hasChanged compares
         * width and height.
         */
        public float scaleX, scaleY;
        public int width, height;

        /**
         * The fields start at 0, so construction raises version to 1 unless both scales are 0.
         */
        public Viewport(int width, int height, float scaleX, float scaleY) {
            this.update(width, height, scaleX, scaleY);
        }

        /**
         * 更新视区，如果发现缩放比例有变更则更新version,这样在执行sampleAt方法时，会进行
         * 自适应
         */
        public void update(int width, int height, float scaleX, float scaleY) {
            // Only a scale change raises version; a size change alone does not. Float.compare
            // treats NaN as equal to NaN and 0.0 as different from -0.0.
            if (Float.compare(this.scaleX, scaleX) != 0 || Float.compare(this.scaleY, scaleY) != 0) {
                version++;
            }
            this.width = width;
            this.height = height;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        /**
         * 视区是否发生过变更
         * @param orgWidth    原定宽度
         * @param orgHeight   原定高度
         */
        public boolean hasChanged(int version, int orgWidth, int orgHeight) {
            // Both tests must hold. A version change with the same size reports no change, and so
            // does a size change without a version change.
            return this.version != version && (this.width != orgWidth || this.height != orgHeight);
        }
    }

    /***
     * 两个关键帧之间的路径段
     */
    public class Segment {
        /**
         * Times are offsets within the move, counted after the delay. Each endTime equals the next
         * segment's startTime.
         */
        public long duration;
        public long startTime, endTime;
        public float deltaX, deltaY;
        public Point2 start, end;

        public Segment() {

        }

        /**
         * The deltas are cached so that sampleAt only multiplies them by the segment's progress.
         */
        public void setPoints(Point2 start, Point2 end) {
            this.start = start;
            this.end = end;
            deltaX = (end.x - start.x);
            deltaY = (end.y - start.y);
        }

        public float getLength() {
            return end.distanceTo(start);
        }

        public float[]getEndPoint(){
            return new float[]{end.x,end.y};
        }

        public float[]getStartPoint(){
            return new float[]{start.x,start.y};
        }
    }

    /***
     * 2D坐标
     */
    private class Point2 {
        public float x, y;

        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /***
         * 计算当前点到某个目的点的距离
         * @param dst 目的点
         * @return 距离
         */
        public float distanceTo(Point2 dst) {
            // Euclidean distance, used to weight segment durations by length.
            float dx = Math.abs(this.x - dst.x);
            float dy = Math.abs(this.y - dst.y);
            return (float)Math.sqrt(dx * dx + dy * dy);
        }
    }
}
