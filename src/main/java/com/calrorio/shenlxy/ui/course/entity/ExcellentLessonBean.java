/*
 * Holds a reply whose data is a plain list of DataBean entries rather than a wrapper object. Each
 * entry has a title, a middle-size picture URL and the learner's progress. A null list and an
 * empty list both mean there are no lessons to show, so callers have to test for both.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * Reply listing excellent lessons with the user's progress in each.
 */
public class ExcellentLessonBean {
    private int code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;//标题
        private String middlePicture;//中图
        /**
         * learnprogress is a whole-number percentage, for example 45 for 45%, so a progress bar
         * with a maximum of 100 can take it directly.
         */
        private int learnprogress;//学习进度（百分比）

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMiddlePicture() {
            return middlePicture;
        }

        public void setMiddlePicture(String middlePicture) {
            this.middlePicture = middlePicture;
        }

        public int getLearnprogress() {
            return learnprogress;
        }

        public void setLearnprogress(int learnprogress) {
            this.learnprogress = learnprogress;
        }
    }
}
