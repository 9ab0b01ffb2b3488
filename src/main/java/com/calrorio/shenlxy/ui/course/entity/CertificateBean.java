/*
 * Carries the certificate list reply: a code and message, then a DataBean with a total count and a
 * list of ListBean rows, one per certificate. Each row pairs a course title and certificate number
 * with a Chinese and an English name, a background image URL for each language, and one edit flag
 * per language. Values are stored exactly as received, and nothing here checks or converts them.
 */
package com.calrorio.shenlxy.ui.course.entity;

import java.util.List;

/**
 * Certificate list reply.
 */
public class CertificateBean {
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
         * total is held apart from list and is never recomputed from it, so code that needs the
         * number of rows actually present should read list.size().
         */
        private int total;//证书总数
        private List<ListBean> list;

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
            private String courseTitle;//课程标题
            private String certNum;//证书编号
            private String name;//中文姓名
            private String enName;//英文姓名
            /**
             * A missing image arrives as the empty string rather than null, so a test for absence
             * has to check isEmpty() as well as null.
             */
            private String bgUrl;//中文证书底图，没有时为 ""
            private String enCertUrl;//英文证书底图，没有时为 ""
            /**
             * canEdit and canEnEdit are strings, not booleans, so compare them with
             * "1".equals(...), which also yields false when the value is null.
             */
            private String canEdit;//中文姓名可修改，"1" 可以
            private String canEnEdit;//英文姓名可修改，"1" 可以

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public String getCertNum() {
                return certNum;
            }

            public void setCertNum(String certNum) {
                this.certNum = certNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEnName() {
                return enName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public String getBgUrl() {
                return bgUrl;
            }

            public void setBgUrl(String bgUrl) {
                this.bgUrl = bgUrl;
            }

            public String getEnCertUrl() {
                return enCertUrl;
            }

            public void setEnCertUrl(String enCertUrl) {
                this.enCertUrl = enCertUrl;
            }

            public String getCanEdit() {
                return canEdit;
            }

            public void setCanEdit(String canEdit) {
                this.canEdit = canEdit;
            }

            public String getCanEnEdit() {
                return canEnEdit;
            }

            public void setCanEnEdit(String canEnEdit) {
                this.canEnEdit = canEnEdit;
            }
        }
    }
}
