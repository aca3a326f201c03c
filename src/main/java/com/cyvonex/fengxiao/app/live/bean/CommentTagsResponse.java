package com.cyvonex.fengxiao.app.live.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.util.List;

/**
 * The tags a lesson can be rated with, for each star level: type 1, 2 and 3 are the three rows
 * (teacher, lesson, picture and sound).
 */
public class CommentTagsResponse extends BaseResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The star level these tags belong to.
         */
        public int level;
        /**
         * All three rows arrive in one list; group them by type (1, 2 or 3) to lay them out.
         */
        public List<TagsBean> tags;

        public int getLevel() {
            return level;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            public int id;
            public int type;
            /**
             * The label shown on the tag.
             */
            public String desc;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
