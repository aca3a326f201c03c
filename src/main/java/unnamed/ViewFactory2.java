/*
 * Creates the refresh header view for a given context and refresh layout.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface ViewFactory2 {
    @NonNull
    RefreshHeader createView(@NonNull Context context, @NonNull RefreshLayout kernel);
}
