package com.cyvonex.sdk.ppt.view.dynamic;

import android.widget.MediaController;

/**
 * What a dynamic course player reports to its presenter.
 */
public interface ICourseListener {

    void onCourseReady(MediaController.MediaPlayerControl cmp);

    void onCourseSendData(String data, String type);

    void onCourseShown();

    /**
     * onCourseLoading and onCourseReady both hand over the course's MediaPlayerControl.
     */
    void onCourseLoading(MediaController.MediaPlayerControl cmp);

    void onCourseError(int error);
}
