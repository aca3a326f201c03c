// Stand-in for Tencent AV SDK's com.tencent.av.sdk.AVView (served by no registry): a member's video
// view and its source (1 camera, 2 screen).
package com.tencent.av.sdk;

public class AVView {
    public int videoSrcType;
}
