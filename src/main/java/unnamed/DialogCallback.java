/*
 * Single-method callback that receives a MaterialDialog.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogCallback {
    void onDialogResult(MaterialDialog dialog);
}
