package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

@Keep
public enum  EvMessageType {
    started, //开始
    volume,//音量
    stoped, //停止
    result  //结果
}
