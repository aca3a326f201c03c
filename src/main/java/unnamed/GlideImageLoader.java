/*
 * Image adapter for Weex that loads each URL into the given view through ImageLoader, using the
 * application context and ignoring the quality and strategy arguments.
 */
package unnamed;

import android.widget.ImageView;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class GlideImageLoader implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        ImageLoader.with(AppContext.getContext()).load(url).into(view);
    }

}
