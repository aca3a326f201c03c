/*
 * Holds a quiz screen's UI state: LiveData flags, the answer beans and the answer-posting service.
 * The constructor seeds every flag and wires two MediatorLiveData. proceedable turns false once
 * submitting or topicFlag turns true, and answerEnabled follows proceedable AND submitEnabled.
 * Many methods call checkMainThread, so LiveData writes and the lazy service creation stay on the
 * main thread.
 */
package com.cyvonex.fengxiao.classroom.model.ui;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBPaperQuizAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBQuizStatistic;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;

import unnamed.ApiClient;
import unnamed.ContextHolder;
import unnamed.PostAnswerService;

public final class QuizFragmentViewModel extends ViewModel {
    public RBSingleTopicAnswer singleTopicAnswer;
    public MutableLiveData<Boolean> submitting = new MutableLiveData<>();
    /**
     * topicFlag and paperFlag start false; their setters write only on a change, so observers are
     * not told the same value twice.
     */
    public MutableLiveData<Boolean> topicFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> paperFlag = new MutableLiveData<>();
    /**
     * Starts true, and no code in this class sets it back to true once it has fallen to false.
     */
    public MediatorLiveData<Boolean> proceedable = new MediatorLiveData<>();
    public MutableLiveData<Boolean> ready = new MutableLiveData<>();
    /**
     * Paper: true until the paper is submitted, by the student or when its time is up.
     */
    public MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    /**
     * Paper: the time is up.
     */
    public MutableLiveData<Boolean> timeout = new MutableLiveData<>();
    /**
     * The answers came back: the topics show them.
     */
    public MutableLiveData<Boolean> showResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> dragging = new MutableLiveData<>();
    /**
     * The student may still answer: until the topic stops proceeding or the paper is submitted.
     */
    public MediatorLiveData<Boolean> answerEnabled = new MediatorLiveData<>();

    public RBPaperQuizAnswer paperQuizAnswer;
    public RBQuizStatistic quizStatistic;

    public PostAnswerService quizService;

    public void refreshBalance() {
        checkMainThread();
        ContextHolder.getAppContext().getComponent().getBalanceService().updateMoneyBalance(0);
    }

    public MediatorLiveData<Boolean> getProceedable() {
        checkMainThread();
        return proceedable;
    }

    public void setSubmitting(Boolean isSubmitting) {
        checkMainThread();
        // Writes only on a change; a change to true is what the proceedable observer in the
        // constructor reacts to.
        if (this.submitting.getValue() != isSubmitting) {
            this.submitting.setValue(isSubmitting);
        }
    }

    public MutableLiveData<Boolean> getSubmitting() {
        checkMainThread();
        return submitting;
    }

    public void setTopicFlag(boolean isCorrectAnswer) {
        checkMainThread();
        if (this.topicFlag.getValue() != isCorrectAnswer) {
            this.topicFlag.setValue(isCorrectAnswer);
        }
    }

    public void setPaperFlag(boolean isExactlyCorrect) {
        checkMainThread();
        if (this.paperFlag.getValue() != isExactlyCorrect) {
            this.paperFlag.setValue(isExactlyCorrect);
        }
    }

    public void setSingleTopicAnswer(RBSingleTopicAnswer rbSingleTopicAnswer) {
        checkMainThread();
        this.singleTopicAnswer = rbSingleTopicAnswer;
    }

    public RBSingleTopicAnswer getSingleTopicAnswer() {
        checkMainThread();
        return singleTopicAnswer;
    }

    public void setPaperQuizAnswer(RBPaperQuizAnswer rbPaperQuizAnswer) {
        checkMainThread();
        this.paperQuizAnswer = rbPaperQuizAnswer;
    }

    public RBPaperQuizAnswer getPaperQuizAnswer() {
        checkMainThread();
        return paperQuizAnswer;
    }

    public void setQuizStatistic(RBQuizStatistic rbQuizStatistic) {
        this.quizStatistic = rbQuizStatistic;
    }

    public MutableLiveData<Boolean> getPaperFlag() {
        checkMainThread();
        return paperFlag;
    }

