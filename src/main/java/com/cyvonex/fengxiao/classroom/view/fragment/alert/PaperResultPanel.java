/*
 * Shows a panel with one result row per question, built from a ResultPanelAdapter but laid out as
 * plain child views of a LinearLayout. showPanel checks the data, packs it with the posted flag
 * into the arguments, and opens the panel through addQuiz; loadData reads the list back and builds
 * the rows. Tapping a row dismisses the panel before the caller's listener runs. Submitting hands
 * RESULT_CODE to the target fragment's onActivityResult, at once when the paper is posted or
 * completed, and otherwise only after the user confirms in QuizNotCompleteAlert.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.alert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.PaperResultState;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.ResultPanelAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.NullChecks;
import unnamed.QuizDialogHelper;

public class PaperResultPanel extends BaseQuizFragment {

	public static final int REQUEST_CODE = 0x36;
	public static final int RESULT_CODE = 0x11e;

	public LinearLayout recyclerView;

	public ImageView submit;

	public List<PaperResultState> resultStates;

	public boolean posted;
	/**
	 * Set by showPanel but not saved in the arguments. When true, submit skips the confirmation
	 * alert.
	 */
	public boolean isCompleted;

	public AdapterView.OnItemClickListener onItemClickListener;

	public static String getUniqueTag() {
		return PaperResultPanel.class.getName();
	}

	public static PaperResultPanel showPanel(ArrayList<PaperResultState> data, boolean completed, AdapterView.OnItemClickListener onItemClickListener, boolean posted) {
		NullChecks.requireNonNull(data, "arg resultState is null!");
		// An empty list is refused here, since buildView would return without showing any row.
		if (data.isEmpty()) {
			throw new IllegalArgumentException("resultState is empty");
		}
		PaperResultPanel panel = PaperResultPanel.newInstance(data, posted);
		panel.isCompleted = completed;
		panel.setOnItemClickListener(onItemClickListener);
		panel.addQuiz(getUniqueTag(), "alert");
		return panel;
	}

	public static PaperResultPanel newInstance(ArrayList<PaperResultState> states, boolean posted) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("posted", posted);
		bundle.putParcelableArrayList("data", states);
		PaperResultPanel panel = new PaperResultPanel();
		panel.setArguments(bundle);
		return panel;
	}

	@Override
	public int getLayoutId() {
		return R.layout.paper_result_panel;
	}

	@Override
	public void initView(View view) {

		recyclerView = view.findViewById(R.id.paper_result_recycle);

		view.findViewById(R.id.panel_close).setOnClickListener(v -> {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			QuizDialogHelper.dismiss(this);
		});

		submit = view.findViewById(R.id.panel_submit);
		submit.setOnClickListener(v -> {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			if (posted || isCompleted) {
				getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, null);
				return;
			}
			// The alert's positive button is the only path to submission for an unfinished paper;
			// its negative button just closes the alert.
			QuizNotCompleteAlert.show("还有题目未完成，请确认是否提交", (d, w) -> {
				SensorsDataAutoTrackHelper.trackDialog(d, w);
				if (w == DialogInterface.BUTTON_POSITIVE) {
					getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_CODE, null);
				}
			});
		});
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		super.loadData(savedInstanceState);
		Bundle args;
		// savedInstanceState 为空时取创建 fragment 时传递的 arguments
		if (savedInstanceState != null) {
			args = savedInstanceState;
		} else {
			args = getArguments();
		}
		resultStates = args.getParcelableArrayList("data");
		posted = args.getBoolean("posted");
		buildView();
	}

	private void buildView() {
		if (resultStates == null || resultStates.size() == 0) return;
		if (posted) {
			submit.setVisibility(View.GONE);
		}
		ResultPanelAdapter adapter = new ResultPanelAdapter(resultStates);
		adapter.setOnItemClickListener(onItemClickListener);

		// Clears earlier rows so a rebuild from updateState does not append duplicates.
		if (recyclerView != null && recyclerView.getChildCount() > 0) {
			recyclerView.removeAllViews();
		}

		// Drives the adapter by hand: each row is created, bound once and added as a child, with
		// no recycling.
		for (int i = 0; i < adapter.getItemCount(); i++) {
			RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(i));
			adapter.onBindViewHolder(viewHolder, i);
			recyclerView.addView(viewHolder.itemView);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		// Dismisses the panel first and then forwards the click. A null listener still dismisses
		// the panel.
		this.onItemClickListener = (parent, view, position, id) -> {
			QuizDialogHelper.dismiss(this);
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(parent, view, position, id);
			}
		};
	}

	/**
	 * Marks the paper as posted, so the rebuild hides the submit button.
	 */
	public void updateState(ArrayList<PaperResultState> data) {
		this.resultStates = data;
		this.posted = true;
		buildView();
	}
}
