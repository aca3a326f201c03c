package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewFactory2 {
    /**
     * Must return a non-null view built from the given context and kernel.
     */
    @NonNull
    RefreshView createView(@NonNull Context context, @NonNull RefreshKernel kernel);
}
