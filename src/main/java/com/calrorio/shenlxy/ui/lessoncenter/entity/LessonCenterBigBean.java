/*
 * Holds the big-lesson list reply in three layers: status code and message, a DataBean with the
 * total and three lists, and small id/name beans for the stage and field filters. No type here has
 * logic. The list getters return the stored lists themselves, so a caller's edits reach the bean.
 */
package com.calrorio.shenlxy.ui.lessoncenter.entity;

import java.util.List;

/**
 * Lesson-centre big-lesson list reply. The first stage and field entries are the "all" entries the
 * screen selects first.
 */
public class LessonCenterBigBean {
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
     * Null when the reply has no data. total, being an int, reads 0 when absent.
     */
    public static class DataBean {
        private int total;//符合条件的大课总数
        private List<StagesBean> stages;//阶段筛选项
        private List<FieldsBean> fields;//领域筛选项
        private List<CourseSetsBean> courseSets;//大课列表

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<StagesBean> getStages() {
            return stages;
        }

        public void setStages(List<StagesBean> stages) {
            this.stages = stages;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public List<CourseSetsBean> getCourseSets() {
            return courseSets;
        }

        public void setCourseSets(List<CourseSetsBean> courseSets) {
            this.courseSets = courseSets;
        }

        /**
         * Stage filter option. id and name are both strings and stay null when missing.
         */
        public static class StagesBean {
            private String id;
            private String name;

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
        }

        /**
         * Same shape as StagesBean but a separate type, so the two lists cannot be mixed up.
         */
        public static class FieldsBean {
            private String id;
            private String name;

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
        }
    }
}
