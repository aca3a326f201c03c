package com.cyvonex.qoesdk;

/**
 * <p/>
 * 一对一还是1vN
 * <p/>
 */
public enum QoEProductType {

    /**
     * 1v1模式
     */
    PRODUCT_TYPE_1V1,

    /**
     * 1vN模式
     */
    PRODUCT_TYPE_1VN

}
