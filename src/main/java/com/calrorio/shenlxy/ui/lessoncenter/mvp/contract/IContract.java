/*
 * Defines the contract between the lesson-center view and its presenter: the presenter fetches
 * big-course or open-course lists and reports back through the matching view callback or through
 * getError.
 */
package com.calrorio.shenlxy.ui.lessoncenter.mvp.contract;

import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBigBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterOpenBean;

import java.util.List;

public interface IContract {
    interface IView{
        /**
         * The lists are null and total is 0 unless code is 0; isRefresh echoes the flag the
         * request was made with.
         */
        void getLessonCenterBig(int code, String message, List<LessonCenterBigBean.DataBean.StagesBean> stages,
                                List<LessonCenterBigBean.DataBean.FieldsBean> fields,
                                List<CourseSetsBean>courseSets, int total, boolean isRefresh);

        void getLessonCenterOpen(int code, String message,List<LessonCenterOpenBean.DataBean.CategoriesBean> categories,
                                 List<OpenCourseGeneralBean> openCourses, int total, boolean isRefresh);

        /**
         * Receives the error text from a failed network request.
         */
        void getError(String error);
    }
    interface IPresenter{
        void getLessonCenterBig(String type, boolean isRefresh, String keyword);
        void getLessonCenterOpen(String type, boolean isRefresh, String keyword);

    }
}
