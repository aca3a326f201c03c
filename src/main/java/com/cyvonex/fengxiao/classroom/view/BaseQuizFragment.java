/*
 * Base class for quiz dialogs that tracks every shown dialog in a static registry, keyed by a
 * stack tag. addQuiz shows the dialog and records its unique tag. clearAll and clearByStackTag
 * remove the recorded fragments and empty the lists, while reset only empties them. onResume sizes
 * the window to the activity's content view. loadData fetches the activity-scoped
 * QuizActivityViewModel, and it must run before onDismiss, which releases that model's quiz
 * helper.
 */
package com.cyvonex.fengxiao.classroom.view;

import com.uber.autodispose.AutoDisposeConverter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.base.view.BaseDialog;
import com.cyvonex.fengxiao.classroom.model.ui.QuizActivityViewModel;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BaseView;
import unnamed.DimenUtils;
import unnamed.LoadingDialog;
import unnamed.QuizDialogHelper;
import unnamed.SensorsTracker;
import unnamed.ThrowingConsumer;

public abstract class BaseQuizFragment extends BaseDialog implements BaseView {

    public static final String TAG = "BaseQuizFragment";

    // Unique tags of the shown quiz dialogs, grouped by stack tag.
    public static LinkedHashMap<String, List<String>> quizFragmentStack = new LinkedHashMap<>();

    public QuizActivityViewModel quizActivityViewModel;
    public String   uniqueTag;
    public String   stackTag;

    /**
     * Removes every feedback, then alert, then quiz dialog in a single transaction.
     * commitNowAllowingStateLoss applies it synchronously and also works after the activity state
     * is saved.
     */
    public static void clearAll(FragmentManager fm) {
        FragmentTransaction trans = fm.beginTransaction();
        clearByStackTagInner(fm, trans, quizFragmentStack.get("feedback"));
        clearByStackTagInner(fm, trans, quizFragmentStack.get("alert"));
        clearByStackTagInner(fm, trans, quizFragmentStack.get("quiz"));
        trans.commitNowAllowingStateLoss();
    }

    /**
     * Same as clearAll, but for one stack, and the commit runs asynchronously.
     */
    public static void clearByStackTag(FragmentManager fm, String stackTag) {
        List<String> list = quizFragmentStack.get(stackTag);
        FragmentTransaction trans = fm.beginTransaction();
        clearByStackTagInner(fm, trans, list);
        if (trans == null) {
            return;
        }
        trans.commitAllowingStateLoss();
    }

    @Nullable
    public static FragmentTransaction clearByStackTagInner(FragmentManager fm, FragmentTransaction trans, List<String> list) {
        if (list.size() == 0) {
            return null;
        }
        for (String uniqueTag : list) {
            Fragment fragment = fm.findFragmentByTag(uniqueTag);
            if (fragment != null && fragment.isAdded()) {
                trans.remove(fragment);
            }
        }
        list.clear();
        return trans;
    }

    /**
     * stackTag must be one of the three keys put in the static block; any other key gets a null
     * list here.
     */
    private void putFragmentToStack(String uniqueTag, String stackTag) {
        quizFragmentStack.get(stackTag).add(uniqueTag);
    }

    /**
     * Empties the registry without removing any fragment. ClassroomFragmentManager calls this on
     * activity destroy, because the static lists outlive the activity.
     */
    public static void reset() {
        quizFragmentStack.get("alert").clear();
        quizFragmentStack.get("quiz").clear();
        quizFragmentStack.get("feedback").clear();
    }

    static {
        // The registry holds exactly these three stacks, and every lookup elsewhere assumes they
        // exist.
        quizFragmentStack.put("alert", new LinkedList<>());
        quizFragmentStack.put("quiz", new LinkedList<>());
        quizFragmentStack.put("feedback", new LinkedList<>());
    }

    @Override public void loadData(@Nullable Bundle savedInstanceState) {
        // Scoped to the host activity, so every quiz dialog and ClassroomFragmentManager in that
        // activity share one instance.
        quizActivityViewModel = ViewModelProviders.of(getActivity()).get(QuizActivityViewModel.class);
    }

    /**
     * Subclasses return false to keep their own window size instead of the content-sized one set
     * in onResume.
     */
    public boolean shouldOverrideSize() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadingDialog.getInstance().dismiss();
        setCanceledOnTouchOutside(false);
        // Worked example: a 1080x720 px content view at density 2 turns 40dp into 80px, so the
        // window becomes 1000x640. This runs only when the fragment is actually shown as a dialog.
        if (shouldOverrideSize() && getShowsDialog()) {
            // Size the dialog to the content view, minus a 40dp gap.
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            int gapSum = DimenUtils.dpToPx(40);
            View view = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            lp.width = view.getMeasuredWidth() - gapSum;
            lp.height = view.getMeasuredHeight() - gapSum;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed at the matching lifecycle event of this
        // fragment.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showError(String msg) {
        // Uses the context from AppContext rather than the fragment's host activity.
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShow(FragmentManager manager, String tag) {
        if (tag != null) {
            // Runs an optional action registered in QuizDialogHelper for this tag. Any exception
            // is printed and swallowed, so a failing action does not propagate.
            ThrowingConsumer<FragmentManager> consumer = QuizDialogHelper.getConsumer(tag);
            if (consumer != null) {
                try {
                    consumer.accept(manager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            SensorsTracker.trackPath("onDismiss", new JSONObject().put("uniqueTag", uniqueTag).put("stackTag", stackTag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on every dismissal, whichever dialog it is.
        quizActivityViewModel.getQuizHelper().release();
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            SensorsTracker.trackPath("onDestroy", new JSONObject().put("uniqueTag", uniqueTag).put("stackTag", stackTag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addQuiz(String uniqueTag, String stackTag) {
        // The tags are stored before tracking so that onDismiss and onDestroy can log them later.
        // A failure while building the tracking payload goes to CrashReport but does not stop the
        // show. The dialog is shown first and registered in its stack only afterwards.
        this.uniqueTag = uniqueTag;
        this.stackTag = stackTag;
        try {
            SensorsTracker.trackPath("addQuiz", new JSONObject().put("uniqueTag", uniqueTag).put("stackTag", stackTag));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        show(QuizDialogHelper.getFragmentManager(), null, uniqueTag, stackTag);
        putFragmentToStack(uniqueTag, stackTag);
    }

}
