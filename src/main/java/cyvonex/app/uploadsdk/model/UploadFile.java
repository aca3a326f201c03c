/*
 * Pairs a file name with its local path through two public fields and their accessors. Nothing
 * checks the path or keeps the name matched to it.
 */
package cyvonex.app.uploadsdk.model;

public class UploadFile {
    public String fileName;
    public String uploadLocalPath;

    public String getFileName() {
        return fileName;
    }

    public String getUploadLocalPath() {
        return uploadLocalPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUploadLocalPath(String uploadLocalPath) {
        this.uploadLocalPath = uploadLocalPath;
    }
}
