/*
 * Builds a title bar by inflating a fixed layout into itself and exposing setters for the back
 * button, the title, the right-hand text and two containers whose content can be swapped. Clicks
 * on the back view and the right text go through internal listeners that forward to whatever
 * listeners callers have set. When no back listener is set, a back click finishes the hosting
 * Activity. Every setter works on views found in initView, so the layout must contain each id.
 */
package com.cyvonex.app.framework.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvonex.app.framework.R;

public class BaseNavBar extends FrameLayout {

  public static final int BACK_BUTTON_ID = R.id.ll_back;

  /**
   * This id names the right-hand text view used by setRightText and rightTextClickListener.
   */
  public static final int RIGHT_BUTTON_ID = R.id.mEditText;


  public OnClickListener mOnBackClickListener;
  public OnClickListener mOnRightTextClickListener;

  public View mBackView;

  public TextView mTitleView;

  public RelativeLayout mCenterContainer;

  public RelativeLayout mRightContainer;

  public TextView mRightTextView;

  public BaseNavBar(Context context) {
    super(context);

    // Field initializers such as backClickListener run after super() and before this call, so the
    // listeners attached in initView are already assigned.
    initView(context);
  }

  public BaseNavBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
  }

  private void initView(Context context) {
    // Passing this as the root attaches the inflated views directly under the bar.
    LayoutInflater.from(context)
        .inflate(R.layout.lib_framework_layout_title_bar, this);
    mBackView = findViewById(BACK_BUTTON_ID);
    // The internal listener is attached once; callers change back behaviour through
    // setOnBackClickListener instead of replacing it.
    mBackView.setOnClickListener(backClickListener);
    mTitleView = (TextView) findViewById(R.id.mTitleText);
    mCenterContainer = (RelativeLayout) findViewById(R.id.title_bar_center_container);
    mRightTextView = (TextView) findViewById(RIGHT_BUTTON_ID);
    mRightTextView.setOnClickListener(rightTextClickListener);
    mRightContainer = (RelativeLayout) findViewById(R.id.title_bar_right_container);
  }

  public void setBackVisibility(int visibility) {
    mBackView.setVisibility(visibility);
  }

  public void setCenterContainerVisibility(int visibility) {
    mCenterContainer.setVisibility(visibility);
  }

  public void setOnBackClickListener(OnClickListener listener) {
    mOnBackClickListener = listener;
  }

  public void setOnRightTextClickListener(OnClickListener listener) {
    mOnRightTextClickListener = listener;
  }

  public void setRightContainerVisibility(int visibility) {
    mRightContainer.setVisibility(visibility);
  }

  /**
   * The int overloads treat the argument as a string resource id, while the String overloads set
   * the text directly.
   */
  public void setRightText(int resId) {
    mRightTextView.setText(resId);
  }

  public void setRightTextVisibility(int visibility) {
    mRightTextView.setVisibility(visibility);
  }

  public void setTitle(int resID) {
    mTitleView.setText(resID);
  }

  public void setTitleVisibility(int visibility) {
    mTitleView.setVisibility(visibility);
  }

  public void setViewToCenterContainer(View view) {
    // Any earlier center view is removed; the new one is added with WRAP_CONTENT on both sides.
    mCenterContainer.removeAllViews();
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mCenterContainer.addView(view, params);
  }

  public void setViewToRightContainer(View view, RelativeLayout.LayoutParams params) {
    mRightContainer.removeAllViews();
    // Null params fall back to WRAP_CONTENT for both width and height.
    if (params == null) {
      params = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    mRightContainer.addView(view, params);
  }

  public View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (mOnBackClickListener != null) {
        mOnBackClickListener.onClick(v);
      } else {
        // Without a custom listener, back closes the host only when the context is an Activity;
        // with any other context the click does nothing.
        if (getContext() instanceof Activity) {
          ((Activity) getContext()).finish();
        }
      }
    }
  };

  public View.OnClickListener rightTextClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Clicks on the right text are ignored until a listener is set.
      if (mOnRightTextClickListener != null) {
        mOnRightTextClickListener.onClick(v);
      }
    }
  };

  public void setRightText(String text) {
    mRightTextView.setText(text);
  }

  public void setTitle(String title) {
    mTitleView.setText(title);
  }
}
