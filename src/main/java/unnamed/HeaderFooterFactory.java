/*
 * Abstract factory whose subclasses build the header and footer Views for a RecyclerView from a
 * Context and the parent list.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterFactory {
    public abstract View createHeaderView(Context context, RecyclerView parent);

    public abstract View createFooterView(Context context, RecyclerView parent);
}
