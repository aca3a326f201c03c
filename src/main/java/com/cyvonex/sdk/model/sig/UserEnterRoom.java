/*
 * Gson fills these fields from a USER_ROOM_ENTER payload before the user is handed to the
 * listener's onOnLine.
 */
package com.cyvonex.sdk.model.sig;

import androidx.annotation.Keep;

@Keep
public class UserEnterRoom {
    public String uid;
    public String username;
    public int role;
    public String pid;
    public String ip;
    public String imageUrl;
    public String protocolId;
}
