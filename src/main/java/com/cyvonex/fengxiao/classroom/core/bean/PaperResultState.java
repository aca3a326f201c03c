/*
 * Parcelable node in a tree of paper results, holding a fixed type code, an answer state, a
 * question index, a unique id and optional child nodes. writeToParcel writes type, answer code,
 * index, uuid and then the children. The private Parcel constructor reads them back in that same
 * order and rebuilds children recursively through CREATOR.
 */
package com.cyvonex.fengxiao.classroom.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaperResultState implements Parcelable {

    public final static int TYPE_NORMAL = 270;

    public final static int TYPE_GROUP = 274;

    public final static int TYPE_TITLE = 927;

    public final int type;

    /**
     * Starts as ILLEGAL, with index and uuid at -1, until a caller fills in real values.
     */
    public AnswerState answerState = AnswerState.ILLEGAL; //答题情况

    public int index = -1;//参与结算的题目是第几题

    public int uuid = -1; //单个题目的唯一id

    public ArrayList<PaperResultState> children;

    public PaperResultState(int type) {
        this.type = type;
    }

    /**
     * Reads must follow writeToParcel's order exactly; an unknown answer code comes back as
     * ILLEGAL through AnswerState.obtain.
     */
    private PaperResultState(Parcel source) {
        type = source.readInt();
        answerState = AnswerState.obtain(source.readInt());
        index = source.readInt();
        uuid = source.readInt();
        children = source.createTypedArrayList(PaperResultState.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.answerState.getValue());
        dest.writeInt(this.index);
        dest.writeInt(this.uuid);
        dest.writeTypedList(children);
    }

    public static final Creator<PaperResultState> CREATOR = new Creator<PaperResultState>() {
        @Override
        public PaperResultState createFromParcel(Parcel source) {
            return new PaperResultState(source);
        }

        @Override
        public PaperResultState[] newArray(int size) {
            return new PaperResultState[size];
        }
    };

}