    public PostAnswerService getQuizService() {
        checkMainThread();
        if (quizService == null) {
            // Created on first use and reused; the main-thread check above keeps two threads from
            // creating it at once.
            quizService = ApiClient.getRetrofit().create(PostAnswerService.class);
        }
        return quizService;
    }

    public MutableLiveData<Boolean> getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        // No checkMainThread here, but LiveData.setValue itself throws when called off the main
        // thread.
        this.ready.setValue(ready);
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public void setSubmitted(boolean submitted) {
        checkMainThread();
        // Inverted: setSubmitted(true) sets submitEnabled to false, which in turn drives
        // answerEnabled to false.
        this.submitEnabled.setValue(!submitted);
    }

    public MutableLiveData<Boolean> getTimeout() {
        return timeout;
    }

    /**
     * The time is up: a paper not yet submitted is submitted now.
     */
    public void setFinished(boolean finished) {
        checkMainThread();
        // Only a true finished, while submission is still enabled, flips submitEnabled;
        // setFinished(false) leaves it. This write comes before timeout, so observers of timeout
        // already see submitEnabled false.
        if (finished && submitEnabled.getValue()) {
            submitEnabled.setValue(false);
        }
        this.timeout.setValue(finished);
    }

    /**
     * A chosen answer of a single choice topic submits it.
     */
    public void setAnswerChosen(boolean chosen) {
        // Goes through setSubmitting's change and thread checks; a true can end proceeding through
        // the constructor's observer.
        setSubmitting(chosen);
    }

    public MutableLiveData<Boolean> getShowResult() {
        return showResult;
    }

    /**
     * The posted answer came back: the topics show the right answers and the room reloads the
     * balance for the coins it won.
     */
    public void refresh() {
        checkMainThread();
        this.showResult.setValue(true);
        refreshBalance();
    }

    public MutableLiveData<Boolean> getDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging.setValue(dragging);
    }

    public MediatorLiveData<Boolean> getAnswerEnabled() {
        return answerEnabled;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.d("QuizFragmentViewModel", "QuizFragmentViewModel.onCleared: ");
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void checkMainThread(){
        // Throws rather than switching threads, so a caller on a worker thread must move to the
        // main thread first.
        if (!QuizFragmentViewModel.isMainThread()) {
            throw new IllegalStateException("Called in non-ui thread");
        }
    }

    public QuizFragmentViewModel() {
        // Every flag gets a value before the mediators are wired, because the observers below
        // unbox getValue and a null would throw; these setValue calls also require construction on
        // the main thread.
        this.topicFlag.setValue(false);
        this.submitting.setValue(false);
        this.proceedable.setValue(true);
        this.paperFlag.setValue(false);

        this.ready.setValue(false);
        this.submitEnabled.setValue(true);
        this.timeout.setValue(false);
        this.showResult.setValue(false);
        this.dragging.setValue(false);
        this.answerEnabled.setValue(true);
        // Example: proceedable true and submitEnabled turning false give false. MediatorLiveData
        // watches its sources only while it has an active observer.
        this.answerEnabled.addSource(this.proceedable, value -> answerEnabled.setValue(value && submitEnabled.getValue()));
        this.answerEnabled.addSource(this.submitEnabled, value -> answerEnabled.setValue(value && proceedable.getValue()));

        // Once either source turns true, proceeding is blocked and that source is dropped.
        this.proceedable.addSource(this.submitting, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Removing the source after the first true means later changes no longer arrive,
                // so submitting true then false leaves proceedable false.
                if (aBoolean && proceedable.getValue()) {
                    proceedable.setValue(false);
                    proceedable.removeSource(submitting);
                }
            }
        });
        this.proceedable.addSource(this.topicFlag, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Whichever source turns true first sets proceedable false; a later true from the
                // other source fails the proceedable check.
                if (aBoolean && proceedable.getValue()) {
                    proceedable.setValue(false);
                    proceedable.removeSource(topicFlag);
                }
            }
        });
    }
}
