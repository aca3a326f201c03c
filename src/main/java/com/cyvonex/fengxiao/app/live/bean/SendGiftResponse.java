/*
 * Response to sending a gift, with the remaining balance as an integer in data; data stays null
 * when absent.
 */
package com.cyvonex.fengxiao.app.live.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * A gift sent: the coins left.
 */
public class SendGiftResponse extends BaseResponse {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int balance;

        public int getBalance() {
            return balance;
        }
    }
}
