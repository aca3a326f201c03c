/*
 * Connects a LiveActivity to its layout: the constructor looks up each view by id, stores it in
 * the matching activity field and attaches click listeners, and unbind reverses all of this. Views
 * that get a listener are also kept in this object's own fields, because unbind needs them to
 * remove the listeners after the activity fields are cleared. Construction must come first, and
 * unbind may run only once per instance.
 */
package com.cyvonex.fengxiao.app.live;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvonex.fengxiao.R;

import unnamed.ChangeDanmuClickListener;
import unnamed.GiftBtnClickListener;
import unnamed.ProtectEyesClickListener;
import unnamed.SwitchLineClickListener2;
import unnamed.SwitchLineClickListener;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is how a second call to unbind is detected.
   */
  public LiveActivity target;

  /**
   * Each of these view fields holds a clickable view so that unbind can detach its listener.
   */
  public View viewGiftBtn;

  public View viewSwitchLine;

  public View viewSwitchLine3Fen;

  public View viewEyesImageView;

  public View viewEyesImageView3fen;

  public View viewDanmu;

  public View viewDanmu3fen;

  /**
   * Annotated for the UI thread, because it touches views and sets listeners on them.
   */
  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted description if the id is absent from source, and
    // the typed lookups and castView also fail when the view is not of the given class, so a
    // layout change that drops or retypes one of these views stops binding here.
    target.imageViewEyes = Utils.findRequiredViewAsType(source, R.id.image_view_eyes, "field 'imageViewEyes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.giftBtn, "field 'giftBtn' and method 'sendGift'");
    target.giftBtn = Utils.castView(view, R.id.giftBtn, "field 'giftBtn'", TextView.class);
    viewGiftBtn = view;
    view.setOnClickListener(new GiftBtnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.switch_line, "field 'switchLine' and method 'clickSwitchLine'");
    target.switchLine = Utils.castView(view, R.id.switch_line, "field 'switchLine'", RelativeLayout.class);
    viewSwitchLine = view;
    // The two line-switch views get different listener classes, while the eye-protection pair and
    // the danmu pair each share one listener class.
    view.setOnClickListener(new SwitchLineClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.switch_line_3fen, "field 'switchLine3Fen' and method 'clickSwitchLine'");
    target.switchLine3Fen = Utils.castView(view, R.id.switch_line_3fen, "field 'switchLine3Fen'", RelativeLayout.class);
    viewSwitchLine3Fen = view;
    view.setOnClickListener(new SwitchLineClickListener2(this, target));
    target.fengbiRL = Utils.findRequiredViewAsType(source, R.id.fengbi_RL, "field 'fengbiRL'", RelativeLayout.class);
    target.kkRL = Utils.findRequiredViewAsType(source, R.id.kk_RL, "field 'kkRL'", RelativeLayout.class);
    target.balanceTV = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'balanceTV'", TextView.class);
    target.balanceTV3F = Utils.findRequiredViewAsType(source, R.id.balance_text_view_3fen, "field 'balanceTV3F'", TextView.class);
    target.repeatTV = Utils.findRequiredViewAsType(source, R.id.repeat_text_view, "field 'repeatTV'", TextView.class);
    target.repeatTV3F = Utils.findRequiredViewAsType(source, R.id.repeat_text_view_3fen, "field 'repeatTV3F'", TextView.class);
    target.danmuLGOG = Utils.findRequiredViewAsType(source, R.id.danmu_logo, "field 'danmuLGOG'", ImageView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.line_text, "field 'lineText'", TextView.class);
    target.lineText3fen = Utils.findRequiredViewAsType(source, R.id.line_text_3fen, "field 'lineText3fen'", TextView.class);
    target.lineImage = Utils.findRequiredViewAsType(source, R.id.line_image, "field 'lineImage'", ImageView.class);
    target.lineImage3Fen = Utils.findRequiredViewAsType(source, R.id.line_iconfont_3fen, "field 'lineImage3Fen'", ImageView.class);
    // Looked up without a type cast, so these two fields accept any View.
    target.line_3fen1 = Utils.findRequiredView(source, R.id.line_3fen1, "field 'line_3fen1'");
    target.line_3fen2 = Utils.findRequiredView(source, R.id.line_3fen2, "field 'line_3fen2'");
    target.imageBg3fen = Utils.findRequiredViewAsType(source, R.id.image_bg_3fen, "field 'imageBg3fen'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.bg_render_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressBar'", ProgressBar.class);
    target.loadingText3fen = Utils.findRequiredViewAsType(source, R.id.loading_text_3fen, "field 'loadingText3fen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_eyes_button, "field 'eyesImageView' and method 'protectEyes'");
    target.eyesImageView = Utils.castView(view, R.id.image_eyes_button, "field 'eyesImageView'", Button.class);
    viewEyesImageView = view;
    view.setOnClickListener(new ProtectEyesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.image_eyes_button_3fen, "field 'eyesImageView3fen' and method 'protectEyes'");
    target.eyesImageView3fen = Utils.castView(view, R.id.image_eyes_button_3fen, "field 'eyesImageView3fen'", Button.class);
    viewEyesImageView3fen = view;
    view.setOnClickListener(new ProtectEyesClickListener(this, target));
    target.eyeFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_eyes_2, "field 'eyeFrameLayout'", FrameLayout.class);
    // The danmu buttons get no activity field; only viewDanmu and viewDanmu3fen keep them, so that
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.danmu_button, "method 'changeDanmu'");
    viewDanmu = view;
    view.setOnClickListener(new ChangeDanmuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.danmu_button_3fen, "method 'changeDanmu'");
    viewDanmu3fen = view;
    view.setOnClickListener(new ChangeDanmuClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // target is set to null before anything else, so a repeated call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field that the constructor set, so the activity holds no view references
    // after unbinding.
    target.imageViewEyes = null;
    target.giftBtn = null;
    target.switchLine = null;
    target.switchLine3Fen = null;
    target.fengbiRL = null;
    target.kkRL = null;
    target.balanceTV = null;
    target.balanceTV3F = null;
    target.repeatTV = null;
    target.repeatTV3F = null;
    target.danmuLGOG = null;
    target.lineText = null;
    target.lineText3fen = null;
    target.lineImage = null;
    target.lineImage3Fen = null;
    target.line_3fen1 = null;
    target.line_3fen2 = null;
    target.imageBg3fen = null;
    target.relativeLayout = null;
    target.progressBar = null;
    target.loadingText3fen = null;
    target.eyesImageView = null;
    target.eyesImageView3fen = null;
    target.eyeFrameLayout = null;

    // Listeners are removed through the views kept here, because the activity fields above are
    // already null; for the danmu buttons this is the only reference available.
    viewGiftBtn.setOnClickListener(null);
    viewGiftBtn = null;
    viewSwitchLine.setOnClickListener(null);
    viewSwitchLine = null;
    viewSwitchLine3Fen.setOnClickListener(null);
    viewSwitchLine3Fen = null;
    viewEyesImageView.setOnClickListener(null);
    viewEyesImageView = null;
    viewEyesImageView3fen.setOnClickListener(null);
    viewEyesImageView3fen = null;
    viewDanmu.setOnClickListener(null);
    viewDanmu = null;
    viewDanmu3fen.setOnClickListener(null);
    viewDanmu3fen = null;
  }
}
