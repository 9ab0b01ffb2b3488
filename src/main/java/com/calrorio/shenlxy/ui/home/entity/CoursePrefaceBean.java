/*
 * Models the preface questionnaire reply as code, message and data, where data holds the list of
 * questions and each question holds its choices. The objects nest three levels deep, DataBean,
 * QuestionsBean, ChoicesBean, and all are static, so each can be created without an outer
 * instance. Besides what the reply carries, remark and each choice's select flag hold what the
 * user answers, so the same objects double as the answer sheet that is read back later.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Prerequisite ("preface") questionnaire of a course.
 */
public class CoursePrefaceBean {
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

    public static class DataBean {
        /**
         * Stays null when the reply has no questions, and data itself is null when the reply has
         * no data, so readers must check both levels.
         */
        private List<QuestionsBean> questions;//序章题目

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public static class QuestionsBean {
            private String number;//题号
            private String title;//题目
            /**
             * The key the answer belongs under, unlike number and title, which are only for
             * display.
             */
            private String name;//字段名
            /**
             * The kind of question decides how it is answered: one choice for single_choice,
             * several for choice, and free text, with no choices to pick, for essay.
             */
            private String type;//single_choice、choice 或 essay
            /**
             * Not part of the question itself: it holds the user's own text, so it starts null
             * until something sets it.
             */
            private String remark;//补充说明（用户填写）
            private List<ChoicesBean> choices;//选项

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public List<ChoicesBean> getChoices() {
                return choices;
            }

            public void setChoices(List<ChoicesBean> choices) {
                this.choices = choices;
            }

            public static class ChoicesBean {
                private String name;//选项文字
                private String value;//选项值
                /**
                 * Starts false on each parsed choice; toggling it changes only this object, so the
                 * list must be kept to read the answers back out.
                 */
                private boolean select;//是否选中（本地状态）

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
