/*
 * Gathers answers into a list of per-question entries, each a question id with its chosen values,
 * plus a separate list of chosen label ids. Both lists are stored as passed, with no copying or
 * checks.
 */
package com.calrorio.shenlxy.ui.enter.entity;

import java.util.List;

/**
 * Questionnaire answers posted as JSON (Gson).
 */
public class QuestionSubmitBean {
    private List<QuestionBean> question;//前三题的答案
    private List<String> label;//第四题选中的标签ID

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public static class QuestionBean {
        private String id;//题目ID
        /**
         * A list, so one question can carry several chosen values; an empty list and null are both
         * stored as given.
         */
        private List<String> choice;//选中的选项值

        public QuestionBean() {
        }

        public QuestionBean(String id, List<String> choice) {
            this.id = id;
            this.choice = choice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getChoice() {
            return choice;
        }

        public void setChoice(List<String> choice) {
            this.choice = choice;
        }
    }
}
