/*
 * Holds a quiz activity's state across configuration changes as an androidx ViewModel. The signal
 * helper, lesson info, audio test service, quiz info and restore info are plain fields, set and
 * read through accessors. loading and recording are LiveData for the UI to observe. The class only
 * stores these objects and calls none of them.
 */
package com.cyvonex.fengxiao.classroom.model.ui;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.core.signal.IClassroomSignalHelper;

import unnamed.AudioTestService;

public class QuizActivityViewModel extends ViewModel {
    /**
     * loading and recording start without a value, so getValue returns null until someone sets
     * them.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public IClassroomSignalHelper classroomSignalHelper;

    public ClassLessonInfo classLessonInfo;

    public AudioTestService quizHelper;

    public Pair<String, Integer> quizInfo;

    /**
     * True while a quiz records the student's voice; the live room pauses its sound meanwhile.
     */
    public MutableLiveData<Boolean> recording = new MutableLiveData<>();

    /**
     * The paper type (first) that the room restores after re-entry, already submitted (second).
     */
    public Pair<String, Boolean> restoreInfo;

    public void setClassroomSignalHelper(IClassroomSignalHelper classroomSignalHelper) {
        this.classroomSignalHelper = classroomSignalHelper;
    }

    public AudioTestService getQuizHelper() {
        return quizHelper;
    }

    public Pair<String, Integer> getQuizInfo() {
        return quizInfo;
    }

    public ClassLessonInfo getClassLessonInfo() {
        return classLessonInfo;
    }

    public void setClassLessonInfo(ClassLessonInfo classLessonInfo) {
        this.classLessonInfo = classLessonInfo;
    }

    public void setQuizHelper(AudioTestService quizPlayer) {
        this.quizHelper = quizPlayer;
    }

    public void setQuizInfo(Pair<String, Integer> quizInfo) {
        this.quizInfo = quizInfo;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getRecordingLiveData() {
        return recording;
    }

    /**
     * Null until setRestoreInfo is called, so callers check it before reading first or second.
     */
    public Pair<String, Boolean> getRestoreInfo() {
        return restoreInfo;
    }

    public void setRestoreInfo(Pair<String, Boolean> restoreInfo) {
        this.restoreInfo = restoreInfo;
    }
}
