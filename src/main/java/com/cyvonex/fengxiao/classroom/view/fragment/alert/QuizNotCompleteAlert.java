/*
 * Shows a small confirmation dialog whose two buttons both dismiss it; only the positive one then
 * reports DialogInterface.BUTTON_POSITIVE to the listener passed to show. show builds the alert
 * with the message in its arguments, sets the listener and opens it through addQuiz. On resume,
 * when it is shown as a dialog, the window is resized to 350 by 150 dp.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.alert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;

import unnamed.DimenUtils;
import unnamed.QuizDialogHelper;

public class QuizNotCompleteAlert extends BaseQuizFragment {

	public String msg;

	/**
	 * Kept only in this field and set by show; the negative button never calls it.
	 */
	public DialogInterface.OnClickListener onClickListener;

	public static QuizNotCompleteAlert newInstance(String msg) {
		QuizNotCompleteAlert alert = new QuizNotCompleteAlert();
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		alert.setArguments(bundle);
		return alert;
	}

	private void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public static void show(String message, DialogInterface.OnClickListener clickListener) {
		QuizNotCompleteAlert alert = newInstance(message);
		alert.setOnClickListener(clickListener);
		alert.addQuiz(QuizNotCompleteAlert.class.getName(), "alert");
	}

	@Override
	public int getDialogStyle() {
		return R.style.quiz_feedback_fullscreen;
	}

	@Override
	public int getLayoutId() {
		return R.layout.quiz_not_complete;
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.neg).setOnClickListener(v -> {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			QuizDialogHelper.dismiss(this);
		});
		view.findViewById(R.id.pos).setOnClickListener(v -> {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			// The alert is dismissed before the callback runs, and getDialog() is passed as the
			// dialog argument.
			QuizDialogHelper.dismiss(this);
			if (onClickListener != null) {
				onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	@Override
	public boolean shouldOverrideSize() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getShowsDialog()) {
			// The window size is written here, in onResume, and only when the fragment shows as a
			// dialog, so getDialog() refers to the shown dialog.
			Window window = getDialog().getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = DimenUtils.dpToPx(350);
			attributes.height = DimenUtils.dpToPx(150);
			getDialog().getWindow().setAttributes(attributes);
		}
	}
}
