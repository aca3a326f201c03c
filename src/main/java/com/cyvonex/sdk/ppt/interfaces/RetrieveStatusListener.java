/*
 * Callback that is handed retrieved status data as a JSON string.
 */
package com.cyvonex.sdk.ppt.interfaces;

public interface RetrieveStatusListener {

    void onRetrieve(String json);
}
