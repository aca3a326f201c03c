package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

@Keep
public enum  EvMessageType {
    started, //开始
    volume,//音量
    stoped, //停止
    result,  //结果
    processed, //录音进度
    recordFinished, //录音结束
    evaluationProcessed //评测完成，等待结果
}
