/*
 * Holds a directory and a file name for a resource on disk. toString joins them into a path, and
 * getSize reads the file's length from that path on first use, then keeps it in size.
 */
package com.lanvatia.cube.output;

import java.io.File;

public class FileResource extends AbsResource {

    public String resDir;
    public String resName;
    public long size;

    public FileResource() {

    }

    public FileResource(String resDir, String resName) {
        super();
        setResDir(resDir);
        setResName(resName);
    }

    public int delete() {
        return 0;
    }

    public String getResDir() {
        return resDir;
    }

    public String getResName() {
        return resName;
    }

    /**
     * A size of 0 counts as unknown. A missing or empty file has length 0, and a failed read
     * leaves size at 0, so in each case the length is looked up again on every call.
     */
    public long getSize() {
        // size is computed lazily from the file on disk
        if (0 == size) {
            try {
                this.setSize(new File(resDir, resName).length());
            } catch (Exception e) {
            }
        }
        return size;
    }

    public boolean isExist() {
        return false;
    }

    public void setResDir(String resDir) {
        this.resDir = resDir;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return resDir+File.separator+resName;
    }
}
