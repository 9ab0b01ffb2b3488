/*
 * Presenter for the course, cart, order and payment screens: each public method forwards its
 * arguments to a ModelImpl request and hands it an anonymous NetCallBack that turns the returned
 * JSON text into values or beans for the matching IContract.IView method. Every success handler
 * first reads an integer code and a message, and extracts a payload only when code is 0; on any
 * other code the view gets the server's message with null or empty payloads. Small payloads are
 * read key by key with org.json, while the home page, search, course detail and open-course detail
 * are mapped whole with Gson. The two course-detail handlers then walk the task outline, setting
 * selection and divider flags, building a flat playlist and choosing the task to open through
 * getSelectPositionBean. The only shared state is the model and the view fixed at construction;
 * parse failures are printed, and some handlers also pass them, or network errors, to getError.
 */
package com.calrorio.shenlxy.ui.home.mvp.presenter;

import com.google.gson.Gson;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.CharacteristicsBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigChildBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.DIYLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.ExpectBean;
import com.calrorio.shenlxy.ui.home.entity.HomeBean;
import com.calrorio.shenlxy.ui.home.entity.HomeGuessLikeBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.LessonIntroduceBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.PdfDownloadBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendCourseListBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendTeacherListBean;
import com.calrorio.shenlxy.ui.home.entity.RecommendedCoursesBean;
import com.calrorio.shenlxy.ui.home.entity.RenewBean;
import com.calrorio.shenlxy.ui.home.entity.SearchBean;
import com.calrorio.shenlxy.ui.home.entity.ShoppingCarDetailInfoBean;
import com.calrorio.shenlxy.ui.home.entity.TeacherBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.home.mvp.model.IModel;
import com.calrorio.shenlxy.ui.home.mvp.model.ModelImpl;
import com.calrorio.shenlxy.ui.mine.entity.ShoppingCarBean;
import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state. Any input that the view needs again with the reply, such as status,
 * type, buyType, maxSelect or watchTime, is captured by that request's anonymous callback and
 * passed back with the result, so each reply carries its own context.
 */
public class PresenterImpl implements IContract.IPresenter {
    /**
     * Model that performs every request. It is created in the constructor and never replaced, so
     * all calls from one presenter go through the same ModelImpl instance.
     */
    IModel iModel;
    /**
     * Receives every result and every reported error. It is only read after construction, so each
     * callback reports to the view given to the constructor.
     */
    IContract.IView iView;

    public PresenterImpl(IContract.IView iView) {
        // The view is stored before the model is built; the presenter needs nothing else before
        // its first request, and no method checks whether the view is still present when a reply
        // arrives.
        this.iView = iView;
        iModel = new ModelImpl();
    }

    /**
     * 保存兴趣标签
     */
    @Override
    public void saveInterestLabel(String tokenStr, String tagIds) {
        // tagIds is sent exactly as the caller built it; the presenter neither splits nor
        // validates it, and only the server's code and message come back to the view.
        iModel.saveInterestLabel(tokenStr, tagIds, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The raw body is logged before parsing, so a reply that later fails to parse
                // still appears in the log under this tag.
                LogcatUtil.d("保存兴趣标签P", data);
                // An empty body is dropped without a view call, so the screen gets no reply at all
                // for that request.
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getInt and getString throw JSONException when the key is missing; the
                        // catch below only prints the trace, so a body without code or message
                        // also leaves the view uncalled.
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("message");
                        iView.saveInterestLabel(code, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures are only logged here; unlike the cart, order and payment handlers,
            // this one does not call getError.
            @Override
            public void onError(String error) {
                LogcatUtil.d("保存兴趣标签P", error);
            }
        });
    }

    /**
     * 14天不显示
     */
    @Override
    public void fourteenNoShow(String tokenStr) {
        // Only the token is sent; the reply is reduced to code and message with the same
        // empty-body and parse-failure handling as saveInterestLabel.
        iModel.fourteenNoShow(tokenStr, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("14天不显示P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("message");
                        iView.fourteenNoShow(code, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Only logged, so a failed request leaves the view without any callback.
                LogcatUtil.d("14天不显示P", error);
            }
        });
    }

