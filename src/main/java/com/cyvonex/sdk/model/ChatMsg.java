/*
 * One chat message, with every field, the timestamp included, kept as a String.
 */
package com.cyvonex.sdk.model;

import androidx.annotation.Keep;

@Keep
public class ChatMsg {

    public String msg;
    public String role;
    public String timestamp;
    public String uid;
    public String username;

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes.
        return "ChatMsg{" +
                "msg='" + msg + '\'' +
                ", role='" + role + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
