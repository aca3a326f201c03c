/*
 * Builds a non-null created view from a context and view spec.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ViewFactory {
    @NonNull
    CreatedView createView(@NonNull Context context, @NonNull ViewSpec layout);
}
