/*
 * Turns the course screen's requests into model calls and the JSON replies into view callbacks.
 * Each method sends its request through IModel with a NetCallBack<String>. On success it reads
 * code and message with org.json, and when code is 0 it pulls out the typed data the view expects.
 * An empty reply or a JSONException ends the callback without touching the view. Failures are
 * logged, and only some methods also forward them to getError.
 */
package com.calrorio.shenlxy.ui.course.mvp.presenter;

import com.google.gson.Gson;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.BigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.model.IModel;
import com.calrorio.shenlxy.ui.course.mvp.model.ModelImpl;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.MyOpenLessonBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenterImpl implements IContract.IPresenter {
    /**
     * Target for all results; it is set in the constructor and read when each reply arrives, not
     * when the request is made.
     */
    IContract.IView iView;
    /**
     * The constructor always creates a ModelImpl here; no constructor takes a different model.
     */
    IModel iModel;

    public PresenterImpl(IContract.IView iView) {
        this.iView = iView;
        this.iModel = new ModelImpl();
    }

    /**
     * Sends the chosen answer for a preface question and forwards only code and message. On a
     * network error the view is not told; the failure is only logged.
     */
    @Override
    public void savePrefaceQuestion(String id, String answerId) {
        // NetCallBack<String> makes the model hand back the raw reply text, which onSuccess parses
        // itself.
        iModel.savePrefaceQuestion(id, answerId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("保存序章题目P", result);
                // An empty reply is dropped: the view gets no callback at all in that case.
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.savePrefaceQuestion(code, message);
                    } catch (JSONException e) {
                        // A malformed reply, or one missing code or message, ends up here, and the
                        // view is not called.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("保存序章题目P", error);
            }
        });
    }

    /**
     * Loads a preface's question list; questionsBeans stays null unless code is 0.
     */
    @Override
    public void getPrefaceQuestion(String id) {
        iModel.getPrefaceQuestion(id, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("序章题目列表P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans = null;
                        if (code == 0) {
                            // The reply text is parsed a second time, now by Gson into the full
                            // bean, because the JSONObject pass above only extracts code and
                            // message.
                            CoursePrefaceBean prefaceBean = new Gson().fromJson(result, CoursePrefaceBean.class);
                            questionsBeans = prefaceBean.getData().getQuestions();
                        }
                        iView.getPrefaceQuestion(code, message, questionsBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // As in savePrefaceQuestion, an error here is only logged and the view hears nothing.
            @Override
            public void onError(String error) {
                LogcatUtil.d("序章题目列表P", error);
            }
        });
    }

    /**
     * Sends a new sort value for a course and reports back only code and message. Errors are
     * logged and not forwarded.
     */
    @Override
    public void goSort(String courseId, String sort) {
        iModel.goSort(courseId, sort, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("自定义排序P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goSort(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("自定义排序P", error);
            }
        });
    }

    /**
     * Loads one page of the user's lessons. relation decides both which bean the reply is parsed
     * into and which of the view's lists get filled.
     */
    @Override
    public void getBuyLessons(String relation, String keyword, int page, int pageSize, String sort) {
        iModel.getBuyLessons(relation, keyword, page, pageSize, sort, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我购买的课程P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Every list stays null and total stays 0 unless code is 0 and relation
                        // matches one of the three known values.
                        int total = 0;
                        List<BigCourseGeneralBean> recommendBeans = null;
                        List<MyBigLessonBean.DataBean.CourseBean> courseBeans = null;
                        List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans = null;
                        List<OpenLessonChildBean> openCourseBeans = null;
                        List<MyBigLessonBean.DataBean.SortBean> sortBeans = null;
                        // The response shape depends on which lesson list was requested
                        if (code == 0) {
                            // relation must not be null here, since equals is called on it. Any
                            // value other than learned, expired or open_course leaves all lists
                            // null and total 0, even when code is 0.
                            if (relation.equals("learned")) {
                                MyBigLessonBean lesson = new Gson().fromJson(result, MyBigLessonBean.class);
                                MyBigLessonBean.DataBean dataBean = lesson.getData();
                                courseBeans = dataBean.getCourse();
                                sortBeans = dataBean.getSort();
                                recommendBeans = dataBean.getRecommend();
                                // In this bean total is carried as text and parsed; for example
                                // "25" becomes 25.
                                total = Integer.parseInt(dataBean.getTotal());
                            } else if (relation.equals("expired")) {
                                // Expired lessons come in their own bean type, so they go into
                                // expireCourseBeans; sort and recommend lists are not read on this
                                // path.
                                MyExpireLessonBean lesson = new Gson().fromJson(result, MyExpireLessonBean.class);
                                MyExpireLessonBean.DataBean dataBean = lesson.getData();
                                expireCourseBeans = dataBean.getCourse();
                                total = Integer.parseInt(dataBean.getTotal());
                            } else if (relation.equals("open_course")) {
                                // Open-course lessons use MyOpenLessonBean from the home package,
                                // whose course items are OpenLessonChildBean.
                                MyOpenLessonBean lesson = new Gson().fromJson(result, MyOpenLessonBean.class);
                                MyOpenLessonBean.DataBean dataBean = lesson.getData();
                                openCourseBeans = dataBean.getCourse();
                                total = Integer.parseInt(dataBean.getTotal());
                            }
                        }
                        // All five lists are passed every time. The view must tell which one
                        // applies from the relation it asked for; the others are null.
                        iView.getBuyLessons(code, message, recommendBeans, courseBeans, expireCourseBeans, openCourseBeans, sortBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Unlike the preface and sort methods, a failure here reaches the view through
            // getError.
            @Override
            public void onError(String error) {
                LogcatUtil.d("我购买的课程", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Loads more lessons related to the given id; the list is null unless code is 0.
     */
    @Override
    public void getMoreRelatedLessons(String id) {
        iModel.getMoreRelatedLessons(id, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取更多现相关课程P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        List<BigCourseGeneralBean> courseBeans = null;
                        if (code == 0) {
                            // Parsed as BigLessonBean, whose course items are the same
                            // BigCourseGeneralBean type that getBuyLessons uses for
                            // recommendations.
                            BigLessonBean bigLessonBean = new Gson().fromJson(result, BigLessonBean.class);
                            courseBeans = bigLessonBean.getData().getCourse();
                        }
                        iView.getMoreRelatedLessons(code, message, courseBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取更多现相关课程P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Loads one page of certificates filtered by keyword. Note that pageSize comes before
     * pageNumber in this signature.
     */
    @Override
    public void getCertificateList(int pageSize, int pageNumber, String keyword) {
        iModel.getCertificateList(pageSize, pageNumber, keyword, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取证书列表P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        int total = 0;
                        List<CertificateBean.DataBean.ListBean> listBeans = null;
                        if (code == 0) {
                            CertificateBean certificateBean = new Gson().fromJson(result, CertificateBean.class);
                            CertificateBean.DataBean dataBean = certificateBean.getData();
                            listBeans = dataBean.getList();
                            // Unlike getBuyLessons, total is read from the bean as a number, with
                            // no text parsing.
                            total = dataBean.getTotal();
                        }
                        iView.getCertificateList(code, message, listBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取证书列表P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * Looks up a certificate by code and names. Here code is the search input, not the response
     * code.
     */
    @Override
    public void certificateSearch(String code, String name, String enName) {
        iModel.certificateSearch(code, name, enName, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("证书查询P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Named responseCode so it does not hide the code parameter, which is
                        // passed on to the view as etCode below.
                        int responseCode = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String certUrl = null;
                        String courseTitle = null;
                        String certNum = null;
                        String nameCN = null;
                        String nameEN = null;
                        String enCertUrl = null;
                        String canEnEdit = null;
                        if (responseCode == 0) {
                            // Read with org.json instead of Gson. getString throws JSONException
                            // if data or any of the seven keys is missing, so one absent field
                            // means the view gets no callback.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            certUrl = dataObject.getString("certUrl");
                            courseTitle = dataObject.getString("courseTitle");
                            certNum = dataObject.getString("certNum");
                            // The reply's name and enName keys become nameCN and nameEN.
                            nameCN = dataObject.getString("name");
                            nameEN = dataObject.getString("enName");
                            enCertUrl = dataObject.getString("enCertUrl");
                            canEnEdit = dataObject.getString("canEnEdit");
                        }
                        // responseCode is the only int argument and the other nine are Strings, so
                        // the compiler cannot catch two swapped Strings. The searched code goes
                        // third, as etCode.
                        iView.certificateSearch(responseCode, message, code, certUrl, courseTitle, certNum, nameCN, nameEN, enCertUrl, canEnEdit);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failure here is forwarded to the view through getError after logging.
            @Override
            public void onError(String error) {
                LogcatUtil.d("证书查询P", error);
                iView.getError(error);
            }
        });
    }
}
