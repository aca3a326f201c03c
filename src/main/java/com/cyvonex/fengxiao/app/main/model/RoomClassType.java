package com.cyvonex.fengxiao.app.main.model;

/**
 * 上视频课的类型
 */
public enum RoomClassType {
    /**
     * Declaration order sets ordinal(), so reordering changes any stored or compared ordinals.
     */
    TYPE_TV_CLASS,// 英语课
    TYPE_TV_CLASS_BACK,// 补录，不需要返回上一页
    TYPE_FX_CLASS,//英语分校
    TYPE_FX_CLASS_BACK,// 补录，不需要返回上一页

    TYPE_ERROR;// 入口解析错误

}
