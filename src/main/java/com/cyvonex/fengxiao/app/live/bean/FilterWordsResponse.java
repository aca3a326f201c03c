package com.cyvonex.fengxiao.app.live.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.util.List;

/**
 * The words a bullet comment may not contain.
 */
public class FilterWordsResponse extends BaseResponse {
    /**
     * Null when the answer has no data.
     */
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
