/*
 * Generic single-method callback that delivers one typed response to its caller.
 */
package com.cyvonex.sdk.api;

public interface IReqCallback<T> {
    void onResponse(T response);
}
