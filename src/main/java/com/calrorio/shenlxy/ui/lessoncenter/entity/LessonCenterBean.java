/*
 * Holds a reply in three layers: code and message at the top, a DataBean with four lists, and
 * CourseSetsBean entries with the fields of each course. The types hold no logic. Anything the
 * reply leaves out stays at the Java default: null for strings and lists, 0 for ints.
 */
package com.calrorio.shenlxy.ui.lessoncenter.entity;

import java.util.List;

/**
 * Course-centre list reply: the filter lists (fields, orientations, stages) and the matching course
 * sets.
 */
public class LessonCenterBean {
    /**
     * Status as sent. Nothing here checks it, so callers decide which values mean success.
     */
    private int code;
    /**
     * Text sent with code; null when the reply has none.
     */
    private String message;
    /**
     * Null when the reply carries no data, so callers check it before reading the lists.
     */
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
     * The getters hand back the stored lists themselves, not copies, so a caller that edits a list
     * edits the bean.
     */
    public static class DataBean {
        /**
         * FieldsBean declares no fields, so entries here carry nothing but their count. The same
         * holds for the next two lists.
         */
        private List<FieldsBean> fields;
        private List<OrientationsBean> orientations;
        private List<StagesBean> stages;
        /**
         * The only list here whose items have content. It is null, not empty, when absent.
         */
        private List<CourseSetsBean> courseSets;

        public List<FieldsBean> getFields() {
            return fields;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public List<OrientationsBean> getOrientations() {
            return orientations;
        }

        public void setOrientations(List<OrientationsBean> orientations) {
            this.orientations = orientations;
        }

        public List<StagesBean> getStages() {
            return stages;
        }

        public void setStages(List<StagesBean> stages) {
            this.stages = stages;
        }

        public List<CourseSetsBean> getCourseSets() {
            return courseSets;
        }

        public void setCourseSets(List<CourseSetsBean> courseSets) {
            this.courseSets = courseSets;
        }

        /**
         * Filter entry; the course-centre child list reads only courseSets.
         */
        public static class FieldsBean {
        }

        /**
         * Filter entry; the course-centre child list reads only courseSets.
         */
        public static class OrientationsBean {
        }

        /**
         * Filter entry; the course-centre child list reads only courseSets.
         */
        public static class StagesBean {
        }

        /**
         * One course set as listed. Its strings stay as sent and are not parsed.
         */
        public static class CourseSetsBean {
            private String title;//标题
            private String subjects;//描述
            private String courseStage;//学习阶段
            private String courseOrientation;//方向
            /**
             * A raw int; this class gives its values no meaning.
             */
            private int courseSetStatus;//大课状态
            /**
             * 0 when the reply leaves it out.
             */
            private int studentNum;//学习人数
            /**
             * Kept as text, so a test against "0" needs equals, not a numeric comparison.
             */
            private String isNew;//是否更新中（"0" 否）
            private String cover;//封面
            private String defaultCourseId;//默认课程ID

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubjects() {
                return subjects;
            }

            public void setSubjects(String subjects) {
                this.subjects = subjects;
            }

            public String getCourseStage() {
                return courseStage;
            }

            public void setCourseStage(String courseStage) {
                this.courseStage = courseStage;
            }

            public String getCourseOrientation() {
                return courseOrientation;
            }

            public void setCourseOrientation(String courseOrientation) {
                this.courseOrientation = courseOrientation;
            }

            public int getCourseSetStatus() {
                return courseSetStatus;
            }

            public void setCourseSetStatus(int courseSetStatus) {
                this.courseSetStatus = courseSetStatus;
            }

            public int getStudentNum() {
                return studentNum;
            }

            public void setStudentNum(int studentNum) {
                this.studentNum = studentNum;
            }

            public String getIsNew() {
                return isNew;
            }

            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDefaultCourseId() {
                return defaultCourseId;
            }

            public void setDefaultCourseId(String defaultCourseId) {
                this.defaultCourseId = defaultCourseId;
            }
        }
    }
}
