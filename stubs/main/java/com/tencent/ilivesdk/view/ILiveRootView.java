// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.view.ILiveRootView (served by no registry):
// the view a member's video is drawn in; draws nothing here, and keeps whose video it shows.
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ILiveRootView extends FrameLayout {
    private String identifier;
    private int srcType;
    private int rotation;
    private int roleDt;
    private boolean autoOrientation = true;

    public ILiveRootView(Context context) {
        super(context);
    }

    public ILiveRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initViews() {
    }

    public boolean render(String identifier, int srcType) {
        this.identifier = identifier;
        this.srcType = srcType;
        return true;
    }

    public void setDeviceRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRoleDt(int roleDt) {
        this.roleDt = roleDt;
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }
}
