/*
 * Holds one course id and the answers given for it, with a nested type for a single answered
 * question. Nothing is validated or copied: every setter stores what it is given, null included,
 * and each getter returns the stored reference.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Prerequisite questionnaire answers, posted as JSON (Gson) and kept locally to restore the form.
 */
public class SubmitCoursePrefaceBean {
    private String courseId;//课程ID
    private List<AnswerBean> answer;//答案

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * One answered question; choice is a list, so a question with several selected options fits in
     * one entry.
     */
    public static class AnswerBean {
        private String id;//题号
        private String name;//字段名
        private String type;//题型
        private List<String> choice;//选中的选项值
        private String remark;//补充说明

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored list itself, so adding to it changes the bean's answer.
         */
        public List<String> getChoice() {
            return choice;
        }

        public void setChoice(List<String> choice) {
            this.choice = choice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
