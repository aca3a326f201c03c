/*
 * Builds a token request from identifying strings plus two nested count-and-suffix groups. It
 * offers only setters, so callers fill it through them or the public fields, and nothing checks
 * that any value was supplied.
 */
package cyvonex.app.uploadsdk.model;

public class TokenReqModel {

    public String requestToken;
    public String lessonId;
    public String studentId;
    /**
     * Each holds one nested object, not a collection, and stays null until set.
     */
    public AudioInfo audioInfos;
    public HeadInfo headInfos;

    public void setAudioInfos(AudioInfo audioInfos) {
        this.audioInfos = audioInfos;
    }

    public void setHeadInfos(HeadInfo headInfos) {
        this.headInfos = headInfos;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Static nested classes, so they can be created without an outer instance. AudioInfo and
     * HeadInfo have the same fields but are distinct types and are not interchangeable.
     */
    public static class AudioInfo {

        /**
         * Reads 0 if never set.
         */
        public int num;
        public String suffix;

        public void setNum(int num) {
            this.num = num;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }

    public static class HeadInfo {

        public int num;
        public String suffix;

        public void setNum(int num) {
            this.num = num;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}
