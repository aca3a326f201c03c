/*
 * Binds MainActivity's toolbar views and refresh layout, and routes back-arrow clicks to a
 * listener built from this binding and the activity. unbind clears those fields and removes the
 * listener, and calling it twice throws because target is cleared first.
 */
package com.cyvonex.fengxiao.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.GoBackClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View goBackView;

  /**
   * Missing IDs make the required lookups throw. The back-arrow view is found once, used for both
   * the field and the listener, and kept in goBackView for unbind.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback_iv, "field 'goBackImage' and method 'goBack'");
    target.goBackImage = Utils.castView(view, R.id.goback_iv, "field 'goBackImage'", ImageView.class);
    goBackView = view;
    view.setOnClickListener(new GoBackClickListener(this, target));
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user, "field 'userImage'", ImageView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Activity fields are nulled before the back-arrow listener is detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackImage = null;
    target.userImage = null;
    target.toolbarRL = null;
    target.toolbarTitle = null;
    target.mRefreshLayout = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
