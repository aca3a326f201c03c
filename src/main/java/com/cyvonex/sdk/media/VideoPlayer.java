/*
 * Plain holder tying an IPlay to a Role and a uid, with no behavior.
 */
package com.cyvonex.sdk.media;

import com.cyvonex.sdk.constant.Role;
import com.cyvonex.sdk.player.interfaces.IPlay;

public class VideoPlayer {
    public IPlay iPlay;
    public Role role;
    public String uid;


}
