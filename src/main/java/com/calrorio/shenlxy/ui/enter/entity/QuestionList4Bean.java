/*
 * Holds one label group's id and name and its child labels, each child carrying a mutable select
 * flag beside its id and name. The setter stores the child list by reference, so toggling select
 * on a child reached through getChild changes the very object the group holds. No method here
 * counts or collects the selected children; callers do that.
 */
package com.calrorio.shenlxy.ui.enter.entity;

import java.util.List;

/**
 * Question 4 of the learning-field questionnaire regrouped by the presenter: one label group with
 * its labels, none selected at first.
 */
public class QuestionList4Bean {
    private String id;//标签组ID
    private String name;//标签组名
    /**
     * Typed with the nested QuestionBeanChild, not QuestionListBean's Question4BeanChild, which
     * has no select flag, so each child must be copied across field by field.
     */
    private List<QuestionBeanChild> child;//子标签

    public QuestionList4Bean() {
    }

    public QuestionList4Bean(String id, String name, List<QuestionBeanChild> child) {
        this.id = id;
        this.name = name;
        this.child = child;
    }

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

    public List<QuestionBeanChild> getChild() {
        return child;
    }

    public void setChild(List<QuestionBeanChild> child) {
        this.child = child;
    }

    public static class QuestionBeanChild {
        private String id;//子标签ID
        private String name;//子标签名
        /**
         * Reads false after the no-argument constructor, and setSelect overwrites it without any
         * check, so nothing here keeps more than one child of a group from being selected.
         */
        private boolean select;//是否选中（本地状态）

        public QuestionBeanChild() {
        }

        /**
         * Takes select explicitly; pass false to start a child unselected.
         */
        public QuestionBeanChild(String id, String name, boolean select) {
            this.id = id;
            this.name = name;
            this.select = select;
        }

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
