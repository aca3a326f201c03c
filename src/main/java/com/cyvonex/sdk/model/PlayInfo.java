package com.cyvonex.sdk.model;

/**
 * Uids of the student and the teacher of the room, as they enter.
 */
public class PlayInfo {
    /**
     * Both ids stay null until they are assigned; nothing in this class sets them.
     */
    public String studentId;
    public String teacherId;
}
