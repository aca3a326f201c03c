/*
 * Holds a RecyclerView item view together with the HeaderAndFooterAdapter passed in, so code that
 * handles the holder can reach that adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.HeaderAndFooter.HeaderAndFooterAdapter;

public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
    public final HeaderAndFooterAdapter adapter;

    public HeaderFooterViewHolder(HeaderAndFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