    /**
     * 获取兴趣标签列表
     */
    @Override
    public void getInterestLabelList(String tokenStr, int maxSelect) {
        // maxSelect is not part of the request. The callback captures it and returns it unchanged
        // next to the label list, whatever the reply code.
        iModel.getInterestLabelList(tokenStr, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取兴趣标签P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // These three stay null unless code is 0, so a failed reply reaches the
                        // view with a null label list, null selection indices and null isOpen.
                        ArrayList<Integer> selectionList = null;
                        List<InterestLabelBean.DataBean.ListBean> list = null;
                        String isOpen = null;
                        if (code == 0) {
                            selectionList = new ArrayList<>();
                            Gson gson = new Gson();
                            // The whole body is mapped a second time with Gson; the org.json pass
                            // above is used only for code and message.
                            InterestLabelBean labelBean = gson.fromJson(data, InterestLabelBean.class);
                            InterestLabelBean.DataBean dataBean = labelBean.getData();
                            isOpen = dataBean.getIsOpen();
                            list = dataBean.getList();
                            // Collects list positions, not label ids, of the labels the server
                            // already marks as selected. Example: four labels where the second and
                            // fourth have isSelected true give [1, 3]. The indices refer to this
                            // exact list, so they are only meaningful together with the list
                            // passed in the same call.
                            for (int i = 0; i < list.size(); i++) {
                                InterestLabelBean.DataBean.ListBean lb = list.get(i);
                                if (lb.isIsSelected()) {
                                    selectionList.add(i);
                                }
                            }
                        }
                        // Runs for every reply that parsed, success or not; on a non-zero code
                        // only code, message and the echoed maxSelect carry values.
                        iView.getInterestLabelList(code, message, isOpen, list, selectionList, maxSelect);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Only logged; no getError call is made for this request.
                LogcatUtil.d("获取兴趣标签P", error);
            }
        });
    }

    /**
     * 反馈提交
     */
    @Override
    public void feedbackSubmit(String token, String feedbackContent) {
        // The feedback text goes to the model unchanged; the view learns only the server's code
        // and message.
        iModel.feedbackSubmit(token, feedbackContent, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("反馈提交P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.feedbackSubmit(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String t) {
                // Failures are only logged, so the view does not hear about a lost submission.
                LogcatUtil.d("反馈提交P", t);
            }
        });
    }

    /**
     * 获取购物车
     */
    @Override
    public void getShoppingCart(String token) {
        // The cart is built by hand with org.json, one ShoppingCarBean per entry of data.list,
        // instead of being mapped with Gson.
        iModel.getShoppingCart(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("购物车列表P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Null unless code is 0; an empty list under data gives a non-null empty
                        // list, so the view tells an error reply from an empty cart by code rather
                        // than by list size.
                        List<ShoppingCarBean> shoppingCarLessonList = null;
                        // Every key below is read with a throwing getter. One missing or wrongly
                        // typed field in any item raises JSONException, so the whole list is
                        // dropped and the view is told through getError.
                        if (code == 0) {
                            shoppingCarLessonList = new ArrayList<>();
                            JSONObject object = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = object.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dateObject = jsonArray.getJSONObject(i);
                                String id = dateObject.getString("id");
                                String userId = dateObject.getString("userId");
                                String targetId = dateObject.getString("targetId");
                                String count = dateObject.getString("count");
                                String orderId = dateObject.getString("orderId");
                                String targetType = dateObject.getString("targetType");
                                String source = dateObject.getString("source");
                                String createdTime = dateObject.getString("createdTime");
                                String updatedTime = dateObject.getString("updatedTime");
                                String cartId = dateObject.getString("cartId");
                                String title = dateObject.getString("title");
                                String courseSetId = dateObject.getString("courseSetId");
                                String cover = dateObject.getString("cover");
                                String startTime = dateObject.getString("startTime");
                                String isCertain = dateObject.getString("isCertain");
                                String currentPrice = dateObject.getString("currentPrice");
                                String originPrice = dateObject.getString("originPrice");
                                // courseStatus and is_show_coupon are read as ints and is_vip,
                                // isAssistantTips and isMergeCourse as booleans; org.json converts
                                // matching strings such as "3" or "true", but any other value
                                // throws and drops the whole cart.
                                int courseStatus = dateObject.getInt("courseStatus");
                                String vipPrice = dateObject.getString("vipPrice");
                                boolean isVip = dateObject.getBoolean("is_vip");
                                String status = dateObject.getString("status");
                                String isNew = dateObject.getString("isNew");
                                String courseSetStatus = dateObject.getString("courseSetStatus");
                                String expiryEndDate = dateObject.getString("expiryEndDate");
                                int is_show_coupon = dateObject.getInt("is_show_coupon");
                                boolean isAssistantTips = dateObject.getBoolean("isAssistantTips");
                                String assistantTips = dateObject.getString("assistantTips");
                                String assistantRemark = dateObject.getString("assistantRemark");
                                String assistantWechat = dateObject.getString("assistantWechat");
                                String assistantQrcode = dateObject.getString("assistantQrcode");
                                boolean isMergeCourse = dateObject.getBoolean("isMergeCourse");
                                // The add-teacher popup data is built per row from the cart row
                                // id, cover and title plus the four assistant fields, then nested
                                // inside that row's cart bean.
                                AddTeacherInfoBean addTeacherInfoBean = new AddTeacherInfoBean(id, cover, title, isAssistantTips, assistantTips, assistantRemark, assistantWechat, assistantQrcode);
                                // The literal false passed just before is_show_coupon is the same
                                // for every row and does not come from the response.
                                ShoppingCarBean lessonBean = new ShoppingCarBean(id, userId, targetId, count, orderId, targetType, source, createdTime, updatedTime, cartId, title, courseSetId, cover, startTime, isCertain, currentPrice, originPrice, courseStatus, vipPrice, isVip, status, addTeacherInfoBean, isNew, courseSetStatus, expiryEndDate, isMergeCourse, false, is_show_coupon);
                                shoppingCarLessonList.add(lessonBean);
                            }
                        }
                        // Reached only when every row parsed; a JSONException skips this call, and
                        // the view gets getError with the parser's message instead.
                        iView.getShoppingCart(code, message, shoppingCarLessonList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("购物车列表P", error);
                // Network errors reach getError as well as the log, so every cart request ends in
                // exactly one of getShoppingCart or getError, except for an empty body, which
                // calls neither.
                iView.getError(error);
            }
        });
    }

    /**
     * 商品删除
     */
    @Override
    public void goodDelete(String token, String goodId) {
        // goodId is sent as given. Network errors reach getError, but a body that fails to parse
        // is only printed, so that case produces no view call.
        iModel.goodDelete(token, goodId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("商品删除P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goodDelete(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("商品删除P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 商品加入购物车
     */
    @Override
    public void goodAdd(String token, String goodId) {
        // Same shape as goodDelete: goodId is sent unchanged, the reply is reduced to code and
        // message, network errors reach getError and parse failures are only printed.
        iModel.goodAdd(token, goodId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("商品加入购物车P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goodAdd(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("商品加入购物车P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 公开课免费预约
     */
    @Override
    public void openLessonFreeOrder(String token, String lessonId) {
        // This handler has no empty-body check; new JSONObject on an empty string throws
        // JSONException, so an empty reply ends in the catch, still without a view call.
        iModel.openLessonFreeOrder(token, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("公开课免费预约P", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Defaults for a non-zero code are a null URL and userBind false, so a false
                    // userBind alone does not show the user is unbound; the code must be checked
                    // first.
                    String miniprogram_url = null;
                    boolean userBind = false;
                    if (code == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Both data fields are required on success: a missing miniprogram_url or
                        // userBind throws, and the view then hears nothing.
                        miniprogram_url = object.getString("miniprogram_url");
                        userBind = object.getBoolean("userBind");
                    }
                    iView.openLessonFreeOrder(code, message, miniprogram_url, userBind);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Only logged; this request never calls getError.
                LogcatUtil.d("公开课免费预约P", error);
            }
        });
    }

    /**
     * 获取搜索课程
     */
    @Override
    public void getSearchLesson(int page, int size, String searchContent) {
        // page and size pass straight to the model; the presenter keeps no page counter and does
        // no paging arithmetic.
        iModel.getSearchLesson(page, size, searchContent, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取搜索课程", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    List<SearchBean.DataBean.CoursesBean> courses = null;
                    List<SearchBean.DataBean.OpenCoursesBean> openCourses = null;
                    // Totals default to 0 and both lists to null when code is not 0.
                    int courseTotal = 0;
                    int openCourseTotal = 0;
                    if (code == 0) {
                        // Gson maps the full body; regular courses and open courses come back as
                        // two separate lists, each with its own total from the server.
                        SearchBean searchBean = new Gson().fromJson(data, SearchBean.class);
                        SearchBean.DataBean dataBean = searchBean.getData();
                        courseTotal = dataBean.getCourseTotal();
                        courses = dataBean.getCourses();
                        openCourseTotal = dataBean.getOpenCourseTotal();
                        openCourses = dataBean.getOpenCourses();
                    }
                    // searchContent, captured from the call, is echoed with the results so each
                    // reply names the query that produced it.
                    iView.getSearchLesson(code, message, searchContent, courseTotal, openCourseTotal, courses, openCourses);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取搜索课程", error);
                // Network errors reach the view; as with the other handlers here, a parse failure
                // is only printed.
                iView.getError(error);
            }
        });
    }

    /**
     * 获取热门标签
     */
    @Override
    public void getHotLabel() {
        // Takes no token or other argument; the hot-tag request is the same for every caller.
        iModel.getHotLabel(new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取热门标签", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // This list is created before the code check, unlike the other list handlers,
                    // so the view always receives a non-null list that is empty when code is not
                    // 0.
                    List<LabelBean> dataList = new ArrayList<>();
                    if (code == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            // Only name is taken from each tag object; every other field in the
                            // entry is ignored.
                            String name = dataObject.getString("name");
                            dataList.add(new LabelBean(name));
                        }
                    }
                    iView.getHotLabel(code, message, dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Only logged; no getError call is made for this request.
                LogcatUtil.d("获取热门标签", error);
            }
        });
    }

    /**
     * 获取首页数据
     */
    @Override
    public void getHomeData(String token, String area) {
        // token and area are sent as given; the reply is mapped with Gson and split into the
        // separate home sections for the view.
        iModel.getHomeData(token, area, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取首页数据", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Every payload list stays null unless code is 0, including the merged
                        // guess-like list.
                        List<HomeBean.DataBean.TopbannerBean> topbanner = null;
                        List<HomeBean.DataBean.FieldsInfoBean> fieldsInfo = null;
                        List<HomeBean.DataBean.HotcoursesBean> hotcourses = null;
                        List<HomeBean.DataBean.OpenCoursesBean> openCourses = null;
                        List<RecommendedCoursesBean> recommendedCourses = null;
                        List<HomeGuessLikeBean> guessLikeList = null;
                        if (code == 0) {
                            Gson gson = new Gson();
                            // The home bean keeps its section lists as Gson produced them; apart
                            // from guessLikeList nothing is copied or filtered.
                            HomeBean homeBean = gson.fromJson(data, HomeBean.class);
                            HomeBean.DataBean dataBean = homeBean.getData();
                            topbanner = dataBean.getTopbanner();
                            fieldsInfo = dataBean.getFieldsInfo();
                            hotcourses = dataBean.getHotcourses();
                            openCourses = dataBean.getOpenCourses();
                            recommendedCourses = dataBean.getRecommendedCourses();
                            // guessLikeList merges two differently shaped sources into one list:
                            // favorite courses first, each tagged 0, then favorite open courses,
                            // each tagged 1. Example: 3 courses and 2 open courses give 5 entries,
                            // positions 0 to 2 tagged 0 and positions 3 and 4 tagged 1. A view
                            // that branches on that tag can show both kinds in one list.
                            guessLikeList = new ArrayList<>();
                            HomeBean.DataBean.FavoriteCoursesBean favoriteCoursesBean = dataBean.getFavoriteCourses();
                            List<HomeBean.DataBean.FavoriteCoursesBean.CourseBean> favoriteList = favoriteCoursesBean.getCourse();
                            // Course fields are copied as Gson produced them; isNew is an int
                            // while courseStatus and the prices stay strings.
                            for (int i = 0; i < favoriteList.size(); i++) {
                                HomeBean.DataBean.FavoriteCoursesBean.CourseBean fc = favoriteList.get(i);
                                String id = fc.getId();
                                String title = fc.getTitle();
                                int isNew = fc.getIsNew();
                                String courseStage = fc.getCourseStage();
                                String courseField = fc.getCourseField();
                                String courseOrientation = fc.getCourseOrientation();
                                String price = fc.getPrice();
                                String originPrice = fc.getOriginPrice();
                                String path = fc.getPath();
                                String courseStatus = fc.getCourseStatus();
                                guessLikeList.add(new HomeGuessLikeBean(0, id, title, isNew, courseStage, courseField, courseOrientation, price, originPrice, path, courseStatus));
                            }
                            // Open courses are appended after all courses, so the two kinds never
                            // interleave in the merged list.
                            List<HomeBean.DataBean.FavoriteCoursesBean.OpenCourseBean> openList = favoriteCoursesBean.getOpenCourse();
                            for (int i = 0; i < openList.size(); i++) {
                                HomeBean.DataBean.FavoriteCoursesBean.OpenCourseBean oc = openList.get(i);
                                String id = oc.getId();
                                String courseStatus = oc.getCourseStatus();
                                int openCourseStatus = oc.getOpenCourseStatus();
                                String largePicture = oc.getLargePicture();
                                String startTime = oc.getStartTime();
                                List<HomeBean.DataBean.FavoriteCoursesBean.OpenCourseBean.TeachersBean> teachers = oc.getTeachers();
                                // Teacher fields default to empty strings, so an open course
                                // without teachers still yields an entry, with blank teacher info.
                                String nickname = "";
                                String title = "";
                                String largeAvatar = "";
                                // Only the first teacher is used; any later teachers of the same
                                // open course are not shown in this list.
                                if (teachers.size() > 0) {
                                    nickname = teachers.get(0).getNickname();
                                    title = teachers.get(0).getTitle();
                                    largeAvatar = teachers.get(0).getLargeAvatar();
                                }
                                // The type-1 constructor takes a different argument set: course
                                // status, open-course status, picture and start time plus the
                                // single teacher's nickname, title and avatar.
                                guessLikeList.add(new HomeGuessLikeBean(1, id, courseStatus, openCourseStatus, largePicture, startTime, nickname, title, largeAvatar));
                            }
                        }
                        // On success the view gets the Gson section lists plus the merged
                        // guess-like list; on a non-zero code all of them are null.
                        iView.getHomeData(code, message, topbanner, fieldsInfo, hotcourses, openCourses, recommendedCourses, guessLikeList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取首页数据", error);
                // Network errors reach getError; parse failures are only printed.
                iView.getError(error);
            }
        });
    }

    /**
     * 获取DIY课程详情
     */
    @Override
    public void getDIYLessonDetail(String token, String lessonId) {
        // Fetches a DIY course and turns it into the detail bean, introduction, task outline, flat
        // playlist, task list, the task to open and a one-item checkout list, all delivered in a
        // single view call.
        iModel.getDIYLessonDetail(token, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取DIY课程详情", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Beans needed only on success start null, while the list containers start
                        // empty; taskList is the exception and stays null until read from the
                        // response.
                        LessonDetailInfoBean lessonDetailInfoBean = null;
                        OutLineBean selectPositionBean = null;
                        ShoppingCarDetailInfoBean shoppingCarDetailInfoBean = null;
                        List<LessonListBean> lessonListBeans = new ArrayList<>();
                        List<OutLineBean> lessonBeans = new ArrayList<>();
                        List<ShoppingCarBean> shoppingCarBeans = new ArrayList<>();
                        LessonIntroduceBean lessonIntroduceBean = null;
                        // Filled from videoList below and carried inside the detail info bean
                        // rather than passed to the view on its own.
                        List<OutLineBean> dropVideoSourceBeans = new ArrayList<>();
                        List<OutLineBean> taskList = null;
                        if (code == 0) {
                            Gson gson = new Gson();
                            DIYLessonDetailBean detailBean = gson.fromJson(data, DIYLessonDetailBean.class);
                            DIYLessonDetailBean.DataBean dataBean = detailBean.getData();
                            // The scalars are read up front because several beans share them: id,
                            // cover and title feed the add-teacher popup, the detail info, the
                            // cart bean and every playlist entry.
                            String id = dataBean.getId();
                            String courseSetId = dataBean.getCourseSetId();
                            String cover = dataBean.getCover();
                            String title = dataBean.getTitle();
                            String subjects = dataBean.getSubjects();
                            boolean is_buy = dataBean.isIs_buy();
                            boolean is_vip = dataBean.isIs_vip();
                            boolean memberNonExpired = dataBean.isMemberNonExpired();
                            boolean isbuyExpiry = dataBean.isIsbuyExpiry();
                            String verifiedMobile = dataBean.getVerifiedMobile();
                            String originPrice = dataBean.getOriginPrice();
                            String vipPrice = dataBean.getVipPrice();
                            String currentPrice = dataBean.getCurrentPrice();
                            int isOriginPrice = dataBean.getIsOriginPrice();
                            int extraStudentNum = dataBean.getExtraStudentNum();
                            String toLearnTask = dataBean.getToLearnTask();
                            String share_url = dataBean.getShare_url();
                            String telExt = dataBean.getTelExt();
                            String assistantQrcode = dataBean.getAssistantQrcode();
                            boolean assistantTips1 = dataBean.isAssistantTips();
                            String assistantTips = dataBean.getAssistantTips();
                            String assistantRemark = dataBean.getAssistantRemark();
                            String assistantWechat = dataBean.getAssistantWechat();
                            boolean courseRenew = dataBean.isCourseRenew();
                            boolean renewFrame = dataBean.isRenewFrame();
                            List<RenewBean> renewList = dataBean.getRenew();
                            int renewCount = dataBean.getRenewCount();
                            int renewDays = dataBean.getRenewDays();
                            String statusRemark = dataBean.getStatusRemark();
                            boolean favorite = dataBean.isFavorite();
                            boolean showQuota = dataBean.isShowQuota();
                            boolean showCartTip = dataBean.isShowCartTip();
                            String cartCount = dataBean.getCartCount();
                            String learnProgress = dataBean.getLearnProgress();
                            String studyLength = dataBean.getStudyLength();
                            String chapterUpdateTips = dataBean.getChapterUpdateTips();
                            int anyCourseRenew = dataBean.getAnyCourseRenew();
                            String expiryEndDate = dataBean.getExpiryEndDate();
                            String courseTitle = dataBean.getCourseTitle();
                            String courseField = dataBean.getCourseField();
                            String courseOrientation = dataBean.getCourseOrientation();
                            List<TeacherBean> teacherList = dataBean.getTeacherList();
                            String courseFixed = dataBean.getCourseFixed();
                            String courseDescribe = dataBean.getCourseDescribe();
                            String courseContent = dataBean.getCourseContent();
                            List<CharacteristicsBean> characteristics = dataBean.getCharacteristics();
                            String summary_url = dataBean.getSummary_url();
                            String services_url = dataBean.getServices_url();
                            String question_url = dataBean.getQuestion_url();
                            List<RecommendTeacherListBean> recommendTeacherList = dataBean.getRecommendTeacherList();
                            List<RecommendCourseListBean> recommendCourseList = dataBean.getRecommendCourseList();
                            String customQrcode = dataBean.getCustomQrcode();
                            String customRemark = dataBean.getCustomRemark();
                            boolean enableRoles = dataBean.isEnableRoles();
                            boolean enableFinish = dataBean.isEnableFinish();
                            String coverBanner = dataBean.getCoverBanner();
                            boolean requirePreface = dataBean.isRequirePreface();
                            boolean preface = dataBean.isPreface();
                            int is_show_coupon = dataBean.getIs_show_coupon();
                            List<DIYLessonDetailBean.DataBean.VideoListBean> videoLists = dataBean.getVideoList();
                            // One outline entry per video, built only from title, type, length and
                            // url, in the order videoList gives them.
                            for (int i = 0; i < videoLists.size(); i++) {
                                DIYLessonDetailBean.DataBean.VideoListBean videoListBean = videoLists.get(i);
                                String vTitle = videoListBean.getTitle();
                                String vType = videoListBean.getType();
                                String vLength = videoListBean.getLength();
                                String video_url = videoListBean.getUrl();
                                dropVideoSourceBeans.add(new OutLineBean(vTitle, vType, vLength, video_url));
                            }
                            // The popup bean is keyed by the course id here, whereas
                            // getCommonLessonDetail keys it by courseSetId.
                            AddTeacherInfoBean addTeacherInfoBean = new AddTeacherInfoBean(id, cover, title, assistantTips1, assistantTips, assistantRemark, assistantWechat, assistantQrcode);
                            // canFreeWatch is not part of this constructor; it is set after the
                            // outline walk, because it depends on every task.
                            lessonDetailInfoBean = new LessonDetailInfoBean(id, courseSetId, title, subjects, cover, is_buy, isbuyExpiry, is_vip, verifiedMobile, originPrice, vipPrice, currentPrice, isOriginPrice, extraStudentNum, memberNonExpired, share_url, telExt, courseRenew, renewFrame, renewList, renewCount, renewDays, addTeacherInfoBean, statusRemark, favorite, showQuota, showCartTip, cartCount, learnProgress, studyLength, chapterUpdateTips, anyCourseRenew, courseTitle, courseField, courseOrientation, teacherList, courseFixed, courseDescribe, courseContent, characteristics, summary_url, services_url, question_url, recommendTeacherList, recommendCourseList, customQrcode, customRemark, dropVideoSourceBeans, enableRoles, enableFinish, coverBanner, requirePreface, preface);
                            // A one-item list prepared for checkout; this variant passes the
                            // course id in both id positions, while the common-course variant
                            // passes the requested courseId as the second.
                            shoppingCarBeans.add(new ShoppingCarBean(id, id, title, courseSetId, cover, currentPrice, originPrice, addTeacherInfoBean, expiryEndDate, is_show_coupon));
                            // The task entries are edited in place below and this same list goes
                            // to the view, so the selection and divider flags set here are exactly
                            // what the view receives.
                            taskList = dataBean.getTaskList();
                            boolean canFreeWatch = false;
                            OutLineBean bean = null;
                            // Walks the two-level outline: top-level entries, which may be
                            // chapters, units or tasks, and each entry's nested list. Every
                            // visited entry adds one playlist item, parent before its children, so
                            // the playlist follows display order.
                            for (int i = 0; i < taskList.size(); i++) {
                                LessonListBean lessonListBean = new LessonListBean();
                                OutLineBean outLineBean = taskList.get(i);
                                // Only real tasks go into lessonBeans; chapter and unit headings
                                // are skipped there, though they still get a playlist item.
                                if ((!outLineBean.getType().equals("chapter")) && (!outLineBean.getType().equals("unit"))) {
                                    lessonBeans.add(outLineBean);
                                }
                                // One free task at either level is enough to make canFreeWatch
                                // true; nothing ever sets it back to false.
                                if (outLineBean.getIsFree().equals("1")) {
                                    canFreeWatch = true;
                                }
                                // Only top-level entries are collapsed; nested entries keep
                                // whatever show value Gson gave them.
                                outLineBean.setShow(false);
                                outLineBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBean.getMaterials()));
                                // The entry whose id equals toLearnTask is marked selected and
                                // remembered; if several match, each stays marked but the later
                                // one becomes bean.
                                if (outLineBean.getId().equals(toLearnTask)) {
                                    outLineBean.setSelect(true);
                                    bean = outLineBean;
                                } else {
                                    outLineBean.setSelect(false);
                                }
                                // Divider rules for the first entry: a chapter keeps its lines, a
                                // unit loses the section top line, and any other type loses the
                                // task top line.
                                if (i == 0) {
                                    if (!outLineBean.getType().equals("chapter")) {
                                        if (outLineBean.getType().equals("unit")) {
                                            outLineBean.setShowSectionTopLine(false);
                                        } else {
                                            outLineBean.setShowTaskTopLine(false);
                                        }
                                    }
                                } else if (i < taskList.size()) {
                                    // After the first entry, both top lines hide when the previous
                                    // entry is a chapter and show otherwise; bottom lines hide on
                                    // the last entry or when the next is a chapter. Example for
                                    // [chapter, unit, lesson, chapter]: the unit gets top lines
                                    // off and bottom lines on, the lesson top on and bottom off,
                                    // the final chapter top on and bottom off.
                                    if (taskList.get(i - 1).getType().equals("chapter")) {
                                        outLineBean.setShowSectionTopLine(false);
                                        outLineBean.setShowTaskTopLine(false);
                                    } else {
                                        outLineBean.setShowTaskTopLine(true);
                                        outLineBean.setShowSectionTopLine(true);
                                    }
                                }
                                // The last top-level entry never shows bottom lines, whatever its
                                // type.
                                if (i == taskList.size() - 1) {
                                    outLineBean.setShowSectionBottomLine(false);
                                    outLineBean.setShowTaskBottomLine(false);
                                } else if (i < taskList.size() - 1) {
                                    if (taskList.get(i + 1).getType().equals("chapter")) {
                                        outLineBean.setShowSectionBottomLine(false);
                                        outLineBean.setShowTaskBottomLine(false);
                                    } else {
                                        outLineBean.setShowSectionBottomLine(true);
                                        outLineBean.setShowTaskBottomLine(true);
                                    }
                                }
                                // Top-level playlist items get an empty chapter name; nested ones
                                // get their parent's title further down.
                                lessonListBean.setChapter("");
                                lessonListBean.setCourseId(outLineBean.getCourseId());
                                lessonListBean.setVideoId(outLineBean.getId());
                                // Playlist title and cover are the course's, not the task's; the
                                // task's own title goes into subTitle.
                                lessonListBean.setTitle(title);
                                lessonListBean.setCover(cover);
                                lessonListBean.setMediaUri(outLineBean.getMediaUri());
                                lessonListBean.setSubTitle(outLineBean.getTitle());
                                lessonListBean.setMediaSource(outLineBean.getMediaSource());
                                lessonListBean.setStartTime(outLineBean.getStartTime());
                                lessonListBean.setEndTime(outLineBean.getEndTime());
                                lessonListBean.setPublishStatus(outLineBean.getStatus());
                                lessonListBean.setPlayType(outLineBean.getLessonType());
                                lessonListBean.setReplayStatus(outLineBean.getReplayStatus());
                                lessonListBean.setRoomId(outLineBean.getRoom_id());
                                lessonListBean.setActivityId(outLineBean.getActivityId());
                                lessonListBean.setWatchTime(outLineBean.getWatchTime());
                                // The DIY playlist copies the lock flag, whereas the common-course
                                // playlist copies lookTask and taskDeadline instead.
                                lessonListBean.setLock(outLineBean.isLock());
                                lessonListBean.setEditor(outLineBean.getEditor());
                                lessonListBean.setText_link(outLineBean.getText_link());
                                // A second PdfDownloadBean is built for the playlist item from the
                                // same materials, so the outline entry and the playlist item each
                                // hold their own instance.
                                lessonListBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBean.getMaterials()));
                                lessonListBeans.add(lessonListBean);
                                // Each top-level entry's list is iterated without a null check, so
                                // Gson must supply a list, possibly empty, for every entry.
                                List<OutLineBean> list = outLineBean.getList();
                                for (int j = 0; j < list.size(); j++) {
                                    LessonListBean lessonListBean1 = new LessonListBean();
                                    OutLineBean outLineBean1 = list.get(j);
                                    // Nested entries follow the same rules for lessonBeans, free
                                    // watching and toLearnTask selection as top-level ones.
                                    if ((!outLineBean1.getType().equals("chapter")) && (!outLineBean1.getType().equals("unit"))) {
                                        lessonBeans.add(outLineBean1);
                                    }
                                    if (outLineBean1.getIsFree().equals("1")) {
                                        canFreeWatch = true;
                                    }
                                    outLineBean1.setPdfDownloadBeans(new PdfDownloadBean(outLineBean1.getMaterials()));
                                    if (outLineBean1.getId().equals(toLearnTask)) {
                                        outLineBean1.setSelect(true);
                                        bean = outLineBean1;
                                    } else {
                                        outLineBean1.setSelect(false);
                                    }
                                    // Nested divider lines ignore neighbour types: top lines
                                    // always show, and bottom lines show on every child except the
                                    // last of its parent.
                                    if (j == list.size() - 1) {
                                        outLineBean1.setShowSectionTopLine(true);
                                        outLineBean1.setShowTaskTopLine(true);
                                        outLineBean1.setShowSectionBottomLine(false);
                                        outLineBean1.setShowTaskBottomLine(false);
                                    } else {
                                        outLineBean1.setShowSectionTopLine(true);
                                        outLineBean1.setShowTaskTopLine(true);
                                        outLineBean1.setShowSectionBottomLine(true);
                                        outLineBean1.setShowTaskBottomLine(true);
                                    }
                                    // A child's chapter name is its parent's title, whether that
                                    // parent is a chapter, a unit or a task.
                                    lessonListBean1.setChapter(outLineBean.getTitle());
                                    lessonListBean1.setCourseId(outLineBean1.getCourseId());
                                    lessonListBean1.setVideoId(outLineBean1.getId());
                                    lessonListBean1.setTitle(title);
                                    lessonListBean1.setCover(cover);
                                    lessonListBean1.setMediaUri(outLineBean1.getMediaUri());
                                    lessonListBean1.setSubTitle(outLineBean1.getTitle());
                                    lessonListBean1.setMediaSource(outLineBean1.getMediaSource());
                                    lessonListBean1.setStartTime(outLineBean1.getStartTime());
                                    lessonListBean1.setEndTime(outLineBean1.getEndTime());
                                    lessonListBean1.setPublishStatus(outLineBean1.getStatus());
                                    lessonListBean1.setPlayType(outLineBean1.getLessonType());
                                    lessonListBean1.setReplayStatus(outLineBean1.getReplayStatus());
                                    lessonListBean1.setRoomId(outLineBean1.getRoom_id());
                                    lessonListBean1.setActivityId(outLineBean1.getActivityId());
                                    lessonListBean1.setWatchTime(outLineBean1.getWatchTime());
                                    lessonListBean1.setLock(outLineBean1.isLock());
                                    lessonListBean1.setEditor(outLineBean1.getEditor());
                                    lessonListBean1.setText_link(outLineBean1.getText_link());
                                    lessonListBean1.setPdfDownloadBeans(new PdfDownloadBean(outLineBean1.getMaterials()));
                                    lessonListBeans.add(lessonListBean1);
                                }
                            }
                            // Set only now, once every task at both levels has been checked for
                            // the free flag.
                            lessonDetailInfoBean.setCanFreeWatch(canFreeWatch);
                            // Picks the task to open: the toLearnTask match if one was found,
                            // otherwise the first lesson found by getSelectPositionBean.
                            selectPositionBean = getSelectPositionBean(taskList, bean);
                            shoppingCarDetailInfoBean = new ShoppingCarDetailInfoBean();
                            shoppingCarDetailInfoBean.setIntentList(shoppingCarBeans);
                            String mSummary = dataBean.getmSummary();
                            String mSummary2 = dataBean.getmSummary2();
                            // Both summary texts and summary_url, read earlier, are bundled for
                            // the introduction; this variant has no course items.
                            lessonIntroduceBean = new LessonIntroduceBean(mSummary, mSummary2, summary_url);
                        }
                        // On a non-zero code the view gets empty playlist, lessonBeans and cart
                        // containers, and null detail, introduction, taskList, selection and cart
                        // bean.
                        iView.getDIYLessonDetail(code, message, lessonDetailInfoBean, lessonIntroduceBean, lessonListBeans, taskList, selectPositionBean, shoppingCarDetailInfoBean, lessonBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取DIY课程详情Error", error);
                // Network errors reach getError; parse failures are only printed.
                iView.getError(error);
            }
        });
    }

    /**
     * 获取普通课程详情
     */
    @Override
    public void getCommonLessonDetail(String courseId, String token) {
        // Same outline processing as getDIYLessonDetail, but this variant also collects a filtered
        // list of video task ids, returns the courses list and keeps no free-watch flag or
        // lessonBeans.
        iModel.getCommonLessonDetail(courseId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取普通课程详情", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        LessonDetailInfoBean lessonDetailInfoBean = null;
                        OutLineBean selectPositionBean = null;
                        List<OutLineBean> taskList = null;
                        ShoppingCarDetailInfoBean shoppingCarDetailInfoBean = null;
                        List<LessonListBean> lessonListBeans = new ArrayList<>();
                        // Collects the ids of tasks that pass the video filter below; it starts
                        // empty and stays empty on failure.
                        List<String> subtitlePathList = new ArrayList<>();
                        List<ShoppingCarBean> shoppingCarBeans = new ArrayList<>();
                        LessonIntroduceBean lessonIntroduceBean = null;
                        // courses stays null unless code is 0.
                        List<ExpectBean> courses = null;
                        if (code == 0) {
                            Gson gson = new Gson();
                            LessonDetailBean lessonDetailBean = gson.fromJson(data, LessonDetailBean.class);
                            LessonDetailBean.DataBean dataBean = lessonDetailBean.getData();
                            String id = dataBean.getId();
                            String courseSetId = dataBean.getCourseSetId();
                            String cover = dataBean.getCover();
                            String title = dataBean.getTitle();
                            String subjects = dataBean.getSubjects();
                            boolean is_buy = dataBean.isIs_buy();
                            boolean is_vip = dataBean.isIs_vip();
                            boolean isMemberNonExpired = dataBean.isIsMemberNonExpired();
                            boolean isbuyExpiry = dataBean.isIsbuyExpiry();
                            String verifiedMobile = dataBean.getVerifiedMobile();
                            String originPrice = dataBean.getOriginPrice();
                            String vipPrice = dataBean.getVipPrice();
                            int countDown = dataBean.getCountDown();
                            int canSuscribe = dataBean.getCanSuscribe();
                            String currentPrice = dataBean.getCurrentPrice();
                            int isOriginPrice = dataBean.getIsOriginPrice();
                            int courseStatus = dataBean.getCourseStatus();
                            int extraStudentNum = dataBean.getExtraStudentNum();
                            String toLearnTask = dataBean.getToLearnTask();
                            int isRegisterTime = dataBean.getIsRegisterTime();
                            int registerCountDown = dataBean.getRegisterCountDown();
                            String share_url = dataBean.getShare_url();
                            String telExt = dataBean.getTelExt();
                            String registerTime = dataBean.getRegisterTime();
                            int isOpenNextCourse = dataBean.getIsOpenNextCourse();
                            String assistantQrcode = dataBean.getAssistantQrcode();
                            boolean assistantTips1 = dataBean.isAssistantTips();
                            String assistantTips = dataBean.getAssistantTips();
                            String assistantRemark = dataBean.getAssistantRemark();
                            String assistantWechat = dataBean.getAssistantWechat();
                            boolean courseRenew = dataBean.isCourseRenew();
                            boolean renewFrame = dataBean.isRenewFrame();
                            List<RenewBean> renewList = dataBean.getRenew();
                            int renewCount = dataBean.getRenewCount();
                            int renewDays = dataBean.getRenewDays();
                            String statusRemark = dataBean.getStatusRemark();
                            boolean favorite = dataBean.isFavorite();
                            boolean showQuota = dataBean.isShowQuota();
                            boolean showCartTip = dataBean.isShowCartTip();
                            String cartCount = dataBean.getCartCount();
                            String learnProgress = dataBean.getLearnProgress();
                            String studyLength = dataBean.getStudyLength();
                            String chapterUpdateTips = dataBean.getChapterUpdateTips();
                            int anyCourseRenew = dataBean.getAnyCourseRenew();
                            String expiryEndDate = dataBean.getExpiryEndDate();
                            boolean mergeCourse = dataBean.isMergeCourse();
                            boolean showDetail = dataBean.isShowDetail();
                            boolean requirePreface = dataBean.isRequirePreface();
                            boolean preface = dataBean.isPreface();
                            int is_show_coupon = dataBean.getIs_show_coupon();
                            // Here the popup bean is keyed by courseSetId rather than the course
                            // id.
                            AddTeacherInfoBean addTeacherInfoBean = new AddTeacherInfoBean(courseSetId, cover, title, assistantTips1, assistantTips, assistantRemark, assistantWechat, assistantQrcode);
                            // This constructor also takes countDown, canSuscribe, courseStatus,
                            // the register fields and isOpenNextCourse, which the DIY variant
                            // lacks; canFreeWatch is never set in this handler.
                            lessonDetailInfoBean = new LessonDetailInfoBean(id, courseSetId, title, subjects, cover, is_buy, isbuyExpiry, is_vip, verifiedMobile, originPrice, vipPrice, countDown, canSuscribe, currentPrice, isOriginPrice, courseStatus, extraStudentNum, isMemberNonExpired, isRegisterTime, registerCountDown, share_url, telExt, registerTime, isOpenNextCourse, courseRenew, renewFrame, renewList, renewCount, renewDays, addTeacherInfoBean, statusRemark, favorite, showQuota, showCartTip, cartCount, learnProgress, studyLength, chapterUpdateTips, anyCourseRenew, mergeCourse, showDetail, requirePreface, preface);
                            // The second id position receives the courseId passed to this method,
                            // not a value from the response.
                            shoppingCarBeans.add(new ShoppingCarBean(id, courseId, title, courseSetId, cover, currentPrice, originPrice, addTeacherInfoBean, expiryEndDate, is_show_coupon));
                            shoppingCarDetailInfoBean = new ShoppingCarDetailInfoBean();
                            shoppingCarDetailInfoBean.setIntentList(shoppingCarBeans);
                            String mSummary = dataBean.getMSummary();
                            String mSummary2 = dataBean.getMSummary2();
                            String summary_url = dataBean.getSummary_url();
                            List<LessonDetailBean.DataBean.CourseItemsBean> courseItems = dataBean.getCourseItems();
                            // Unlike the DIY handler, the introduction also carries courseItems.
                            lessonIntroduceBean = new LessonIntroduceBean(mSummary, mSummary2, courseItems, summary_url);
                            // courses passes from Gson to the view untouched.
                            courses = dataBean.getCourses();
                            taskList = dataBean.getTaskList();
                            OutLineBean bean = null;
                            // Same two-level walk as the DIY handler for collapsing, toLearnTask
                            // selection and divider lines, without the lessonBeans list or the
                            // free-watch scan.
                            for (int i = 0; i < taskList.size(); i++) {
                                LessonListBean lessonListBean = new LessonListBean();
                                OutLineBean outLineBean = taskList.get(i);
                                outLineBean.setShow(false);
                                outLineBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBean.getMaterials()));
                                if (outLineBean.getId().equals(toLearnTask)) {
                                    outLineBean.setSelect(true);
                                    bean = outLineBean;
                                } else {
                                    outLineBean.setSelect(false);
                                }
                                if (i == 0) {
                                    if (!outLineBean.getType().equals("chapter")) {
                                        if (outLineBean.getType().equals("unit")) {
                                            outLineBean.setShowSectionTopLine(false);
                                        } else {
                                            outLineBean.setShowTaskTopLine(false);
                                        }
                                    }
                                } else if (i < taskList.size()) {
                                    if (taskList.get(i - 1).getType().equals("chapter")) {
                                        outLineBean.setShowSectionTopLine(false);
                                        outLineBean.setShowTaskTopLine(false);
                                    } else {
                                        outLineBean.setShowTaskTopLine(true);
                                        outLineBean.setShowSectionTopLine(true);
                                    }
                                }
                                if (i == taskList.size() - 1) {
                                    outLineBean.setShowSectionBottomLine(false);
                                    outLineBean.setShowTaskBottomLine(false);
                                } else if (i < taskList.size() - 1) {
                                    if (taskList.get(i + 1).getType().equals("chapter")) {
                                        outLineBean.setShowSectionBottomLine(false);
                                        outLineBean.setShowTaskBottomLine(false);
                                    } else {
                                        outLineBean.setShowSectionBottomLine(true);
                                        outLineBean.setShowTaskBottomLine(true);
                                    }
                                }
                                lessonListBean.setChapter("");
                                lessonListBean.setCourseId(outLineBean.getCourseId());
                                lessonListBean.setVideoId(outLineBean.getId());
                                lessonListBean.setTitle(title);
                                lessonListBean.setCover(cover);
                                lessonListBean.setMediaUri(outLineBean.getMediaUri());
                                lessonListBean.setSubTitle(outLineBean.getTitle());
                                lessonListBean.setMediaSource(outLineBean.getMediaSource());
                                lessonListBean.setStartTime(outLineBean.getStartTime());
                                lessonListBean.setEndTime(outLineBean.getEndTime());
                                lessonListBean.setPublishStatus(outLineBean.getStatus());
                                lessonListBean.setPlayType(outLineBean.getLessonType());
                                lessonListBean.setReplayStatus(outLineBean.getReplayStatus());
                                lessonListBean.setRoomId(outLineBean.getRoom_id());
                                lessonListBean.setActivityId(outLineBean.getActivityId());
                                lessonListBean.setWatchTime(outLineBean.getWatchTime());
                                // lookTask and taskDeadline are copied to the playlist and also
                                // drive the video filter below.
                                lessonListBean.setLookTask(outLineBean.isLookTask());
                                lessonListBean.setTaskDeadline(outLineBean.isTaskDeadline());
                                lessonListBean.setEditor(outLineBean.getEditor());
                                lessonListBean.setText_link(outLineBean.getText_link());
                                lessonListBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBean.getMaterials()));
                                lessonListBeans.add(lessonListBean);
                                // A task id is added only when every condition holds: lesson type
                                // video, lookTask true, taskDeadline true, mediaUri non-null, and
                                // mediaSource qcloud or polyv. Example: a polyv video with both
                                // flags true and a uri is added; the same video with taskDeadline
                                // false is not.
                                if (outLineBean.getLessonType().equals("video")) {
                                    if (outLineBean.isLookTask() && outLineBean.isTaskDeadline() && outLineBean.getMediaUri() != null) {
                                        if (outLineBean.getMediaSource().equals("qcloud") || outLineBean.getMediaSource().equals("polyv")) {
                                            subtitlePathList.add(outLineBean.getId());
                                        }
                                    }
                                }
                                // Children get the same selection, playlist and filter handling as
                                // in the DIY walk, so ids in the filtered list follow outline
                                // order, parent before its children.
                                List<OutLineBean> list = outLineBean.getList();
                                for (int j = 0; j < list.size(); j++) {
                                    LessonListBean lessonListBean1 = new LessonListBean();
                                    OutLineBean outLineBean1 = list.get(j);
                                    outLineBean1.setPdfDownloadBeans(new PdfDownloadBean(outLineBean1.getMaterials()));
                                    if (outLineBean1.getId().equals(toLearnTask)) {
                                        outLineBean1.setSelect(true);
                                        bean = outLineBean1;
                                    } else {
                                        outLineBean1.setSelect(false);
                                    }
                                    if (j == list.size() - 1) {
                                        outLineBean1.setShowSectionTopLine(true);
                                        outLineBean1.setShowTaskTopLine(true);
                                        outLineBean1.setShowSectionBottomLine(false);
                                        outLineBean1.setShowTaskBottomLine(false);
                                    } else {
                                        outLineBean1.setShowSectionTopLine(true);
                                        outLineBean1.setShowTaskTopLine(true);
                                        outLineBean1.setShowSectionBottomLine(true);
                                        outLineBean1.setShowTaskBottomLine(true);
                                    }
                                    lessonListBean1.setChapter(outLineBean.getTitle());
                                    lessonListBean1.setCourseId(outLineBean1.getCourseId());
                                    lessonListBean1.setVideoId(outLineBean1.getId());
                                    lessonListBean1.setTitle(title);
                                    lessonListBean1.setCover(cover);
                                    lessonListBean1.setMediaUri(outLineBean1.getMediaUri());
                                    lessonListBean1.setSubTitle(outLineBean1.getTitle());
                                    lessonListBean1.setMediaSource(outLineBean1.getMediaSource());
                                    lessonListBean1.setStartTime(outLineBean1.getStartTime());
                                    lessonListBean1.setEndTime(outLineBean1.getEndTime());
                                    lessonListBean1.setPublishStatus(outLineBean1.getStatus());
                                    lessonListBean1.setPlayType(outLineBean1.getLessonType());
                                    lessonListBean1.setReplayStatus(outLineBean1.getReplayStatus());
                                    lessonListBean1.setRoomId(outLineBean1.getRoom_id());
                                    lessonListBean1.setActivityId(outLineBean1.getActivityId());
                                    lessonListBean1.setWatchTime(outLineBean1.getWatchTime());
                                    lessonListBean1.setLookTask(outLineBean1.isLookTask());
                                    lessonListBean1.setTaskDeadline(outLineBean1.isTaskDeadline());
                                    lessonListBean1.setEditor(outLineBean1.getEditor());
                                    lessonListBean1.setText_link(outLineBean1.getText_link());
                                    lessonListBean1.setPdfDownloadBeans(new PdfDownloadBean(outLineBean1.getMaterials()));
                                    lessonListBeans.add(lessonListBean1);
                                    if (outLineBean1.getLessonType().equals("video")) {
                                        if (outLineBean1.isLookTask() && outLineBean1.isTaskDeadline() && outLineBean1.getMediaUri() != null) {
                                            if (outLineBean1.getMediaSource().equals("qcloud") || outLineBean1.getMediaSource().equals("polyv")) {
                                                subtitlePathList.add(outLineBean1.getId());
                                            }
                                        }
                                    }
                                }
                            }
                            // Same fallback as the DIY handler: the toLearnTask match if any,
                            // otherwise the first lesson in the outline.
                            selectPositionBean = getSelectPositionBean(taskList, bean);
                        }

                        // On a non-zero code the lists made up front are empty, while the detail,
                        // introduction, courses, taskList, selection and cart beans are null.
                        iView.getCommonLessonDetail(code, message, lessonDetailInfoBean, lessonIntroduceBean, lessonListBeans, courses, taskList, selectPositionBean, subtitlePathList, shoppingCarDetailInfoBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取普通课程详情Error", error);
                // Network errors reach getError; parse failures are only printed.
                iView.getError(error);
            }
        });
    }

    /**
     * Returns bean unchanged when a toLearnTask match exists. Otherwise it searches in outline
     * order for the first entry typed lesson: a top-level lesson wins at once, and any other
     * top-level entry has its children searched before moving on. Example: [chapter X with
     * children (unit Y, lesson Z), lesson W] returns Z. The entry found is also marked selected;
     * with no lesson anywhere the result is null.
     */
    private OutLineBean getSelectPositionBean(List<OutLineBean> lessonBeans, OutLineBean bean) {
        if (bean == null) {
            for (int j = 0; j < lessonBeans.size(); j++) {
                OutLineBean lessonBean = lessonBeans.get(j);
                // A top-level lesson is returned without looking at its own children.
                if (lessonBean.getType().equals("lesson")) {
                    lessonBean.setSelect(true);
                    return lessonBean;
                } else {
                    // Only one level down is searched; lessons nested deeper than a child are not
                    // reached.
                    List<OutLineBean> list = lessonBean.getList();
                    for (int k = 0; k < list.size(); k++) {
                        OutLineBean lessonBean1 = list.get(k);
                        if (lessonBean1.getType().equals("lesson")) {
                            lessonBean1.setSelect(true);
                            return lessonBean1;
                        }
                    }
                }
            }
        }
        // Either the original match or null, when the search found no lesson.
        return bean;
    }

    /**
     * 永不提示班主任弹窗
     */
    @Override
    public void closeAddTeacher(String token, String courseSetId) {
        // courseSetId goes to the model as given; the reply is reduced to code and message, and
        // network errors reach getError.
        iModel.closeAddTeacher(token, courseSetId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("永不提示班主任弹窗P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.closeAddTeacher(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("永不提示班主任弹窗P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取公开课详情
     */
    @Override
    public void getOpenLessonDetail(String token, String lessonId) {
        // Maps the open-course reply with Gson and copies the open course into a view-side info
        // bean, returning it with the teacher list and recommendations.
        iModel.getOpenLessonDetail(token, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("公开课详情页", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        OpenLessonDetailInfoBean openLessonDetailInfoBean = null;
                        List<OpenLessonDetailBean.DataBean.OpenCourseBean.TeachersBean> list = null;
                        List<RecommendedCoursesBean> recommendedCoursesBeans = null;
                        // All three payloads stay null unless code is 0.
                        if (code == 0) {
                            Gson gson = new Gson();
                            OpenLessonDetailBean detailBean = gson.fromJson(data, OpenLessonDetailBean.class);
                            OpenLessonDetailBean.DataBean dataBean = detailBean.getData();
                            OpenLessonDetailBean.DataBean.OpenCourseBean openCourseBean = dataBean.getOpenCourse();
                            // The Gson bean is copied field by field into
                            // OpenLessonDetailInfoBean, with several renamings on the way:
                            // largePicture becomes the course cover, room_id the polyv room id and
                            // miniprogram_url the add-teacher program.
                            openLessonDetailInfoBean = new OpenLessonDetailInfoBean();
                            openLessonDetailInfoBean.setId(openCourseBean.getId());
                            // Length is turned into text by string concatenation; for example 90
                            // becomes "90".
                            openLessonDetailInfoBean.setCourseLength(openCourseBean.getLength() + "");
                            openLessonDetailInfoBean.setCourseTitle(openCourseBean.getTitle());
                            openLessonDetailInfoBean.setCourseSubTitle(openCourseBean.getSubtitle());
                            openLessonDetailInfoBean.setCourseAbout(openCourseBean.getAbout());
                            openLessonDetailInfoBean.setCourseMediaSource(openCourseBean.getMediaSource());
                            openLessonDetailInfoBean.setCourseMediaUri(openCourseBean.getMediaUri());
                            openLessonDetailInfoBean.setStatus(openCourseBean.getStatus());
                            openLessonDetailInfoBean.setLessonId(openCourseBean.getLessonId());
                            openLessonDetailInfoBean.setCourseStartTime(openCourseBean.getStartTime());
                            openLessonDetailInfoBean.setCourseEndTime(openCourseBean.getEndTime());
                            openLessonDetailInfoBean.setCourseReplayStatus(openCourseBean.getReplayStatus());
                            openLessonDetailInfoBean.setPolyvRoomId(openCourseBean.getRoom_id());
                            openLessonDetailInfoBean.setStatusMessage(openCourseBean.getStatusMessage());
                            openLessonDetailInfoBean.setCourseType(openCourseBean.getType());
                            openLessonDetailInfoBean.setCourseCover(openCourseBean.getLargePicture());
                            openLessonDetailInfoBean.setTelExt(openCourseBean.getTelExt());
                            openLessonDetailInfoBean.setVerifiedMobile(openCourseBean.getVerifiedMobile());
                            openLessonDetailInfoBean.setSubscribe(openCourseBean.isIsSubscribe());
                            openLessonDetailInfoBean.setCourseStatus(openCourseBean.getCourseStatus());
                            openLessonDetailInfoBean.setPrime(openCourseBean.getPrime());
                            openLessonDetailInfoBean.setMember(openCourseBean.isIsMember());
                            openLessonDetailInfoBean.setAssistantQrcode(openCourseBean.getAssistantQrcode());
                            openLessonDetailInfoBean.setAddTeacherProgram(openCourseBean.getMiniprogram_url());
                            openLessonDetailInfoBean.setFavorite(openCourseBean.isFavorite());
                            // The pages flag is true only when is_show_pages equals "1";
                            // Objects.equals gives false for a null value instead of throwing.
                            openLessonDetailInfoBean.setIsShowPages(Objects.equals(openCourseBean.is_show_pages(), "1"));

                            // Teachers come from the open course, recommendations from the outer
                            // data object.
                            list = openCourseBean.getTeachers();
                            recommendedCoursesBeans = dataBean.getRecommendCourses();
                        }
                        iView.getOpenLessonDetail(code, message, list, openLessonDetailInfoBean, recommendedCoursesBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("公开课详情页", error);
                // Network errors reach getError; parse failures are only printed.
                iView.getError(error);
            }
        });
    }

    /**
     * 收藏和取消收藏课程
     */
    @Override
    public void goCollect(String token, String status, String targetId, String type) {
        // status is both sent and captured, then echoed with the reply, so the view knows which of
        // the two actions the code and message belong to.
        iModel.goCollect(token, status, targetId, type, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("收藏和取消收藏课程P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goCollect(code, message, status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("收藏和取消收藏课程P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取公开课直播地址
     */
    @Override
    public void getLiveOpenLesson(String token, String roomId, String lessonId) {
        // roomId and lessonId are sent as given; on code 0 only play_url under data is returned,
        // otherwise it is null.
        iModel.getLiveOpenLesson(token, roomId, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取公开课直播地址", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String play_url = null;
                        if (code == 0) {
                            play_url = jsonObject.getJSONObject("data").getString("play_url");
                        }
                        iView.getLiveOpenLesson(code, message, play_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取公开课直播地址", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 公开课回放地址
     */
    @Override
    public void getReplayOpenLesson(String token, String lessonId, String liveId) {
        // Same shape as the live request: on code 0 play_url under data is returned, otherwise
        // null; network errors reach getError.
        iModel.getReplayOpenLesson(token, lessonId, liveId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("公开课回放地址", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String play_url = null;
                        if (code == 0) {
                            play_url = jsonObject.getJSONObject("data").getString("play_url");
                        }
                        iView.getReplayOpenLesson(code, message, play_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("公开课回放地址", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 购买课程
     */
    @Override
    public void buyLessons(String token, String lessonId) {
        // Parse failures here also go to getError with the parser's message, as in the order and
        // payment handlers.
        iModel.buyLessons(token, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("购买课程", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.buyLessons(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("购买课程", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder(String token, String params) {
        // params is passed as given; the presenter neither builds nor checks it. On code 0 the sn
        // under data becomes the pay number; otherwise payNumber is null.
        iModel.createOrder(token, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("创建订单", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String payNumber = null;
                        if (code == 0) {
                            payNumber = jsonObject.getJSONObject("data").getString("sn");
                        }
                        iView.createOrder(code, message, payNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("创建订单", error);
                iView.getError(error);
            }
        });

    }

    /**
     * 创建购物车订单
     */
    @Override
    public void createShopCarOrder(String token, String params) {
        // Same reply shape as createOrder: sn under data as the pay number on code 0, null
        // otherwise, and parse and network failures both reach getError.
        iModel.createShopCarOrder(token, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("创建购物车订单P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String payNumber = null;
                        if (code == 0) {
                            payNumber = jsonObject.getJSONObject("data").getString("sn");
                        }
                        iView.createShopCarOrder(code, message, payNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("创建购物车订单P", error);
                iView.getError(error);
            }
        });

    }

    /**
     * 获取续费价格
     */
    @Override
    public void getRenewPrice(String token, int day, String buyType, String lessonId) {
        // buyType is not sent to the model; the callback captures it and echoes it with the price.
        iModel.getRenewPrice(token, day, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取续费价格P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String price = null;
                        String expireTime = null;
                        // day 0 is answered locally after parsing: code is forced to 0 and
                        // message, price and expiry are set empty, so the server's own reply is
                        // not used. Because code and message are still read first, a malformed
                        // body throws even for day 0.
                        if (day == 0) {
                            message = "";
                            code = 0;
                            price = "";
                            expireTime = "";
                        } else {
                            if (code == 0) {
                                // For other days, price and expiryDate are read only on code 0;
                                // expiryDate reaches the view as expireTime, and both stay null on
                                // failure.
                                JSONObject object = jsonObject.getJSONObject("data");
                                price = object.getString("price");
                                expireTime = object.getString("expiryDate");
                            }
                        }
                        // day is echoed with the result, so the view receives the period the price
                        // belongs to.
                        iView.getRenewPrice(code, message, day, price, expireTime, buyType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取续费价格P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 创建续费订单
     */
    @Override
    public void createRenewOrder(String token, String params) {
        // Same reply shape as createOrder: the sn under data on code 0, and parse and network
        // failures both reach getError.
        iModel.createRenewOrder(token, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("创建续费订单", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String payNumber = null;
                        if (code == 0) {
                            payNumber = jsonObject.getJSONObject("data").getString("sn");
                        }
                        iView.createRenewOrder(code, message, payNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("创建续费订单", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 支付宝支付订单
     */
    @Override
    public void aliPayOrder(String token, int appId, String orderNumber) {
        // appId is an int passed straight to the model. On code 0 the alipay_order string under
        // data is handed to the view unchanged; the presenter does not inspect it.
        iModel.aliPayOrder(token, appId, orderNumber, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("支付宝支付订单", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String orderSn = null;
                        if (code == 0) {
                            orderSn = jsonObject.getJSONObject("data").getString("alipay_order");
                        }
                        iView.aliPayOrder(code, message, orderSn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("支付宝支付订单", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 微信支付订单
     */
    @Override
    public void weChatOrder(String token, String orderSn) {
        // Turns the reply into a WeChatBean holding the payment parameters; every failure path
        // here ends in a view call.
        iModel.weChatOrder(token, orderSn, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("微信支付订单", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        WeChatBean weChatBean = null;
                        if (code == 0) {
                            // The payment parameters sit one level deeper, in data.wx_order; all
                            // seven are required strings, and the key package is read into
                            // aPackage because package is a Java keyword.
                            JSONObject object = jsonObject.getJSONObject("data").getJSONObject("wx_order");
                            String appid = object.getString("appid");
                            String partnerid = object.getString("partnerid");
                            String prepayid = object.getString("prepayid");
                            String aPackage = object.getString("package");
                            String noncestr = object.getString("noncestr");
                            String timestamp = object.getString("timestamp");
                            String sign = object.getString("sign");
                            weChatBean = new WeChatBean(appid, partnerid, prepayid, aPackage, noncestr, timestamp, sign);
                        }
                        iView.weChatOrder(code, message, weChatBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                } else {
                    // The only handler that reports an empty body to the view, with a fixed
                    // message instead of staying silent.
                    iView.getError("接口返回数据为空");
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("微信支付订单", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 优惠券兑换
     */
    @Override
    public void discountConversion(String token, String couponCodeStr) {
        // couponCodeStr is sent as typed; the reply is reduced to code and message, and parse
        // failures are only printed.
        iModel.discountConversion(token, couponCodeStr, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("优惠券兑换", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.discountConversion(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("优惠券兑换", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    @Override
    public void discountCouponList(String token, String courseSetId, List<CouponCodeChildBean> discountList, String isCart) {
        // Only token, courseSetId and isCart go to the model; discountList is captured so coupons
        // already chosen can be marked again in the fresh list.
        iModel.discountCouponList(token, courseSetId, isCart, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("优惠券列表P", data);
                if (!data.isEmpty()) {
                    try {
                        // Created before the code check, so the view always gets a non-null list;
                        // configBean stays null unless code is 0.
                        List<CouponCodeBean> couponCodeBeanList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        ConfigBean configBean = null;
                        if (code == 0) {
                            JSONObject object1 = jsonObject.getJSONObject("data");
                            // config holds two feature switches, a content string exposed as
                            // couponLink, a price exposed as funcPrice and the tiered cartConfig
                            // rows.
                            JSONObject configObject = object1.getJSONObject("config");
                            boolean excellentEnabled = configObject.getBoolean("excellentEnabled");
                            boolean cartDiscountEnabled = configObject.getBoolean("cartDiscountEnabled");
                            String couponLink = configObject.getString("content");
                            String funcPrice = configObject.getString("price");
                            JSONArray cartConfig = configObject.getJSONArray("cartConfig");
                            List<ConfigChildBean> configChildBeanList = new ArrayList<>();
                            for (int i = 0; i < cartConfig.length(); i++) {
                                JSONObject object = cartConfig.getJSONObject(i);
                                String start = object.getString("start");
                                String end = object.getString("end");
                                String price = object.getString("price");
                                // start and end arrive as strings and are parsed to ints, while
                                // price stays a string. Example: start "2", end "3" becomes
                                // ConfigChildBean(2, 3, price).
                                configChildBeanList.add(new ConfigChildBean(Integer.parseInt(start), Integer.parseInt(end), price));
                            }
                            configBean = new ConfigBean(couponLink, excellentEnabled, cartDiscountEnabled, funcPrice, configChildBeanList);
                            JSONArray couListArray = object1.getJSONArray("list");
                            // Each list item is one course group with a title, courseSetId and
                            // targetType, holding its own coupon array.
                            for (int i = 0; i < couListArray.length(); i++) {
                                List<CouponCodeChildBean> couponCodeChildBeanList = new ArrayList<>();
                                CouponCodeBean couponCodeBean = new CouponCodeBean();
                                JSONObject dataObject = couListArray.getJSONObject(i);
                                String title = dataObject.getString("title");
                                // Inside this callback courseSetId names the group's value from
                                // the response, shadowing the method parameter of the same name.
                                String courseSetId = dataObject.getString("courseSetId");
                                String targetType = dataObject.getString("targetType");
                                JSONArray couponArray = dataObject.getJSONArray("coupon");
                                for (int j = 0; j < couponArray.length(); j++) {
                                    CouponCodeChildBean couponCodeChildBean = new CouponCodeChildBean();
                                    JSONObject couponObject = couponArray.getJSONObject(j);
                                    String rate = couponObject.getString("rate");
                                    String targetCourseTitle = couponObject.getString("targetCourseTitle");
                                    String createdTime = couponObject.getString("createdTime");
                                    String deadline = couponObject.getString("deadline");
                                    String coupon_status = couponObject.getString("coupon_status");
                                    String cop_status = couponObject.getString("cop_status");
                                    // Named code_ so the coupon code does not clash with the
                                    // response code read above.
                                    String code_ = couponObject.getString("code");
                                    String type = couponObject.getString("type");
                                    String useType = couponObject.getString("useType");
                                    String targetId = couponObject.getString("targetId");
                                    couponCodeChildBean.setRate(rate);
                                    couponCodeChildBean.setTargetCourseTitle(targetCourseTitle);
                                    couponCodeChildBean.setCreatedTime(createdTime);
                                    couponCodeChildBean.setDeadline(deadline);
                                    couponCodeChildBean.setCoupon_status(coupon_status);
                                    couponCodeChildBean.setCop_status(cop_status);
                                    couponCodeChildBean.setCode(code_);
                                    couponCodeChildBean.setType(type);
                                    couponCodeChildBean.setUseType(useType);
                                    couponCodeChildBean.setTargetId(targetId);
                                    // Every coupon starts unselected; only the loop below can turn
                                    // the flag on.
                                    couponCodeChildBean.setSelect(false);
                                    // Keep previously chosen coupons selected
                                    if (discountList.size() > 0) {
                                        // Matching is by coupon code alone, comparing each new
                                        // coupon with every earlier choice. Example: if
                                        // discountList holds codes A and C, only coupons with
                                        // those codes start selected, in whichever group they
                                        // appear.
                                        for (int k = 0; k < discountList.size(); k++) {
                                            CouponCodeChildBean couponBean = discountList.get(k);
                                            if (couponBean.getCode().equals(couponCodeChildBean.getCode())) {
                                                couponCodeChildBean.setSelect(true);
                                            }
                                        }
                                    }
                                    couponCodeChildBeanList.add(couponCodeChildBean);
                                }
                                couponCodeBean.setTitle(title);
                                couponCodeBean.setCourseSetId(courseSetId);
                                couponCodeBean.setTargetType(targetType);
                                couponCodeBean.setCouponCodeChildBeanList(couponCodeChildBeanList);
                                couponCodeBeanList.add(couponCodeBean);
                            }
                        }
                        // Groups and coupons keep the server's order; the view gets both the
                        // groups and the parsed config.
                        iView.discountCouponList(code, message, couponCodeBeanList, configBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("优惠券列表", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取课程回放地址
     */
    @Override
    public void lessonReplayUrl(String watchTime, String taskId, String activityId, String playType, String token, OutLineBean outLineBean) {
        // Only taskId and token are sent; watchTime, activityId, playType and the outline entry
        // are captured and returned with the play URL, so the view has the task context when the
        // reply arrives.
        iModel.lessonReplayUrl(taskId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("课程回放地址", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String url = null;
                        if (code == 0) {
                            url = jsonObject.getJSONObject("data").getString("play_url");
                        }
                        // url is null on a non-zero code, while the echoed context values are
                        // passed either way.
                        iView.lessonReplayUrl(code, message, url, watchTime, taskId, activityId, playType, outLineBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("课程回放地址", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取直播地址
     */
    @Override
    public void getLiveUrl(String watchTime, String taskId, String activityId, String playType, String token, OutLineBean outLineBean) {
        // Same echo pattern as lessonReplayUrl, using the live request and the view's getLiveUrl;
        // play_url under data is null on failure.
        iModel.getLiveUrl(taskId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取直播地址", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String url = null;
                        if (code == 0) {
                            url = jsonObject.getJSONObject("data").getString("play_url");
                        }
                        iView.getLiveUrl(code, message, url, watchTime, taskId, activityId, playType, outLineBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取直播地址", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取下载地址
     */
    @Override
    public void getDownloadUr(String token, String downloadUr) {
        // downloadUr is sent as given; on code 0 the url string under data is returned, otherwise
        // null.
        iModel.getDownloadUrl(token, downloadUr, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取下载地址", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String downUrl = null;
                        if (code == 0) {
                            downUrl = jsonObject.getJSONObject("data").getString("url");
                        }
                        iView.getDownloadUr(code, message, downUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取下载地址", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 强制升级
     */
    @Override
    public void upgrade(String type, String version) {
        // No token is sent, only type and version.
        iModel.upgrade(type, version, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("强制升级", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String note = null;
                        String url = null;
                        int status = 0;
                        if (code == 0) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            // list under data is read as an object, not an array, holding note,
                            // url and an int status; status stays 0 and note and url null when
                            // code is not 0.
                            JSONObject object1 = object.getJSONObject("list");
                            note = object1.getString("note");
                            url = object1.getString("url");
                            status = object1.getInt("status");
                        }
                        iView.upgrade(code, message, note, url, status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("强制升级", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getVerifyCode(String userToken, String type, String params) {
        // On code 0, verified_token and mobile under data are both required strings; both stay
        // null otherwise.
        iModel.getVerifyCode(userToken, type, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取验证码", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String verified_token = null;
                        String mobile = null;
                        if (code == 0) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            verified_token = object.getString("verified_token");
                            mobile = object.getString("mobile");
                        }
                        iView.getVerifyCode(code, message, verified_token, mobile);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取验证码", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 预约课程
     */
    @Override
    public void orderLesson(int type, String token, String courseId) {
        // type is not sent; it is captured and echoed with the reply, so the view receives it
        // alongside the code and message.
        iModel.orderLesson(token, courseId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("普通课程预约P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.orderLesson(code, message, type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("普通课程预约P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 公开课短信预约
     */
    @Override
    public void orderOpenLesson(String token, String courseId) {
        // notifyNum and status are read as strings and stay null on failure; parse errors here
        // also reach getError.
        iModel.orderOpenLesson(token, courseId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("公开课短信预约P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String notifyNum = null;
                        String status = null;
                        if (code == 0) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            notifyNum = object.getString("notifyNum");
                            status = object.getString("status");
                        }
                        iView.orderOpenLesson(code, message, notifyNum, status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("公开课短信预约P", error);
                iView.getError(error);
            }
        });
    }

    /**
     * 课程进度记录
     */
    @Override
    public void lessonProgress(String token, String taskId, String type, boolean isFinish) {
        // Only token and taskId are sent; type and isFinish are captured and echoed with the
        // reply.
        iModel.lessonProgress(token, taskId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("课程进度记录P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String learnprogress = null;
                        String taskStatus = null;
                        int chapterProgress = 0;
                        if (code == 0) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            learnprogress = object.getString("learnprogress");
                            taskStatus = object.getString("taskStatus");
                            chapterProgress = object.getInt("chapterProgress");
                        }
                        // On code 0, learnprogress and taskStatus are strings and chapterProgress
                        // an int; otherwise they are null, null and 0.
                        iView.lessonProgress(code, message, learnprogress, type, taskStatus, chapterProgress, isFinish);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Failures are only logged, so a lost progress update never reaches the view.
                LogcatUtil.d("课程进度记录P", error);
            }
        });
    }

}
