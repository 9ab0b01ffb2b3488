/*
 * Drives the lesson-center screen: each public method asks the model for one course list, parses
 * the returned JSON string and hands the result to the view. Parsing first reads code and message
 * with org.json, and maps the whole body with Gson into the typed bean only when code is 0. The
 * view callback runs whether or not code is 0, so the view must accept null lists. Network errors
 * go straight to getError, while empty bodies and malformed JSON reach the view not at all.
 */
package com.calrorio.shenlxy.ui.lessoncenter.mvp.presenter;

import com.google.gson.Gson;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.CourseSetsBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterBigBean;
import com.calrorio.shenlxy.ui.lessoncenter.entity.LessonCenterOpenBean;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.model.IModel;
import com.calrorio.shenlxy.ui.lessoncenter.mvp.model.ModelImpl;
import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenterImpl implements IContract.IPresenter {
    IContract.IView iView;
    IModel iModel;
    /**
     * Keeps the view for callbacks and creates its own ModelImpl, so each presenter owns a
     * separate model.
     */
    public PresenterImpl(IContract.IView iView) {
        this.iView = iView;
        iModel = new ModelImpl();
    }
    @Override
    public void getLessonCenterBig(String type, final boolean isRefresh, String keyword) {
        // The callback is typed to String, so the response arrives as raw text for manual parsing.
        iModel.getLessonCenterBig(type, keyword, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取课程中心-大课列表", result);
                // These defaults are what the view receives when code is not 0: total 0 and null
                // lists.
                int total = 0;
                List<LessonCenterBigBean.DataBean.StagesBean> stages = null;
                List<LessonCenterBigBean.DataBean.FieldsBean> fields =null;
                List<CourseSetsBean> courseSets = null;
                // An empty body produces no view callback at all, so the screen gets neither data
                // nor an error.
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt and getString throw JSONException if code or message is missing,
                        // which skips the view callback below.
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Only a code of 0 triggers the full Gson mapping; for example, code 1
                        // with its message still reaches the view, but with null lists and total
                        // 0.
                        if(code == 0){
                            LessonCenterBigBean lessonCenterBigBean = new Gson().fromJson(result, LessonCenterBigBean.class);
                            LessonCenterBigBean.DataBean data = lessonCenterBigBean.getData();
                            total = data.getTotal();
                            stages = data.getStages();
                            fields = data.getFields();
                            courseSets = data.getCourseSets();
                        }
                        // isRefresh is the final parameter captured from the outer call and is
                        // returned unchanged.
                        iView.getLessonCenterBig(code, message,stages, fields,courseSets, total, isRefresh);

                    } catch (JSONException e) {
                        // Malformed JSON is only printed, and the view receives no callback.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取课程中心-大课列表", error);
                // Errors skip parsing and are passed to the view as given.
                iView.getError(error);
            }
        });
    }

    @Override
    public void getLessonCenterOpen(String type, final boolean isRefresh, String keyword) {
        iModel.getLessonCenterOpen(type, keyword, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取课程中心-公开课列表", result);
                int total = 0;
                List<LessonCenterOpenBean.DataBean.CategoriesBean> categories = null;
                List<OpenCourseGeneralBean> openCourses = null;
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Same flow as the big-course parser: a non-zero code yields null
                        // categories and openCourses with total 0.
                        if(code == 0){
                            LessonCenterOpenBean lessonCenterOpenBean = new Gson().fromJson(result, LessonCenterOpenBean.class);
                            LessonCenterOpenBean.DataBean data = lessonCenterOpenBean.getData();
                            total = data.getTotal();
                            categories = data.getCategories();
                            openCourses = data.getOpenCourses();
                        }
                        iView.getLessonCenterOpen(code, message,categories, openCourses, total, isRefresh);

                    } catch (JSONException e) {
                        // As above, a parse failure leaves the view without any callback.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取课程中心-公开课列表", error);
                iView.getError(error);
            }

        });
    }
}
