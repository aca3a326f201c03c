/*
 * Row data for one environment: its name, sort number and display state.
 */
package com.cyvonex.app.debug.config.view.model;

public class EnvObject {
    public enum State{
        NORMAL,//普通
        SELECTED,//被选择的
        UNKNOWN//未知状态
    }

    public String name;
    public int number;
    public State state;
}
