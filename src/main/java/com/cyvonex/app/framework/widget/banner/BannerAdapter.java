package com.cyvonex.app.framework.widget.banner;

import unnamed.BannerItem;

/**
 * Holds the banner's item listener, which its item clicks go to.
 */
public class BannerAdapter {
    private final OnItemClickListener onItemClickListener;

    public BannerAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the listener given to the constructor. It is final, so it never changes for this
     * adapter.
     */
    public static OnItemClickListener getOnItemClickListener(BannerAdapter adapter) {
        return adapter.onItemClickListener;
    }

    /**
     * Told the banner item clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(BannerItem item);
    }
}
