/*
 * Watches the name field on the personal-info screen and toggles its clear icon after each edit.
 * Empty or null text hides the icon with INVISIBLE, which keeps its space in the layout, so the
 * field does not shift as the icon appears and goes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;

/**
 * Shows the name field's clear icon while the field has text.
 */
public class NameTextWatcher implements TextWatcher {
    public final UploadPersionInforActivity activity;

    public NameTextWatcher(UploadPersionInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.clearName.setVisibility(TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE);
    }
}
