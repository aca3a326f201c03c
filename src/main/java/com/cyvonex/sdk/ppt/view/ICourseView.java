package com.cyvonex.sdk.ppt.view;

/**
 * A courseware view that the presenter shows, hides and releases.
 */
public interface ICourseView {

    void show();

    void hide();

    /**
     * The presenter drives these calls; none of them returns a state.
     */
    void release();
}
