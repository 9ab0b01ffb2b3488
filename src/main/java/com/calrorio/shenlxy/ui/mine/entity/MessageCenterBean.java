/*
 * Holds the message centre list: an int code, a message, and a DataBean with a total count and the
 * messages, each linking to a course by ID, title and type. total and list are separate fields, so
 * list.size() need not match total, and nothing here checks it.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.util.List;

/**
 * Message centre reply.
 */
public class MessageCenterBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * list stays null, not empty, when the reply has no list, so iterate only after a null check.
     */
    public static class DataBean {
        private int total;//消息总数
        private List<ListBean> list;//消息

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String content;//内容
            /**
             * courseId and courseType are strings, so parse a numeric ID before using it as a
             * number, and compare a type with equals, not ==.
             */
            private String courseId;//相关课程ID
            private String courseTitle;//相关课程标题
            private String courseType;//课程类型
            /**
             * Kept exactly as received. Nothing here parses it, so any formatting or sorting by
             * time is left to the caller.
             */
            private String createdTime;//时间

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public String getCourseType() {
                return courseType;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
