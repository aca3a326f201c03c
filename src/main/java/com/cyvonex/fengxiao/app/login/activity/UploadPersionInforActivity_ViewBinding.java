/*
 * Binds four clickable views of the activity's layout to listener objects, each of which receives
 * both this binding and the activity, and undoes that in unbind. The constructor looks up each
 * view by id in source, keeps it in a field and sets its listener. unbind clears the activity and
 * every listener, so it may run only once.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvonex.fengxiao.R;

import unnamed.Layout3ClickListener;
import unnamed.Layout4ClickListener;
import unnamed.Layout6ClickListener;
import unnamed.LayoutClickListener;

public class UploadPersionInforActivity_ViewBinding implements Unbinder {
  public UploadPersionInforActivity activity;

  public View layout3View;

  public View layout4View;

  public View layout5View;

  public View layout6View;

  @UiThread
  public UploadPersionInforActivity_ViewBinding(UploadPersionInforActivity activity, View source) {
    this.activity = activity;
    View view;
    // findRequiredView throws if the id is absent from source, and its message uses the
    // description string passed here.
    view = Utils.findRequiredView(source, R.id.f_layout_3, "method 'layout3'");
    layout3View = view;
    view.setOnClickListener(new Layout3ClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.f_layout_4, "method 'layout4'");
    layout4View = view;
    view.setOnClickListener(new Layout4ClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.f_layout_5, "method 'layout5'");
    layout5View = view;
    view.setOnClickListener(new LayoutClickListener(this, activity));
    view = Utils.findRequiredView(source, R.id.f_layout_6, "method 'layout6'");
    layout6View = view;
    view.setOnClickListener(new Layout6ClickListener(this, activity));
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null activity marks that unbinding has already happened, so a second call throws instead
    // of touching the cleared fields.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Removing the listeners stops the views from referencing objects that hold this binding and
    // the activity.
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
    layout5View.setOnClickListener(null);
    layout5View = null;
    layout6View.setOnClickListener(null);
    layout6View = null;
  }
}
