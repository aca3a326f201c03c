package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.view.BaseQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;

import java.util.List;

/**
 * Shows and closes the quiz dialogs on the activity of the current classroom component. A dialog
 * of the "quiz" group replaces every open quiz dialog; one of another group replaces its group.
 */
public final class QuizDialogHelper {

    public static FragmentManager getFragmentManager() {
        // Needs a current component with an activity; the manager belongs to that activity, so it
        // changes with the component.
        return AppContext.getInstance().getCurrentComponent().getActivity().getSupportFragmentManager();
    }

    /**
     * What is done before a dialog of this group shows.
     */
    public static ThrowingConsumer<FragmentManager> getConsumer(String stackTag) {
        if ("quiz".equals(stackTag)) {
            // A quiz dialog clears every group, not only its own.
            return BaseQuizFragment::clearAll;
        }
        return fm -> BaseQuizFragment.clearByStackTag(fm, stackTag);
    }

    public static void showQuiz(RBSingleTopicBase quiz) {
        SingleTopicFragment.show(quiz);
    }

    public static void dismiss(BaseQuizFragment fragment) {
        // The tag leaves its group first, so the stack stops counting it even when the fragment is
        // not added.
        List<String> group = BaseQuizFragment.quizFragmentStack.get(fragment.stackTag);
        if (group != null) {
            group.remove(fragment.uniqueTag);
        }
        if (fragment.isAdded()) {
            // Allowing state loss lets this run after the activity saved its state; the dismissal
            // is then not restored.
            fragment.dismissAllowingStateLoss();
        }
    }

    public static void dismissAll() {
        BaseQuizFragment.clearAll(getFragmentManager());
    }

    /**
     * Puts the open quiz dialogs out of sight; a later switch-paper signal shows the paper again.
     */
    public static void hide() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // The "quiz" group must exist here, or the loop throws.
        for (String uniqueTag : BaseQuizFragment.quizFragmentStack.get("quiz")) {
            Fragment fragment = fm.findFragmentByTag(uniqueTag);
            if (fragment instanceof BaseQuizFragment && fragment.isAdded()) {
                trans.hide(fragment);
                Dialog dialog = ((BaseQuizFragment) fragment).getDialog();
                // The dialog is its own window, which hiding the fragment does not cover, so it is
                // hidden too.
                if (dialog != null) dialog.hide();
            }
        }
        // One commit hides them all, with state loss allowed as in dismiss.
        trans.commitAllowingStateLoss();
    }

    /**
     * Asks before the student leaves a topic.
     */
    public static void showQuitDialog(BaseQuizFragment fragment) {
        new AlertDialog.Builder(fragment.requireActivity())
                .setMessage("确定退出答题吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (DialogInterface dialog, int which) -> dismiss(fragment))
                .show();
    }
}
