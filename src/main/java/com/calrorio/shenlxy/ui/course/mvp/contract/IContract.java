/*
 * Defines how a course screen and its presenter talk to each other. The screen starts requests
 * through IPresenter, and the presenter answers through the IView method of the same name. Each
 * answer carries the response code and message, plus any parsed data. In PresenterImpl, data
 * arguments are filled only when the code is 0; otherwise they are null, or 0 for totals.
 */
package com.calrorio.shenlxy.ui.course.mvp.contract;

import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;

import java.util.List;

public interface IContract {
    interface IPresenter {
        void savePrefaceQuestion(String id, String answerId);

        void getPrefaceQuestion(String id);

        void goSort(String courseId, String sort);

        void getBuyLessons(String relation, String keyword, int page, int pageSize, String sort);

        void getMoreRelatedLessons(String id);

        void getCertificateList(int pageSize, int pageNumber, String keyword);

        void certificateSearch(String code, String name, String enName);
    }

    interface IView {

        void savePrefaceQuestion(int code, String message);

        void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans);

        void goSort(int code, String message);

        /**
         * Only the lists for the requested relation are filled. recommendBeans and sortBeans come
         * only with "learned", and the other lists stay null.
         */
        void getBuyLessons(int code, String message, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openCourseBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total);

        void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans);

        void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total);

        /**
         * etCode echoes the code the caller searched with, not the server's response code, which
         * arrives as code.
         */
        void certificateSearch(int code, String message, String etCode, String certUrl, String courseTitle, String certNum, String nameCN, String nameEN, String enCertUrl, String canEnEdit);

        /**
         * PresenterImpl calls this only from the failure callbacks of getBuyLessons,
         * getMoreRelatedLessons, getCertificateList and certificateSearch.
         */
        void getError(String error);
    }
}
