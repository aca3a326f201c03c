/*
 * Course slide state (slide count, current page, id, uuid and slide URL) with nested payload
 * types: a drawn line with colour, path strings and uid, a scroll value, a page index change, a
 * clear value and an empty DrawText.
 */
package com.cyvonex.sdk.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SigCourseInfo {

    public int slideCount;
    public int currentPage;
    public int id;
    public String uuid;
    public String slideUrl;


    @Keep
    public static class DrawLine {

        public String LINECOLOR;
        public List<String> PATH;
        public String uid;
    }

    @Keep
    public static class DrawText {
    }

    @Keep
    public static class SlideScroll {
        public int scroll;
    }

    @Keep
    public static class SlideChange {
        public int pageindex;
    }

    @Keep
    public static class Clear {
        public String clear;
    }

}
