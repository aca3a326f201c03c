/*
 * Draws a toggle switch from three bitmaps: an on or off background plus a knob drawn at
 * horizontal offset mLeft. The view's size is fixed to the on background's bitmap size. A tap
 * toggles the switch through onClick, while a drag moves the knob in onTouchEvent and, on release,
 * snaps it to whichever end is nearer. Both paths report changes through OnCheckChangeListener.
 * onclickable is set true on touch-down and false once the finger moves more than 5 pixels, which
 * is how a drag is told apart from a tap.
 */
package com.cyvonex.app.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.framework.R;

public class SwitchControlButton extends View implements View.OnClickListener {
	//滑动按钮的背景色，前景色
	public Bitmap mBackgroundOn,mBackgroundOff,mSlideButton;
	//控件宽度，高度
	public int width, height,mTOP,mSlideButtonWidth,mSlideButtonHeight;
	public float mStartX;

	//按钮是开启 or 关闭
	public boolean mIsOpen = false;
	/**
	 * mLeft is the knob's x offset. The value 2 is the off position and width - mSlideButtonWidth
	 * - 2 is the on position, leaving a 2-pixel margin at each end.
	 */
	public float mLeft = 2;
	
	public Paint mPaint;
	public static final int OFFSET = 5;
	
	public boolean onclickable = false;
	public float lastX;
	//控件是否可用
	public boolean mIsEnable = true;

	public OnCheckChangeListener checkChangeListener;

	@SuppressWarnings("unused")
	public SwitchControlButton(Context context, AttributeSet attrs) {
		super(context, attrs);

        init();
	}

	/**
	 * closeButton and openButton change the state and knob position without notifying the
	 * listener.
	 */
	public void closeButton(){
		mIsOpen = false;
		mLeft = 2;
        invalidate();
	}

	/**
	 * Decodes the bitmaps once and derives all sizes from them; for example, a background 60 high
	 * with a knob 50 high gives mTOP = 5, which centres the knob vertically.
	 */
	public void init() {
		mSlideButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.lib_framework_slide_button);
		
		mBackgroundOn = BitmapFactory.decodeResource(getResources(),
				R.drawable.lib_framework_background_on);
		mBackgroundOff = BitmapFactory.decodeResource(getResources(),
				R.drawable.lib_framework_background_off);
		// 宽度取的背景的宽度
		width = mBackgroundOn.getWidth();
		// 高度取得是on背景的高度
		height = mBackgroundOn.getHeight();

		// 取滑动按钮的宽带和高带
		mSlideButtonWidth = mSlideButton.getWidth();
		mSlideButtonHeight = mSlideButton.getHeight();

		//滑动按钮在控件区域内的垂直方向距上边的距离
		mTOP = (height - mSlideButtonHeight) / 2;

		// 实例化画笔
		mPaint = new Paint();
		mPaint.setAntiAlias(true);

		// The view listens to its own clicks, so taps reach onClick.
		setOnClickListener(this);
	}

	public boolean isOnclickable() {
		return onclickable;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		// A tap toggles only while enabled and when the touch did not become a drag. onclickable
		// starts false, so a click performed without a preceding touch-down is ignored.
		if (mIsEnable && onclickable) {
			if (mIsOpen) {
				mLeft = 2;
                invalidate();
				mIsOpen = false;
			} else {
				// For example, a background 100 wide with a knob 40 wide gives an on offset of 58.
				mLeft = width - mSlideButtonWidth - 2;
                invalidate();
				mIsOpen = true;
			}
			if (checkChangeListener != null) {
				checkChangeListener.onCheckChanged(this, mIsOpen);
			}
		}
	}
	/**
	 * 重写绘图
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (mIsOpen) {
			canvas.drawBitmap(mBackgroundOn, 0, 0, mPaint);
		} else {
			canvas.drawBitmap(mBackgroundOff, 0, 0, mPaint);
		}
		// The knob is drawn after the background so it sits on top.
		canvas.drawBitmap(mSlideButton, mLeft, mTOP, mPaint);
	}

	/**
	 * 重写测量
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置该空间占用的宽，高
		setMeasuredDimension(width, height);
	}

	/**
	 * 重写事件响应
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Press state and click detection are left to View. Its return value is ignored, and this
		// method always returns true, so the view consumes every touch sequence.
		super.onTouchEvent(event);
		if (mIsEnable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// 设置此控件的父控件不拦截触摸事件
				getParent().requestDisallowInterceptTouchEvent(true);

				float nowX = event.getX();
				// lastX holds the touch-down x, so a total drift of more than 5 pixels turns the
				// gesture into a drag and the following click does nothing.
				if (Math.abs(nowX-lastX)>5) {
					onclickable = false;
				}
				
				//nowXX为移动距离
				float nowXX = nowX - mStartX;
				// mStartX is reset after each move, so nowXX is the step since the previous event,
				// not the distance since touch-down.
				mLeft = mLeft+ nowXX;
				
				
				// The knob is clamped to the track. With width 100 and a knob 40 wide, a negative
				// mLeft becomes 2 and 65 becomes 58.
				if(mLeft < 0){
					mLeft = 2;
				} else if(mLeft > width-mSlideButtonWidth){
					mLeft = width-mSlideButtonWidth-2;
				}
				
                invalidate();
				mStartX = event.getX();

				break;
			case MotionEvent.ACTION_DOWN:
				//设置可点击
				onclickable = true;
				mStartX = event.getX();
				lastX = event.getX();

				break;
			case MotionEvent.ACTION_UP:
				// 设置此控件的父控件不拦截触摸事件
				getParent().requestDisallowInterceptTouchEvent(true);
				
				// Only drags are resolved here; a tap leaves the knob for onClick to move.
				if(!onclickable){
					boolean status = false;
					//开关启动范围 达到宽度的右半部分
					if (mLeft < (width - mSlideButtonWidth) / 2) {
						mLeft = 2;
					} else {
						mLeft = width - mSlideButtonWidth - 2;
						status = true;
					}
					
					// State follows the slider; the listener, if set, is notified only when it
					// changes.
					if (mIsOpen != status) {
						mIsOpen = status;
						if (checkChangeListener != null) {
							checkChangeListener.onCheckChanged(this, mIsOpen);
						}
					}
                    invalidate();
				}
				break;

			}
		}
		return true;
	}
	
	public void openButton(){
		mIsOpen = true;
		mLeft = width - mSlideButtonWidth - 2;
        invalidate();
	}

	public void setCheckChangeListener(OnCheckChangeListener checkChangeListener) {
		this.checkChangeListener = checkChangeListener;
	}


	public void setOnclickable(boolean onclickable) {
		this.onclickable = onclickable;
	}

	/**
	 * While disabled, taps and drags change nothing, but touches are still consumed.
	 */
	public void setmIsEnable(boolean isEnable) {
		this.mIsEnable = isEnable;
	}


	/**
	 * 开关状态变化监听接口
	 */
	public static interface OnCheckChangeListener {
		void onCheckChanged(SwitchControlButton compoundButton, boolean isCheck);
	}

}
