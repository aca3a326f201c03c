/*
 * Plain holder for one gift's attachment, kind, name and whole-number worth, with a getter and a
 * setter per field and a toString that prints all four. @Keep tells code shrinkers to keep the
 * class and its member names.
 */
package com.cyvonex.fengxiao.app.live.gift;

import androidx.annotation.Keep;

@Keep
public class GiftInfo {
    public String attachment;
    public String kind; //发放礼物的类型
    public String name; //礼物的名称
    /**
     * An int, so the value is 0 until setWorth is called.
     */
    public int worth; //礼物的价格

    public String getAttachment(){
        return  attachment;
    }
    public String getKind(){
        return kind;
    }
    public String getName(){
        return name;
    }
    public int getWorth(){
        return worth;
    }
    public void setAttachment(String attachment){
        this.attachment = attachment;
    }
    public void setKind(String kind){
        this.kind = kind;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setWorth(int worth){
        this.worth = worth;
    }

    @Override
    public String toString() {
        return "GiftInfo{" +
                "attachment='" + attachment + '\'' +
                ", kind='" + kind + '\'' +
                ", name='" + name + '\'' +
                ", worth=" + worth +
                '}';
    }
}
