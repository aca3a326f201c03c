package com.cyvonex.fengxiao.base.bean;

/**
 * One bullet comment or chat entry of the live room: type 0 is text (content is the words), any
 * other type an expression picture (content is its address). url is the sender's avatar.
 */
public class DanmuBean {
    /**
     * 0 by default, so an entry built without setType counts as text.
     */
    public int type;
    public String name;
    public String content;
    public String url;
    public int count;
    public boolean my;
    public boolean threeScreen;
    public String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    /**
     * For type 0 the words, otherwise a picture address; the setter does not check which.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isMy() {
        return my;
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    public boolean isThreeScreen() {
        return threeScreen;
    }

    public void setThreeScreen(boolean threeScreen) {
        this.threeScreen = threeScreen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
