/*
 * A custom LinearLayout that builds a small notification bar showing a title, a message, an icon
 * and action buttons. Construction inflates the layout into this view, finds the child views and
 * then colors them from theme attributes. After that it attaches a click listener to the inner
 * cookie layout. Callers read and set the public view fields directly, along with the display
 * duration and gravity. Gravity changes only how the children are laid out.
 */
package com.cyvonex.app.cookiebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.CookieClickListener;
import unnamed.ThemeUtils;

/**
 * cookie 界面类
 */

public final class Cookie extends LinearLayout {


  public LinearLayout cookieLayout;//自身布局
  public TextView titleView;//标题
  public TextView messageView;//概述
  public ImageView iconView;//icon
  public TextView actionButton;//操作按钮
  public ImageView actionIconButton;//带图标的操作按钮
  /**
   * Stored here with a default of 2000; nothing in this class reads it.
   */
  public long displayDuration = 2000L;//显示的时间
  /**
   * Only Gravity.TOP changes behavior, in onLayout; any other value keeps the normal layout
   * bounds.
   */
  public int gravity = Gravity.BOTTOM;//在父view中的位置

  public Cookie(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The two-argument constructor delegates here, so both paths run initView during construction
   * and the view fields are non-null right after.
   */
  public Cookie(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * 设置字体颜色和背景颜色
   * @param context
   */
  public final void applyColors(Context context) {
    // Each color comes from a theme attribute with a given default: white for title, message and
    // action text, and the library's default background color resource for the layout.
    int titleColor = ThemeUtils.getThemeColorOrDefault(context, R.attr.lib_cookiebar_cookieTitleColor, Color.WHITE);
    int messageColor = ThemeUtils.getThemeColorOrDefault(context, R.attr.lib_cookiebar_cookieMessageColor, Color.WHITE);
    int buttonColor = ThemeUtils.getThemeColorOrDefault(context, R.attr.lib_cookiebar_cookieActionColor, Color.WHITE);
    int bgColor=ThemeUtils.getThemeColorOrDefault(context, R.attr.lib_cookiebar_cookieBackgroundColor, ContextCompat.getColor(context, R.color.lib_cookiebar_default_bg_color));
    titleView.setTextColor(titleColor);
    messageView.setTextColor(messageColor);
    actionButton.setTextColor(buttonColor);
    cookieLayout.setBackgroundColor(bgColor);

  }

  /**
   * The order matters: the child views exist only after inflate, applyColors dereferences them,
   * and the click listener needs the cookie layout found first.
   */
  public final void initView(Context context) {
    // Inflating with this as the root attaches the layout's views as children of this
    // LinearLayout.
    inflate(getContext(), R.layout.lib_cookiebar_layout_cookie, this);
    cookieLayout = findViewById(R.id.cookie);
    titleView = findViewById(R.id.tv_title);
    messageView = findViewById(R.id.tv_message);
    iconView = findViewById(R.id.iv_icon);
    actionButton = findViewById(R.id.btn_action);
    actionIconButton = findViewById(R.id.btn_action_with_icon);

    // The action icon button and icon view get no color here.
    applyColors(context);
    cookieLayout.setOnClickListener(new CookieClickListener(this));
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // For TOP, the given top and bottom are replaced by 0 and the inner layout's measured height,
    // so children are placed in a band starting at the top edge.
    if (gravity == Gravity.TOP) super.onLayout(changed, l, 0, r, cookieLayout.getMeasuredHeight());
    else super.onLayout(changed, l, t, r, b);
  }

}
