/*
 * RecyclerView view holder that wraps an item view and keeps the pull-to-load adapter passed in
 * with it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.PullToLoad.PullToLoadAdapter;

public class PullToLoadViewHolder extends RecyclerView.ViewHolder {

    public final PullToLoadAdapter adapter;

    public PullToLoadViewHolder(PullToLoadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
