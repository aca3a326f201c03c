package com.cyvonex.sdk.ppt.model;

/**
 * One point of a drawn line.
 */
public class DrawPointBean {
    public float drawX;
    public float drawY;

    /**
     * The fields are public and mutable, so a point can be moved in place.
     */
    public DrawPointBean(float drawX, float drawY) {
        this.drawX = drawX;
        this.drawY = drawY;
    }
}
