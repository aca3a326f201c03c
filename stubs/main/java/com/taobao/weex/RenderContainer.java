// Stand-in for Weex's com.taobao.weex.RenderContainer (served by no registry): the root view an
// instance renders its page into.
package com.taobao.weex;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderContainer extends FrameLayout {

    public RenderContainer(Context context) {
        super(context);
    }
}
