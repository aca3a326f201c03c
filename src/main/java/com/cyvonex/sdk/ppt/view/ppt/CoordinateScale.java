/*
 * Turns a real pixel size into per-axis factors against the fixed virtual space, so virtual
 * coordinates multiply straight into pixels.
 */
package com.cyvonex.sdk.ppt.view.ppt;

/**
 * 不同的分辨率，基本上是 4:3, 16:9
 * 为了适配不同的分辨率，定义一个 640 x 480 的虚拟分辨率
 * 做到坐标点适配不同的分辨率，各种长度也就按这个比例过渡
 */
public class CoordinateScale {
    //虚拟的分辨宽
    public static final float VIRTUAL_WIDTH = 640f;
    //虚拟分辨的高
    public static final float VIRTUAL_HEIGHT = 480f;


    public int height = 0;
    public int width = 0;

    public CoordinateScale(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getScaleX() {
        // A 1280-pixel width gives 1280 / 640 = 2.0.
        return width / VIRTUAL_WIDTH;
    }

    public float getScaleY() {
        return height / VIRTUAL_HEIGHT;
    }
}
