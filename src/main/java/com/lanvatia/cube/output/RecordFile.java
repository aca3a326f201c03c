/*
 * Describes one recording on disk together with its reference text, its evaluation JsonResult and
 * the time recorded so far, reusing FileResource for the path and size.
 */
package com.lanvatia.cube.output;

import java.io.File;

/**
 * 录音{@link File}及评测结果{@link JsonResult}。
 */
public final class RecordFile extends FileResource {

    public String id;
    public JsonResult jsonResult;
    public String refText;
    /** recorded so far, ms */
    public long progressTime;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * The directory is the parent's absolute path; a File with no parent path makes getParentFile
     * return null and this constructor throw.
     */
    public RecordFile(File recordFile) {
        this(recordFile.getParentFile().getAbsolutePath(), recordFile.getName());
    }

    public RecordFile(String resDir, String resName) {
        this(resDir, resName, null);
    }

    public RecordFile(String resDir, String resName, String refText) {
        super(resDir, resName);
        setRefText(refText);
    }

    public JsonResult getJsonResult() {
        return jsonResult;
    }

    /**
     * Builds a new File from the current fields on each call, so it follows later changes to
     * resDir or resName.
     */
    public File getRecordFile() {
        return new File(resDir, resName);
    }

    public long getProgressTime() {
        return progressTime;
    }

    public String getRefText() {
        return refText;
    }

    public void setJsonResult(JsonResult jsonResult) {
        this.jsonResult = jsonResult;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int delete() {
        return 0;
    }

    @Override
    public boolean isExist() {
        return false;
    }
}
