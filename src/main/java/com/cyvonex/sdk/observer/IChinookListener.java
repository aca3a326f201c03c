/*
 * Lets a component be given the IChinookWrapperListener that its chinook events go to.
 */
package com.cyvonex.sdk.observer;

import com.cyvonex.sdk.chinook.IChinookWrapperListener;

public interface IChinookListener {
    void setChinookListener(IChinookWrapperListener observer);
}
