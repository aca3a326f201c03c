/*
 * Mutable row of a rank list holding the id, rank position, points, name, image and class name,
 * with a getter and a setter for each field.
 */
package com.cyvonex.fengxiao.app.live.rank;

/**
 * One student's row of a rank list.
 */
public class RankBean {
    public int id;
    public int rank;
    /**
     * Points are kept as a String, unlike the integer id and rank, so they are shown as received
     * without numeric parsing.
     */
    public String point;
    public String name;
    public String image;
    public String className;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
