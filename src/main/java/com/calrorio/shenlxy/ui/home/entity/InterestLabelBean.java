/*
 * Holds the interest-label reply: a code and a message, then data holding a string open flag and a
 * list of labels, each with an id, a name and a selected flag. The beans store only what is set on
 * them.
 */
package com.calrorio.shenlxy.ui.home.entity;

import java.util.List;

/**
 * Interest label list reply.
 */
public class InterestLabelBean {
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
         * isOpen is a String, not a boolean, so callers compare its text; it is null until set.
         */
        private String isOpen;//是否弹出偏好选择
        private List<ListBean> list;//兴趣标签

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;//标签ID（数字字符串）
            private String name;//标签名
            /**
             * The only boolean in the reply. It reads false until set, and its accessors are named
             * isIsSelected and setIsSelected.
             */
            private boolean isSelected;//是否已选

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

            /**
             * The getter keeps the field's is prefix, so the is appears twice in its name.
             */
            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }
    }
}
