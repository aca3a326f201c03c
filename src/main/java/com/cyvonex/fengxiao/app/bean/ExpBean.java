package com.cyvonex.fengxiao.app.bean;

/**
 * One expression picture a student can send as a bullet comment.
 */
public class ExpBean {
    public String kind;
    public String name;
    public String image;

    /**
     * Only image has a getter. kind and name are read as public fields.
     */
    public String getImage() {
        return image;
    }
}
