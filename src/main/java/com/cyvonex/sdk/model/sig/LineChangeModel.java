/*
 * Holds the action and line strings that Gson decodes from LINE_CHANGED signals before they reach
 * the listener.
 */
package com.cyvonex.sdk.model.sig;

import androidx.annotation.Keep;

@Keep
public class LineChangeModel {

    public String action;
    public String line;

    public LineChangeModel(String action, String line) {
        this.action = action;
        this.line = line;
    }

    public static LineChangeModel create(String action, String line) {
        return new LineChangeModel(action, line);
    }
}
