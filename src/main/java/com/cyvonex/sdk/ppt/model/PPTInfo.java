/*
 * Holds the whiteboard state for one slide presentation: the slide identity, page, scroll offset,
 * each user's ink lines and the dynamic course script. The same type also serves as the message
 * that changes this state. An incoming message is built with create(action) and the setters, then
 * merged into a long-lived instance through save, which copies only the fields its action code
 * covers. Ink arrives as flat coordinate strings, and setLines turns them into android Paths, one
 * Line per user id; adjustLineColor later recolours two users' lines. getUrls derives the
 * candidate slide image URLs from uuid, pageId and vendor.
 */
package com.cyvonex.sdk.ppt.model;

import android.graphics.Path;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PPTInfo {
    /**
     * Hex colour strings with no leading '#'. adjustLineColor gives blue to the student id's line
     * and red to the teacher id's line.
     */
    public static final String COLOR_BLUE = "0F8CE8";
    public static final String COLOR_RED = "FF0000";

    /**
     * Action codes that save reads to decide which fields of the incoming message to copy. For a
     * code that save's switch does not list, only action is overwritten.
     */
    public static final int TYPE_INIT = 0;
    public static final int TYPE_SLIDE_CHANGE = 3;
    public static final int TYPE_CLEAN = 4;
    public static final int TYPE_SCROLL = 5;
    public static final int TYPE_LINES = 6;

    /**
     * For DYNIMIC_INIT, save copies uuid and slideUrl; for the other four dynamic codes it copies
     * only courseJs.
     */
    public static final int TYPE_DYNIMIC_INIT = 10;
    public static final int TYPE_DYNIMIC_STATUS_SET = 11;
    public static final int TYPE_DYNIMIC_STATUS_RETRIVES = 12;
    public static final int TYPE_DYNIMIC_DATA = 13;
    public static final int TYPE_DYNIMIC_DATA_ACK = 14;

    public int action;
    public String uuid;
    public String roomId;
    public String userId;
    public String parentId;
    public String classId;
    public int pageId;
    public int pptId;
    public float scrolledHeight;
    public String slideUrl;
    public int vendor;
    public String courseJs;
    /**
     * Ink keyed by user id. An entry made by setLines holds one Path, and save with TYPE_LINES
     * appends further Paths to an existing entry.
     */
    public Map<String, Line> lines = new HashMap<>();

    public PPTInfo(int action) {
        this.action = action;
    }

    public static PPTInfo create(int action) {
        return new PPTInfo(action);
    }

    private void clean() {
        lines.clear();
    }

    /**
     * Reads the list as x,y pairs, so ["1","2","3","4","5"] gives the points (1,2) and (3,4) and
     * drops the unpaired "5". Float.valueOf throws NumberFormatException on text that is not a
     * number. The first point is both moved to and lined to, so even a single pair yields a path
     * with a zero-length segment.
     */
    private Path getPath(List<String> lineDatas) {
        List<DrawPointBean> lineMEs = new ArrayList<>();
        for (int i = 0; i < lineDatas.size(); i += 2) {
            if (i + 1 >= lineDatas.size()) {
                break;
            }
            float offsetX = Float.valueOf(lineDatas.get(i));
            float offsetY = Float.valueOf(lineDatas.get(i + 1));
            lineMEs.add(new DrawPointBean(offsetX, offsetY));
        }

        Path path = new Path();
        if (lineMEs.size() > 0) {
            for (int i = 0; i < lineMEs.size(); i++) {
                DrawPointBean m = lineMEs.get(i);
                if (i == 0) {
                    path.moveTo(m.drawX, m.drawY);
                }
                path.lineTo(m.drawX, m.drawY);
            }
        }
        return path;
    }

    /**
     * Matches by exact map key, and lines for any other user keep their colour. If the two ids are
     * equal, the student branch is checked first, so that line becomes blue.
     */
    public void adjustLineColor(String studentId, String teacherId) {
        for (Map.Entry<String, Line> entry : lines.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getKey().equals(studentId)) {
                if (entry.getValue() != null) {
                    entry.getValue().color = COLOR_BLUE;
                }
            } else if (entry != null && entry.getKey() != null && entry.getKey().equals(teacherId)) {
                if (entry.getValue() != null) {
                    entry.getValue().color = COLOR_RED;
                }
            }
        }
    }

    public Map<String, Line> getLines() {
        return lines;
    }

    public float getScrolledHeight() {
        return scrolledHeight;
    }

    /**
     * Returns null when pageId is negative or uuid is null or empty, so callers must check the
     * result before using the array.
     */
    public synchronized String[] getUrls() {
        return pageId >= 0 && !TextUtils.isEmpty(uuid) ? SlideUrlHelper.getUrls(uuid, pageId, vendor) : null;
    }

    /**
     * Holds this instance's lock for the whole merge. action is overwritten first, even for codes
     * the switch ignores.
     */
    public void save(PPTInfo info) {
        synchronized (this) {
            action = info.action;
            switch (action) {

                case TYPE_LINES: {
                    // For a user already present, the incoming Paths are appended and the stored
                    // colour is kept. For a new user, the incoming Line object itself is stored,
                    // so later changes made through the message's Line also show here.
                    Set<String> keys = info.lines.keySet();
                    for (String key : keys) {
                        if (lines.containsKey(key)) {
                            Line line = lines.get(key);
                            line.path.addAll(info.lines.get(key).path);
                        } else {
                            lines.put(key, info.lines.get(key));
                        }
                    }
                    break;
                }

                case TYPE_CLEAN: {
                    clean();
                    break;
                }

                case TYPE_SCROLL: {
                    scrolledHeight = info.scrolledHeight;
                    break;
                }

                // A page change drops all ink and resets the scroll, so neither carries over from
                // the previous page.
                case TYPE_SLIDE_CHANGE: {
                    pageId = info.pageId;
                    scrolledHeight = 0;
                    clean();
                    break;
                }

                // Unlike a page change, init keeps any lines already stored.
                case TYPE_INIT: {
                    uuid = info.uuid;
                    pageId = info.pageId;
                    scrolledHeight = 0;
                    break;
                }
                case TYPE_DYNIMIC_INIT: {
                    uuid = info.uuid;
                    slideUrl = info.slideUrl;
                    break;
                }
                // All four of these codes end with courseJs copied from the message, and no other
                // field changes.
                case TYPE_DYNIMIC_STATUS_RETRIVES:
                case TYPE_DYNIMIC_DATA:
                case TYPE_DYNIMIC_STATUS_SET:
                    courseJs = info.courseJs;
                case TYPE_DYNIMIC_DATA_ACK:
                    courseJs = info.courseJs;
                default:
                    break;

            }
        }
    }

    /**
     * Replaces any earlier entry for uid, so that user's ink becomes this single path.
     */
    public void setLines(String uid, String color, List<String> path) {
        Line l = new Line();
        l.color = color;
        Path s = getPath(path);
        List<Path> ps = new ArrayList<>();
        ps.add(s);
        l.path = ps;
        lines.put(uid, l);
    }

    public PPTInfo setScrollHeight(float height) {
        this.scrolledHeight = height;
        return this;
    }

    /**
     * Stores the value into pageId, which getUrls reads.
     */
    public PPTInfo setSlideCount(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public PPTInfo setUUID(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String toString() {
        return "PPTInfo{" +
                "action=" + action +
                ", uuid='" + uuid + '\'' +
                ", pageId=" + pageId +
                ", pptId=" + pptId +
                ", scrolledHeight=" + scrolledHeight +
                ", slideUrl='" + slideUrl + '\'' +
                ", courseJs='" + courseJs + '\'' +
                ", lines=" + lines +
                '}';
    }

    /**
     * One user's ink: a colour string and the Paths drawn in it.
     */
    public static class Line {

        public String color;
        public List<Path> path;

        @Override
        public String toString() {
            return "Line{" +
                    "color='" + color + '\'' +
                    ", path=" + path +
                    '}';
        }
    }
}
