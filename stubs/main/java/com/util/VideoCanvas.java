package com.util;

import android.view.View;

/**
 * Stand-in for com.util.VideoCanvas (helper library of the in-house RTC engine, served by no
 * registry): the view a user's video is drawn in.
 */
public class VideoCanvas {
    public View view;
    public String uid;
}
