package com.cyvonex.sdk.ppt.state;

/**
 * Codes a courseware view reports through ViewStateListener.onError.
 */
public class PPTStatusCode {
    //静态ppt图片加载失败
    public static final int STATUS_CODE_LOAD_PPTIMAGE_ERROR = 1;
    //动态课件容器加载失败
    public static final int STATUS_CODE_LOAD_WEB_URL = 2;
    //动态课件容器加载超时
    public static final int STATUS_CODE_LOAD_WEB_URL_TIMEOUT = 3;
    //动态课件播放出错
    public static final int STATUS_CODE_LOAD_COURSE_ERROR = 4;
}
