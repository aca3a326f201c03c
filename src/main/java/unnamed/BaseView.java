/*
 * Screen contract for showing and hiding loading, showing errors, and scoping Rx streams to the
 * screen with AutoDispose.
 */
package unnamed;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView
{
    void showLoading();

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void hideLoading();

    void showError(String message);
}
