// Stand-in for Weex's com.taobao.weex.adapter.IWXImgLoaderAdapter (served by no registry): the host's
// image loader a page's images go through.
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {

    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
