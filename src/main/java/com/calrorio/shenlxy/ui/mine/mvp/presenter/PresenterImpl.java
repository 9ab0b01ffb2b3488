/*
 * Acts as the presenter between the personal-center screens and the network model. Every public
 * method hands its arguments to the model together with an anonymous NetCallBack, then parses the
 * reply string that comes back and pushes the result to the matching view method. Each reply is
 * read as JSON with a top-level integer "code" and string "message". Only when code is 0 is the
 * "data" part parsed, either with Gson into entity beans or field by field with org.json.
 * Otherwise the view gets the code and message with null, empty or zero payload values, and model
 * errors go unchanged to the view's getError. The only shared state is the model built in the
 * constructor and the view passed to it, so the calls are independent of each other and need no
 * particular order.
 */
package com.calrorio.shenlxy.ui.mine.mvp.presenter;

import com.google.gson.Gson;
import com.calrorio.shenlxy.download.entity.M3U8Task;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CollectBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.CollectOpenLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.entity.OpenCourseGeneralBean;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigBean;
import com.calrorio.shenlxy.ui.home.entity.ConfigChildBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeBean;
import com.calrorio.shenlxy.ui.home.entity.CouponCodeChildBean;
import com.calrorio.shenlxy.ui.home.entity.DIYLessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.InterestLabelBean;
import com.calrorio.shenlxy.ui.home.entity.LessonDetailBean;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.entity.PdfDownloadBean;
import com.calrorio.shenlxy.ui.home.entity.WeChatBean;
import com.calrorio.shenlxy.ui.mine.entity.AddressBean;
import com.calrorio.shenlxy.ui.mine.entity.ApplyBillBean;
import com.calrorio.shenlxy.ui.mine.entity.AuthenticationBean;
import com.calrorio.shenlxy.ui.mine.entity.BillHistoryBean;
import com.calrorio.shenlxy.ui.mine.entity.InvoiceTextBean;
import com.calrorio.shenlxy.ui.mine.entity.LastBillInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.MessageCenterBean;
import com.calrorio.shenlxy.ui.mine.entity.MyOrderBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.entity.NoPayRenewOrderDetailInfoBean;
import com.calrorio.shenlxy.ui.mine.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.mine.mvp.model.IModel;
import com.calrorio.shenlxy.ui.mine.mvp.model.ModelImpl;
import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresenterImpl implements IContract.IPresenter {
    /**
     * Model that performs the requests. It is created once in the constructor and shared by all
     * methods, each of which passes its own callback.
     */
    IModel iModel;
    /**
     * View that receives every parsed result and every forwarded error. The anonymous callbacks
     * read this field when the reply arrives, not when the request is made.
     */
    IContract.IView iView;

    public PresenterImpl(IContract.IView iView) {
        // The view is stored before the model is built. The constructor sends no request, so
        // nothing reaches the view until one of the methods below is called.
        this.iView = iView;
        /*初始化model层*/
        iModel = new ModelImpl();
    }

    //获取消息中心
    @Override
    public void getMessageCenter(int start, int limit, String token) {
        // The paging values start and limit go to the model as given. The callback below runs only
        // once the model reports back, after this method has already returned.
        iModel.getMessageCenter(start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Every reply is logged under a fixed tag before any check, so empty replies are
                // logged too.
                LogcatUtil.d("获取消息中心P", result);
                // An empty reply is dropped: neither the view method nor getError is called, so
                // the screen gets no answer for this request.
                if (!result.isEmpty()) {
                    try {
                        // The list stays null and total stays 0 unless code is 0. On a non-zero
                        // code the view therefore receives the server message with a null list and
                        // a zero total.
                        List<MessageCenterBean.DataBean.ListBean> listBeans = null;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt and getString throw JSONException when the key is missing or
                        // cannot be read as that kind. The catch below only prints the trace, so
                        // the view is then told nothing.
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        int total = 0;
                        if (q_code == 0) {
                            // Gson maps the whole reply onto the bean, but only the data part, its
                            // list and its total, is passed on.
                            MessageCenterBean messageCenterBean = new Gson().fromJson(result, MessageCenterBean.class);
                            MessageCenterBean.DataBean dataBean = messageCenterBean.getData();
                            listBeans = dataBean.getList();
                            total = dataBean.getTotal();
                        }
                        // This runs for every code that parsed, success or not, and the view tells
                        // the two apart by q_code.
                        iView.getMessageCenter(q_code, q_msg, listBeans, total);
                    } catch (JSONException e) {
                        // The failure is only printed and no view method runs, so a screen waiting
                        // on this answer gets none.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取消息中心P", result);
                // The error text from the model is forwarded without parsing.
                iView.getError(result);
            }
        });
    }

    @Override
    public void saveAlter(String certificate_after, String certificate_before) {
        // The two certificate values are forwarded unchanged. The reply carries no payload that
        // this presenter reads.
        iModel.saveAlter(certificate_after, certificate_before, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("保存证书修改P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        // Only code and message are read, so a reply without a data part is enough
                        // for the view to learn the outcome.
                        iView.saveAlter(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("保存证书修改P", result);
                iView.getError(result);
            }
        });
    }


    @Override
    public void getCollectLessons(int start, int limit, String type, String token) {
        // type is sent with the request and also kept by the callback, where it picks the bean
        // class that the reply is parsed into.
        iModel.getCollectLessons(start, limit, type, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取我的收藏课程P", result);
                if (!result.isEmpty()) {
                    try {
                        // There are two lists because the two collection kinds map to different
                        // bean types. At most one of them is filled.
                        List<BigCourseGeneralBean> lessonBeans = null;
                        List<OpenCourseGeneralBean> tuandBeans = null;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        int total = 0;
                        if (q_code == 0) {
                            // "course" parses into CollectBigLessonBean and fills lessonBeans,
                            // while "openCourse" parses into CollectOpenLessonBean and fills
                            // tuandBeans. Any other type with code 0 leaves both lists null and
                            // total 0, and code 0 still reaches the view.
                            if (type.equals("course")) {
                                CollectBigLessonBean collectBigLessonBean = new Gson().fromJson(result, CollectBigLessonBean.class);
                                CollectBigLessonBean.DataBean dataBean = collectBigLessonBean.getData();
                                lessonBeans = dataBean.getCourse();
                                total = dataBean.getTotal();
                            } else if (type.equals("openCourse")) {
                                CollectOpenLessonBean collectOpenLessonBean = new Gson().fromJson(result, CollectOpenLessonBean.class);
                                CollectOpenLessonBean.DataBean dataBean = collectOpenLessonBean.getData();
                                tuandBeans = dataBean.getCourse();
                                total = dataBean.getTotal();
                            }

                        }
                        // Example: type "openCourse" with code 0 and a total of 8 gives a null
                        // lessonBeans, tuandBeans holding the parsed list, and a total of 8.
                        iView.getCollectLessons(q_code, q_msg, lessonBeans, tuandBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取我的收藏课程P", result);
                iView.getError(result);
            }
        });
    }

    /*发票申请信息*/
    @Override
    public void billApplyList(int start, int limit, String token) {
        // The paging arguments are the same as for the message list. The reply's data holds a list
        // plus two text fields.
        iModel.billApplyList(start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("发票申请列表P", result);
                if (!result.isEmpty()) {
                    try {
                        // explain and tips stay null unless code is 0. This reply carries no
                        // total, unlike the history list.
                        List<ApplyBillBean.DataBean.ListBean> listBeans = null;
                        String explain = null;
                        String tips = null;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            ApplyBillBean applyBillBean = new Gson().fromJson(result, ApplyBillBean.class);
                            ApplyBillBean.DataBean dataBean = applyBillBean.getData();
                            listBeans = dataBean.getList();
                            explain = dataBean.getExplain();
                            tips = dataBean.getTips();
                        }
                        // The list, explain and tips are passed together, and all three are null
                        // on a non-zero code.
                        iView.billApplyList(q_code, q_msg, listBeans, explain, tips);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("发票申请列表P", result);
                iView.getError(result);
            }
        });
    }

    /*发票历史信息*/
    @Override
    public void billHistoryList(int start, int limit, String token) {
        // The request has the same shape as billApplyList. The reply adds a total and a list of
        // invoice texts.
        iModel.billHistoryList(start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("发票历史列表P", result);
                if (!result.isEmpty()) {
                    try {
                        // All four payload values keep these defaults, null and 0, on a non-zero
                        // code.
                        List<BillHistoryBean.DataBean.ListBean> listBeans = null;
                        String tips = null;
                        List<InvoiceTextBean> invoiceTextBeans = null;
                        int total = 0;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            BillHistoryBean billHistoryBean = new Gson().fromJson(result, BillHistoryBean.class);
                            BillHistoryBean.DataBean dataBean = billHistoryBean.getData();
                            listBeans = dataBean.getList();
                            total = dataBean.getTotal();
                            invoiceTextBeans = dataBean.getInvoiceText();
                            tips = dataBean.getTips();
                        }
                        // The values are passed in the order they are read: list, total, invoice
                        // texts, tips.
                        iView.billHistoryList(q_code, q_msg, listBeans, total, invoiceTextBeans, tips);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                // This error path forwards without logging first, unlike every other error path in
                // this class.
                iView.getError(result);
            }
        });
    }

    /*获取最近新增的一条发票信息*/
    @Override
    public void getLastBillInfo(String token) {
        // Only the token is sent. The reply describes the most recent invoice record, including
        // its recipient and address.
        iModel.getLastBillInfo(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取最近的申请记录信息P", result);
                if (!result.isEmpty()) {
                    try {
                        // dataBean, addressBean and isEdit keep null, null and false unless code
                        // is 0.
                        LastBillInfoBean.DataBean dataBean = null;
                        AddressBean addressBean = null;
                        boolean isEdit = false;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            LastBillInfoBean lastBillInfoBean = new Gson().fromJson(result, LastBillInfoBean.class);
                            dataBean = lastBillInfoBean.getData();
                            String recipients, phone;
                            recipients = dataBean.getRecipients();
                            phone = dataBean.getMobile();
                            // Province, city and district come from a nested address object, while
                            // the detail address sits directly on dataBean.
                            LastBillInfoBean.DataBean.AddressBean addressBeans = dataBean.getAddress();
                            String ad1 = addressBeans.getProvince();
                            String ad2 = addressBeans.getCity();
                            String ad3 = addressBeans.getDistrict();
                            String ad4 = dataBean.getDetail_address();
                            // The three region parts are joined with "|", and the detail address
                            // stays a separate argument. Example: province P, city C and district
                            // D give "P|C|D". Java string concatenation turns a null part into the
                            // text null.
                            addressBean = new AddressBean(recipients, phone, ad1 + "|" + ad2 + "|" + ad3, ad4);
                            // isEdit mirrors the reply's haveAddress flag.
                            isEdit = dataBean.isHaveAddress();
                        }
                        // The raw dataBean goes to the view alongside the built AddressBean, so
                        // the view has both the full record and the joined address.
                        iView.getLastBillInfo(q_code, q_msg, dataBean, addressBean, isEdit);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取最近的申请记录信息P", result);
                iView.getError(result);
            }
        });
    }

    /*提交发票申请*/
    @Override
    public void submitBillApply(String payment, String invoice_type, String token, String billInfo) {
        // Only token and billInfo are sent. payment and invoice_type stay in this presenter:
        // payment decides how the reply is parsed, and both are echoed back to the view.
        iModel.submitBillApply(token, billInfo, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("提交发票申请P", result);
                if (!result.isEmpty()) {
                    try {
                        // At most one of these is set: a string for the "alipay" branch, or a
                        // WeChatBean for the "wxpay" branch.
                        String a_q_payment = null;
                        WeChatBean weChatBean = null;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // For "alipay", the data's thirdOrder is read as a plain string. For
                            // "wxpay", it is an object whose seven fields feed WeChatBean. Any
                            // other payment value leaves both null, even on code 0.
                            if (payment.equals("alipay")) {
                                a_q_payment = jsonObject1.getString("thirdOrder");
                            } else if (payment.equals("wxpay")) {
                                // Each getString throws when its key is absent. A partial order
                                // object therefore ends in the catch, and the view is not
                                // notified.
                                JSONObject wx_order = jsonObject1.getJSONObject("thirdOrder");
                                String appid = wx_order.getString("appid");
                                String partnerid = wx_order.getString("partnerid");
                                String prepayid = wx_order.getString("prepayid");
                                // The JSON key "package" is stored in packages because package is
                                // a reserved word in Java.
                                String packages = wx_order.getString("package");
                                String noncestr = wx_order.getString("noncestr");
                                String timestamp = wx_order.getString("timestamp");
                                String sign = wx_order.getString("sign");
                                // WeChatBean takes the seven values in the order read: appid,
                                // partnerid, prepayid, package, noncestr, timestamp, sign.
                                weChatBean = new WeChatBean(appid, partnerid, prepayid, packages, noncestr, timestamp, sign);
                            }
                        }
                        // payment and invoice_type are passed back with the parsed order, so the
                        // view knows which branch produced the result.
                        iView.submitBillApply(q_code, q_msg, payment, invoice_type, a_q_payment, weChatBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("提交发票申请P", result);
                iView.getError(result);
            }
        });
    }

    /*保存发票地址*/
    @Override
    public void saveAddress(String token, String billInfo) {
        // token and billInfo are forwarded as given. The callback reports only code and message to
        // the view.
        iModel.saveAddress(token, billInfo, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("保存用户填写的地址P", result);
                if (!result.isEmpty()) {
                    try {
                        String q_msg = null;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        // message is read for every code, so the view also gets it on failure.
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String recipients = jsonObject1.getString("recipients");
                            String address = jsonObject1.getString("address");
                            String mobile = jsonObject1.getString("mobile");
                            String detail_address = jsonObject1.getString("detail_address");
                        }
                        iView.saveAddress(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("保存用户填写的地址P", result);
                iView.getError(result);
            }
        });
    }

    /*个人中心（版本更新和购物车数量）*/
    @Override
    public void versionUpdate(String token, String version) {
        // The reply combines a version check with counters for the personal center, all read from
        // one object.
        iModel.versionUpdate(token, version, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("个人中心（版本更新和购物车数量）P", result);
                if (!result.isEmpty()) {
                    try {
                        // All five strings stay null and q_type stays 0 unless code is 0.
                        String q_version = null, q_url = null, q_note = null, q_cartCount = null, q_newNotificationNum = null;
                        int q_code, q_type = 0;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // "list" is read as a single object, not an array. Every value below
                            // comes from it, so any missing key sends the whole reply to the
                            // catch.
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("list");
                            q_version = jsonObject2.getString("version");
                            q_url = jsonObject2.getString("url");
                            q_note = jsonObject2.getString("note");
                            // type is the only value read as an integer. The two counters that
                            // follow are read as strings.
                            q_type = jsonObject2.getInt("type");
                            q_cartCount = jsonObject2.getString("cartCount");
                            q_newNotificationNum = jsonObject2.getString("newNotificationNum");
                        }
                        // The eight arguments are passed in a fixed order: code, message, version,
                        // url, note, type, cart count, new notification count.
                        iView.versionUpdate(q_code, q_msg, q_version, q_url, q_note, q_type, q_cartCount, q_newNotificationNum);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("个人中心（版本更新和购物车数量）P", result);
                iView.getError(result);
            }
        });

    }

    /*获取兴趣标签*/
    @Override
    public void getInterestLabelList(String token, int maxNumber) {
        // maxNumber is not sent to the model. It is passed to the view unchanged, together with
        // the parsed labels.
        iModel.getInterestLabelList(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取兴趣标签P", result);
                if (!result.isEmpty()) {
                    try {
                        String q_isOpen = null;
                        List<InterestLabelBean.DataBean.ListBean> _listBeans = null;
                        // selectIds is created only on code 0. The view gets null on failure, and
                        // an empty list when no label is selected.
                        ArrayList<Integer> selectIds = null;
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            selectIds = new ArrayList<>();
                            InterestLabelBean interestLabelBean = new Gson().fromJson(result, InterestLabelBean.class);
                            InterestLabelBean.DataBean dataBean = interestLabelBean.getData();
                            q_isOpen = dataBean.getIsOpen();
                            _listBeans = dataBean.getList();
                            // Collects the id of every label flagged as selected, in list order,
                            // converting each string id to an Integer. Example: five labels where
                            // only those with ids "3" and "7" are selected give [3, 7].
                            for (int a = 0; a < _listBeans.size(); a++) {
                                InterestLabelBean.DataBean.ListBean listBean = _listBeans.get(a);
                                if (listBean.isIsSelected()) {
                                    selectIds.add(Integer.parseInt(listBean.getId()));
                                }
                            }
                        }
                        // Both the full label list and the selected ids are passed, so the view
                        // has each label's own flag as well as the collected ids.
                        iView.getInterestLabelList(q_code, q_msg, q_isOpen, _listBeans, selectIds, maxNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取兴趣标签P", result);
                iView.getError(result);
            }
        });
    }

    /*保存兴趣标签*/
    @Override
    public void saveInterestLabel(String token, String params) {
        // params is forwarded as given. The result is reduced to code, message and the data
        // length.
        iModel.saveInterestLabel(token, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("保存兴趣标签P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        String q_msg;
                        q_msg = jsonObject.getString("message");
                        // data is read as an array only on code 0, and only its length reaches
                        // the view. On any other code the view gets a length of 0.
                        int dataLength = 0;
                        if (q_code == 0) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            dataLength = data.length();
                        }
                        iView.saveInterestLabel(q_code, q_msg, dataLength);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("保存兴趣标签P", result);
                iView.getError(result);
            }
        });
    }

    /*获取普通课程详情*/
    @Override
    public void getCommonLessonDetail(int type, String lessonid, String token, M3U8TaskDao m3U8TaskDao, List<M3U8Task> m3U8Tasks) {
        // type, the DAO and the task list are not sent. The callback uses the tasks and the DAO to
        // fill in missing chapters, and passes type back to the view.
        iModel.getCommonLessonDetail(lessonid, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取普通课程详情", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        // The flat list starts empty rather than null. On a non-zero code the view
                        // gets an empty list together with a null outline.
                        List<LessonListBean> lessonListBeanList = new ArrayList<>();
                        List<OutLineBean> outLineBeanList = null;
                        boolean is_ppt = false;
                        String courseTitle = null;
                        if (q_code == 0) {
                            LessonDetailBean lessonDetailBean = new Gson().fromJson(result, LessonDetailBean.class);
                            LessonDetailBean.DataBean dataBean = lessonDetailBean.getData();
                            String q_cover = dataBean.getCover();
                            String title = dataBean.getTitle();
                            // is_ppt takes the reply's mergeCourse flag.
                            is_ppt = dataBean.isMergeCourse();
                            // courseTitle is filled from the data's id, and that id is what
                            // reaches the view under this name.
                            courseTitle = dataBean.getId();
                            outLineBeanList = dataBean.getTaskList();
                            // fill in the chapter of downloaded tasks that have none yet
                            for (int y = 0; y < m3U8Tasks.size(); y++) {
                                // Each task is edited in place, so the objects in the caller's
                                // list change as well as the stored rows written through the DAO.
                                M3U8Task m3U8Task = m3U8Tasks.get(y);
                                // Only tasks whose chapter is still null are looked up. A chapter
                                // of "" marks a top-level entry, so such a task counts as already
                                // filled.
                                if (m3U8Task.getChapter() == null) {
                                    for (int x = 0; x < outLineBeanList.size(); x++) {
                                        OutLineBean outLineBean = outLineBeanList.get(x);
                                        // A match on a top-level entry sets the chapter to "" and
                                        // saves the task, and the break ends the search for this
                                        // task.
                                        if (outLineBean.getId().equals(m3U8Task.getVideoId())) {
                                            m3U8Task.setChapter("");
                                            // Each matched task is written at once, with one
                                            // update call per match.
                                            m3U8TaskDao.update(m3U8Task);
                                            break;
                                        } else {
                                            List<OutLineBean> outLineBeansChild = outLineBean.getList();
                                            // Otherwise the parent's children are searched, and a
                                            // child match sets the chapter to the parent's title.
                                            // Example: a parent titled Unit 2 with a child whose
                                            // id equals the task's video id gives the chapter Unit
                                            // 2.
                                            for (int z = 0; z < outLineBeansChild.size(); z++) {
                                                OutLineBean outLineBeanChild = outLineBeansChild.get(z);
                                                if (outLineBeanChild.getId().equals(m3U8Task.getVideoId())) {
                                                    m3U8Task.setChapter(outLineBean.getTitle());
                                                    m3U8TaskDao.update(m3U8Task);
                                                    // This break leaves only the child loop, so the
                                                    // outer loop goes on through the remaining parents
                                                    // for this task.
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                            // Flattens the two-level outline. Each parent becomes one row with
                            // chapter "", followed at once by one row per child, with the parent's
                            // title as chapter. Example: parent P1 with children c1 and c2, and
                            // parent P2 with none, give the rows P1, c1, c2, P2.
                            for (int i = 0; i < outLineBeanList.size(); i++) {
                                LessonListBean lessonListBean = new LessonListBean();
                                OutLineBean outLineBeanParent = outLineBeanList.get(i);
                                // Parents are marked shown and unselected. Children below are only
                                // unselected, and their shown flag is left as parsed.
                                outLineBeanParent.setShow(true);
                                // The outline entry and its row each get their own
                                // PdfDownloadBean, built from the same materials.
                                outLineBeanParent.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanParent.getMaterials()));
                                outLineBeanParent.setSelect(false);
                                lessonListBean.setChapter("");
                                lessonListBean.setCourseId(outLineBeanParent.getCourseId());
                                lessonListBean.setVideoId(outLineBeanParent.getId());
                                // Title and cover belong to the course and are identical on every
                                // row. The entry's own title goes into subTitle.
                                lessonListBean.setTitle(title);
                                lessonListBean.setCover(q_cover);
                                lessonListBean.setMediaUri(outLineBeanParent.getMediaUri());
                                lessonListBean.setSubTitle(outLineBeanParent.getTitle());
                                lessonListBean.setMediaSource(outLineBeanParent.getMediaSource());
                                lessonListBean.setStartTime(outLineBeanParent.getStartTime());
                                lessonListBean.setEndTime(outLineBeanParent.getEndTime());
                                lessonListBean.setPublishStatus(outLineBeanParent.getStatus());
                                lessonListBean.setPlayType(outLineBeanParent.getLessonType());
                                lessonListBean.setReplayStatus(outLineBeanParent.getReplayStatus());
                                lessonListBean.setRoomId(outLineBeanParent.getRoom_id());
                                lessonListBean.setActivityId(outLineBeanParent.getActivityId());
                                lessonListBean.setWatchTime(outLineBeanParent.getWatchTime());
                                // This variant copies lookTask and taskDeadline, while the DIY
                                // variant copies lock instead.
                                lessonListBean.setLookTask(outLineBeanParent.isLookTask());
                                lessonListBean.setTaskDeadline(outLineBeanParent.isTaskDeadline());
                                lessonListBean.setEditor(outLineBeanParent.getEditor());
                                lessonListBean.setText_link(outLineBeanParent.getText_link());
                                lessonListBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanParent.getMaterials()));
                                lessonListBeanList.add(lessonListBean);

                                // The children come from the parent's own list, so a parent whose
                                // list is empty adds only its own row.
                                List<OutLineBean> outLineBeanChildList = outLineBeanParent.getList();
                                for (int j = 0; j < outLineBeanChildList.size(); j++) {
                                    LessonListBean lessonListBeanChild = new LessonListBean();
                                    OutLineBean outLineBeanChild = outLineBeanChildList.get(j);
                                    outLineBeanChild.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanChild.getMaterials()));
                                    outLineBeanChild.setSelect(false);
                                    // A child row's chapter is its parent's title, the same rule
                                    // the download backfill above applies to stored tasks.
                                    lessonListBeanChild.setChapter(outLineBeanParent.getTitle());
                                    lessonListBeanChild.setCourseId(outLineBeanChild.getCourseId());
                                    lessonListBeanChild.setVideoId(outLineBeanChild.getId());
                                    lessonListBeanChild.setTitle(title);
                                    lessonListBeanChild.setCover(q_cover);
                                    lessonListBeanChild.setMediaUri(outLineBeanChild.getMediaUri());
                                    lessonListBeanChild.setSubTitle(outLineBeanChild.getTitle());
                                    lessonListBeanChild.setMediaSource(outLineBeanChild.getMediaSource());
                                    lessonListBeanChild.setStartTime(outLineBeanChild.getStartTime());
                                    lessonListBeanChild.setEndTime(outLineBeanChild.getEndTime());
                                    lessonListBeanChild.setPublishStatus(outLineBeanChild.getStatus());
                                    lessonListBeanChild.setPlayType(outLineBeanChild.getLessonType());
                                    lessonListBeanChild.setReplayStatus(outLineBeanChild.getReplayStatus());
                                    lessonListBeanChild.setRoomId(outLineBeanChild.getRoom_id());
                                    lessonListBeanChild.setActivityId(outLineBeanChild.getActivityId());
                                    lessonListBeanChild.setWatchTime(outLineBeanChild.getWatchTime());
                                    lessonListBeanChild.setLookTask(outLineBeanChild.isLookTask());
                                    lessonListBeanChild.setTaskDeadline(outLineBeanChild.isTaskDeadline());
                                    lessonListBeanChild.setEditor(outLineBeanChild.getEditor());
                                    lessonListBeanChild.setText_link(outLineBeanChild.getText_link());
                                    lessonListBeanChild.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanChild.getMaterials()));
                                    lessonListBeanList.add(lessonListBeanChild);
                                }
                            }
                        }
                        // The view gets the flat rows and also the outline tree itself, which now
                        // carries the show, select and PDF values set above.
                        iView.getCommonLessonDetail(q_code, q_msg, lessonListBeanList, outLineBeanList, type, is_ppt, courseTitle);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        // A JSON parse failure is also reported through getError with the
                        // exception message, which the DIY variant does not do.
                        iView.getError(jsonException.getMessage());
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取普通课程详情Error", result);
                iView.getError(result);
            }
        });
    }

    /*获取DIY课程详情*/
    @Override
    public void getDIYLessonDetail(int type, String lessonid, String token, M3U8TaskDao m3U8TaskDao, List<M3U8Task> m3U8Tasks) {
        // The request and post-processing have the same shape as getCommonLessonDetail, but the
        // reply is parsed into DIYLessonDetailBean.
        iModel.getDIYLessonDetail(lessonid, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取DIY课程详情", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        // Cover and title are declared outside the success branch but are only
                        // used inside it.
                        String q_cover = null, title = null;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        List<OutLineBean> outLineBeanList = null;
                        // As in the common variant, the flat list is empty and the outline null on
                        // a non-zero code.
                        List<LessonListBean> lessonListBeanList = new ArrayList<>();

                        if (q_code == 0) {
                            DIYLessonDetailBean lessonDetailBean = new Gson().fromJson(result, DIYLessonDetailBean.class);
                            DIYLessonDetailBean.DataBean dataBean = lessonDetailBean.getData();
                            q_cover = dataBean.getCover();
                            title = dataBean.getTitle();
                            outLineBeanList = dataBean.getTaskList();

                            // fill in the chapter of downloaded tasks that have none yet
                            for (int y = 0; y < m3U8Tasks.size(); y++) {
                                M3U8Task m3U8Task = m3U8Tasks.get(y);
                                // The lookup rules match getCommonLessonDetail: "" for a top-level
                                // match, the parent's title for a child match, and each match is
                                // saved through the DAO.
                                if (m3U8Task.getChapter() == null) {
                                    for (int x = 0; x < outLineBeanList.size(); x++) {
                                        OutLineBean outLineBean = outLineBeanList.get(x);
                                        if (outLineBean.getId().equals(m3U8Task.getVideoId())) {
                                            m3U8Task.setChapter("");
                                            m3U8TaskDao.update(m3U8Task);
                                            break;
                                        } else {
                                            List<OutLineBean> outLineBeansChild = outLineBean.getList();
                                            for (int z = 0; z < outLineBeansChild.size(); z++) {
                                                OutLineBean outLineBeanChild = outLineBeansChild.get(z);
                                                if (outLineBeanChild.getId().equals(m3U8Task.getVideoId())) {
                                                    m3U8Task.setChapter(outLineBean.getTitle());
                                                    m3U8TaskDao.update(m3U8Task);
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                            // Flattens in the same order as the common variant: each parent row,
                            // then its children.
                            for (int i = 0; i < outLineBeanList.size(); i++) {
                                LessonListBean lessonListBean = new LessonListBean();
                                OutLineBean outLineBeanParent = outLineBeanList.get(i);
                                outLineBeanParent.setShow(true);
                                outLineBeanParent.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanParent.getMaterials()));
                                outLineBeanParent.setSelect(false);
                                lessonListBean.setChapter("");
                                lessonListBean.setCourseId(outLineBeanParent.getCourseId());
                                lessonListBean.setVideoId(outLineBeanParent.getId());
                                lessonListBean.setTitle(title);
                                lessonListBean.setCover(q_cover);
                                lessonListBean.setMediaUri(outLineBeanParent.getMediaUri());
                                lessonListBean.setSubTitle(outLineBeanParent.getTitle());
                                lessonListBean.setMediaSource(outLineBeanParent.getMediaSource());
                                lessonListBean.setStartTime(outLineBeanParent.getStartTime());
                                lessonListBean.setEndTime(outLineBeanParent.getEndTime());
                                lessonListBean.setPublishStatus(outLineBeanParent.getStatus());
                                lessonListBean.setPlayType(outLineBeanParent.getLessonType());
                                lessonListBean.setReplayStatus(outLineBeanParent.getReplayStatus());
                                lessonListBean.setRoomId(outLineBeanParent.getRoom_id());
                                lessonListBean.setActivityId(outLineBeanParent.getActivityId());
                                lessonListBean.setWatchTime(outLineBeanParent.getWatchTime());
                                // DIY rows carry the lock flag and get no lookTask or taskDeadline
                                // values.
                                lessonListBean.setLock(outLineBeanParent.isLock());
                                lessonListBean.setEditor(outLineBeanParent.getEditor());
                                lessonListBean.setText_link(outLineBeanParent.getText_link());
                                lessonListBean.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanParent.getMaterials()));
                                lessonListBeanList.add(lessonListBean);

                                List<OutLineBean> outLineBeanChildList = outLineBeanParent.getList();
                                for (int j = 0; j < outLineBeanChildList.size(); j++) {
                                    LessonListBean lessonListBeanChild = new LessonListBean();
                                    OutLineBean outLineBeanChild = outLineBeanChildList.get(j);
                                    outLineBeanChild.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanChild.getMaterials()));
                                    outLineBeanChild.setSelect(false);
                                    lessonListBeanChild.setChapter(outLineBeanParent.getTitle());
                                    lessonListBeanChild.setCourseId(outLineBeanChild.getCourseId());
                                    lessonListBeanChild.setVideoId(outLineBeanChild.getId());
                                    lessonListBeanChild.setTitle(title);
                                    lessonListBeanChild.setCover(q_cover);
                                    lessonListBeanChild.setMediaUri(outLineBeanChild.getMediaUri());
                                    lessonListBeanChild.setSubTitle(outLineBeanChild.getTitle());
                                    lessonListBeanChild.setMediaSource(outLineBeanChild.getMediaSource());
                                    lessonListBeanChild.setStartTime(outLineBeanChild.getStartTime());
                                    lessonListBeanChild.setEndTime(outLineBeanChild.getEndTime());
                                    lessonListBeanChild.setPublishStatus(outLineBeanChild.getStatus());
                                    lessonListBeanChild.setPlayType(outLineBeanChild.getLessonType());
                                    lessonListBeanChild.setReplayStatus(outLineBeanChild.getReplayStatus());
                                    lessonListBeanChild.setRoomId(outLineBeanChild.getRoom_id());
                                    lessonListBeanChild.setActivityId(outLineBeanChild.getActivityId());
                                    lessonListBeanChild.setWatchTime(outLineBeanChild.getWatchTime());
                                    lessonListBeanChild.setLock(outLineBeanChild.isLock());
                                    lessonListBeanChild.setEditor(outLineBeanChild.getEditor());
                                    lessonListBeanChild.setText_link(outLineBeanChild.getText_link());
                                    lessonListBeanChild.setPdfDownloadBeans(new PdfDownloadBean(outLineBeanChild.getMaterials()));
                                    lessonListBeanList.add(lessonListBeanChild);
                                }
                            }
                        }
                        // Unlike the common variant, there is no merge flag or course id. Only
                        // code, message, the two lists and type reach the view.
                        iView.getDIYLessonDetail(q_code, q_msg, lessonListBeanList, outLineBeanList, type);
                    } catch (JSONException jsonException) {
                        // A parse failure here is only printed, and the view is not told.
                        jsonException.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取DIY课程详情Error", result);
                iView.getError(result);
            }
        });
    }

    /*注销账号验证*/
    @Override
    public void cancelAccountVerify(String token) {
        // Only the token is sent. The reply says whether the account is a student and whether it
        // is bound.
        iModel.cancelAccountVerify(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("注销账号验证接口", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        String is_student = null;
                        String is_wx = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            is_student = jsonObject1.getString("is_student");
                            // The reply's "is_bind" value is stored as is_wx.
                            is_wx = jsonObject1.getString("is_bind");
                        }
                        // At the view, is_wx comes before is_student, the reverse of the order
                        // they are read in.
                        iView.cancelAccountVerify(q_code, q_msg, is_wx, is_student);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("注销账号验证接口", result);
                iView.getError(result);
            }
        });
    }

    /*取消微信绑定*/
    @Override
    public void cancelWeChatBind(String token) {
        // Only the token is sent, and code and message are the whole result.
        iModel.cancelWeChatBind(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("取消微信绑定", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.cancelWeChatBind(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("取消微信绑定", result);
                iView.getError(result);
            }
        });
    }

    /*注销账号*/
    @Override
    public void cancelAccount(String token) {
        iModel.cancelAccount(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("注销账号", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        // is_code stays null unless code is 0.
                        String is_code = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // data carries its own "code", separate from the top-level code. It is
                            // read as a string and passed as is_code.
                            is_code = jsonObject1.getString("code");
                        }
                        iView.cancelAccount(q_code, q_msg, is_code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("注销账号", result);
                iView.getError(result);
            }
        });
    }

    //我的订单列表
    @Override
    public void myOrder(String token, int page, int pageNum, String mode) {
        // page, pageNum and mode are forwarded in that order after the token.
        iModel.myOrder(token, page, pageNum, mode, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我的订单列表", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        List<MyOrderBean.DataBean.ListBean> listBeans = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        int q_total = 0;
                        if (q_code == 0) {
                            MyOrderBean myOrderBean = new Gson().fromJson(result, MyOrderBean.class);
                            MyOrderBean.DataBean dataBean = myOrderBean.getData();
                            listBeans = dataBean.getList();
                            // On a non-zero code, q_total stays 0 and the list stays null.
                            q_total = dataBean.getTotal();
                        }
                        iView.myOrder(q_code, q_msg, listBeans, q_total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("我的订单列表", result);
                iView.getError(result);
            }
        });
    }

    /*支付宝支付订单*/
    @Override
    public void aliPayOrder(String orderesn, int createOrderId, String token) {
        // The order number and createOrderId are forwarded. The reply's data holds the order
        // string used for payment.
        iModel.aliPayOrder(orderesn, createOrderId, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("支付宝支付订单", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        String alipay_order = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // alipay_order is the only field read, and it stays null on a non-zero
                            // code.
                            alipay_order = data.getString("alipay_order");
                        }
                        iView.aliPayOrder(q_code, q_msg, alipay_order);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("支付宝支付订单", result);
                iView.getError(result);
            }
        });

    }

    /*微信支付订单*/
    @Override
    public void weChatOrder(String params, String token) {
        // params is forwarded. The reply nests the payment order under data.wx_order.
        iModel.weChatOrder(params, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("微信支付订单", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        WeChatBean weChatBean = null;
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // These are the same seven fields as in the "wxpay" branch of
                            // submitBillApply, but under the key wx_order rather than thirdOrder.
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("wx_order");
                            String appid, partnerid, prepayid, packages, noncestr, timestamp, sign;
                            appid = jsonObject2.getString("appid");
                            partnerid = jsonObject2.getString("partnerid");
                            prepayid = jsonObject2.getString("prepayid");
                            packages = jsonObject2.getString("package");
                            noncestr = jsonObject2.getString("noncestr");
                            timestamp = jsonObject2.getString("timestamp");
                            sign = jsonObject2.getString("sign");
                            // The bean is built in the same field order as in submitBillApply.
                            weChatBean = new WeChatBean(appid, partnerid, prepayid, packages, noncestr, timestamp, sign);
                        }
                        iView.weChatOrder(q_code, q_msg, weChatBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing field is also reported through getError with the exception
                        // message, so the view hears of a failed parse.
                        iView.getError(e.getMessage());
                    }
                }
            }


            @Override
            public void onError(String result) {
                LogcatUtil.d("微信支付订单", result);
                iView.getError(result);
            }
        });
    }

    /*获取下载地址*/
    @Override
    public void getDownloadUr(String params, String lessonId) {
        // The presenter method is named getDownloadUr, while the model method is getDownloadUrl.
        // params and lessonId go through unchanged.
        iModel.getDownloadUrl(params, lessonId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取下载地址", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        String q_url = null;
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // The url stays null on a non-zero code.
                            q_url = jsonObject1.getString("url");
                        }
                        iView.getDownloadUr(q_code, q_msg, q_url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取下载地址", result);
                iView.getError(result);
            }
        });
    }

    /*优惠券兑换*/
    @Override
    public void discountConversion(String token, String discount) {
        // The entered coupon code goes to the model together with the token.
        iModel.discountConversion(token, discount, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("优惠券兑换", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int q_code = jsonObject.getInt("code");
                        // On a non-zero code the view gets the top-level message.
                        String q_msg = q_code == 0 ? null : jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject dataBlock = jsonObject.getJSONObject("data");
                            // "useable" decides the message: "no" takes data's own message, and
                            // any other value takes a fixed success text. q_code stays 0 in both
                            // cases, so the view can tell a refused code from an accepted one only
                            // by the message. Example: code 0 with useable "no" passes
                            // data.message, while code 0 with useable "yes" passes the fixed text.
                            String useable = dataBlock.getString("useable");
                            if (useable.equals("no")) {
                                q_msg = dataBlock.getString("message");
                            } else {
                                q_msg = "兑换成功";
                            }

                        }
                        iView.discountConversion(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("优惠券兑换", result);
                iView.getError(result);
            }
        });
    }

    /*优惠券列表*/
    @Override
    public void discountCouponList(String token, String course_id, List<CouponCodeChildBean> couponCodeChildBeanListSelect, String courseType) {
        // The selection list is not sent; it is used after the reply to mark coupons that are
        // already chosen. course_id and courseType go to the model.
        iModel.discountCouponList(token, course_id, courseType, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("优惠券列表P", result);
                if (!result.isEmpty()) {
                    try {
                        // configBean is null and the group list empty unless code is 0.
                        ConfigBean configBean = null;
                        List<CouponCodeBean> couponCodeBeanList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        int q_code = jsonObject.getInt("code");
                        String q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject dataBlock = jsonObject.getJSONObject("data");
                            // The config object supplies two flags, two strings and the cartConfig
                            // tier array, all required. A missing key moves the whole reply to the
                            // catch.
                            JSONObject config = dataBlock.getJSONObject("config");
                            boolean excellentEnabled = config.getBoolean("excellentEnabled");
                            boolean cartDiscountEnabled = config.getBoolean("cartDiscountEnabled");
                            String content = config.getString("content");
                            String price = config.getString("price");
                            JSONArray cartConfig = config.getJSONArray("cartConfig");
                            List<ConfigChildBean> configChildBeanList = new ArrayList<>();
                            // Tiers are added in array order, and an empty cartConfig gives an
                            // empty tier list, not null.
                            for (int y = 0; y < cartConfig.length(); y++) {
                                JSONObject cartConfigObject = cartConfig.getJSONObject(y);
                                String start = cartConfigObject.getString("start");
                                String end = cartConfigObject.getString("end");
                                String priceChild = cartConfigObject.getString("price");
                                // start and end arrive as strings and are parsed to int, while
                                // price stays a string. Example: start "1", end "3" and price "10"
                                // give ConfigChildBean(1, 3, "10").
                                configChildBeanList.add(new ConfigChildBean(Integer.parseInt(start), Integer.parseInt(end), priceChild));
                            }
                            // ConfigBean takes content first, then the two flags, then price and
                            // the tiers.
                            configBean = new ConfigBean(content, excellentEnabled, cartDiscountEnabled, price, configChildBeanList);
                            JSONArray jsonArray = dataBlock.getJSONArray("list");
                            // Each element of data.list is one course group with its own coupon
                            // array.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                // Each course group gets a fresh child list, so coupons of
                                // different groups never mix.
                                List<CouponCodeChildBean> couponCodeChildBeanList = new ArrayList<>();
                                CouponCodeBean _couponCodeBean = new CouponCodeBean();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                String title = jsonObject1.getString("title");
                                // These locals shadow the method parameters course_id and
                                // courseType. Inside this loop, the names hold values from the
                                // reply, not from the request.
                                String course_id = jsonObject1.getString("courseSetId");
                                String courseType = jsonObject1.getString("targetType");
                                JSONArray coupon = jsonObject1.getJSONArray("coupon");
                                // An empty coupon array gives a group with an empty child list,
                                // and the group is still added.
                                for (int i = 0; i < coupon.length(); i++) {
                                    CouponCodeChildBean couponCodeNewBeanChild = new CouponCodeChildBean();
                                    JSONObject jsonObject2 = coupon.getJSONObject(i);
                                    String rate = jsonObject2.getString("rate");
                                    String targetCourseTitle = jsonObject2.getString("targetCourseTitle");
                                    String createdTime = jsonObject2.getString("createdTime");
                                    String deadline = jsonObject2.getString("deadline");
                                    String coupon_status = jsonObject2.getString("coupon_status");
                                    // cop_status is a separate field from coupon_status and goes
                                    // to its own setter.
                                    String coupon_statuss = jsonObject2.getString("cop_status");
                                    String code = jsonObject2.getString("code");
                                    String typeE = jsonObject2.getString("type");
                                    String useType = jsonObject2.getString("useType");
                                    String targetId = jsonObject2.getString("targetId");
                                    couponCodeNewBeanChild.setRate(rate);
                                    couponCodeNewBeanChild.setTargetCourseTitle(targetCourseTitle);
                                    couponCodeNewBeanChild.setCreatedTime(createdTime);
                                    couponCodeNewBeanChild.setDeadline(deadline);
                                    couponCodeNewBeanChild.setCoupon_status(coupon_status);
                                    couponCodeNewBeanChild.setCop_status(coupon_statuss);
                                    couponCodeNewBeanChild.setCode(code);
                                    couponCodeNewBeanChild.setType(typeE);
                                    couponCodeNewBeanChild.setUseType(useType);
                                    couponCodeNewBeanChild.setTargetId(targetId);
                                    // Every coupon starts unselected and becomes selected only
                                    // through the match below.
                                    couponCodeNewBeanChild.setSelect(false);
                                    if (couponCodeChildBeanListSelect.size() > 0) {
                                        for (int s = 0; s < couponCodeChildBeanListSelect.size(); s++) {
                                            CouponCodeChildBean code_select = couponCodeChildBeanListSelect.get(s);
                                            // A coupon is selected when its code equals the code
                                            // of any entry in the selection list. The loop does
                                            // not stop at the first match, so a duplicate just
                                            // sets the flag again. Example: selection codes A and
                                            // C, with reply coupons A, B and C, mark A and C.
                                            if (code_select.getCode().equals(couponCodeNewBeanChild.getCode())) {
                                                couponCodeNewBeanChild.setSelect(true);
                                            }
                                        }
                                    }
                                    couponCodeChildBeanList.add(couponCodeNewBeanChild);
                                }
                                // The group keeps its title, course set id and target type from
                                // the reply, with its coupons in reply order.
                                _couponCodeBean.setTitle(title);
                                _couponCodeBean.setCourseSetId(course_id);
                                _couponCodeBean.setTargetType(courseType);
                                _couponCodeBean.setCouponCodeChildBeanList(couponCodeChildBeanList);
                                couponCodeBeanList.add(_couponCodeBean);
                            }
                        }
                        // Groups and config go to the view together. On a non-zero code the view
                        // gets an empty list and a null config.
                        iView.discountCouponList(q_code, q_msg, couponCodeBeanList, configBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("优惠券列表P", result);
                iView.getError(result);
            }
        });
    }

    /*修改头像*/
    @Override
    public void alertAvatar(String params, String token) {
        // params is forwarded. On success, the reply's data.avatar is passed on.
        iModel.alertAvatar(params, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改头像P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        // q_avatar starts as an empty string rather than null, so the view never
                        // receives null here.
                        String q_avatar = "";
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            q_avatar = jsonObject1.getString("avatar");
                        }
                        // On code 0, q_avatar holds the avatar value from the reply. Otherwise it
                        // is still the empty start value.
                        iView.alertAvatar(q_code, q_msg, q_avatar);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("修改头像P", result);
                iView.getError(result);
            }
        });


    }

    /*修改用户信息*/
    @Override
    public void alertUserInfo(String params, String token) {
        // params and token are forwarded unchanged to the model's profile update.
        iModel.alertUserInfo(params, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改头像P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        // Only code and message are read; updated profile values are not taken
                        // from the reply.
                        iView.alertUserInfo(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("修改头像P", result);
                iView.getError(result);
            }
        });
    }

    /*我购买的课程*/
    @Override
    public void getBuyLessons(String token, String mode, int page, int status, String sort) {
        // token, mode, page, status and sort are forwarded in that order.
        iModel.getBuyLessons(token, mode, page, status, sort, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我购买的课程P", result);
                if (!result.isEmpty()) {
                    try {
                        List<MyExpireLessonBean.DataBean.CourseBean> courseBeans = null;
                        int q_code;
                        int totals = 0;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            // Gson fills the bean, but only the course list and the total are
                            // used.
                            MyExpireLessonBean myExpireLessonBean = new Gson().fromJson(result, MyExpireLessonBean.class);
                            MyExpireLessonBean.DataBean dataBean = myExpireLessonBean.getData();
                            courseBeans = dataBean.getCourse();
                            // The total arrives as a string and is converted with
                            // Integer.parseInt. Example: a total of "25" gives 25.
                            totals = Integer.parseInt(dataBean.getTotal());
                        }
                        // courseBeans stays null and totals stays 0 on a non-zero code.
                        iView.getBuyLessons(q_code, q_msg, courseBeans, totals);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("我购买的课程P", result);
                iView.getError(result);
            }
        });
    }

    /*获取手机验证码*/
    @Override
    public void getTelVerifyCode(String token, String mode, String phone, String countryCode) {
        // mode, phone and country code go to the model with the token.
        iModel.getTelVerifyCode(token, mode, phone, countryCode, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取手机验证码P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        String q_phone = null;
                        String verified_token = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        // The mobile and verified_token both come from data and stay null on a
                        // non-zero code.
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            q_phone = jsonObject1.getString("mobile");
                            verified_token = jsonObject1.getString("verified_token");
                        }
                        iView.getTelVerifyCode(q_code, q_msg, q_phone, verified_token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取登录验证码P", result);
                iView.getError(result);
            }
        });
    }

    /*获取账号安全中心绑定信息*/
    @Override
    public void getSecurityCenterStatus(String token) {
        // Only the token is sent. The reply reports the binding states for phone, email and
        // password.
        iModel.getSecurityCenterStatus(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("账号安全中心P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        AuthenticationBean authenticationBean = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            // data holds three nested objects, mobile, email and password, each
                            // required. The phone and email objects each carry an integer is_bind.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONObject jsonObjectTel = jsonObject1.getJSONObject("mobile");
                            String telExt = jsonObjectTel.getString("telExt");
                            String mobile = jsonObjectTel.getString("mobile");
                            int tel_is_bind = jsonObjectTel.getInt("is_bind");
                            JSONObject jsonObjectEmail = jsonObject1.getJSONObject("email");
                            String email = jsonObjectEmail.getString("email");
                            int email_is_bind = jsonObjectEmail.getInt("is_bind");
                            JSONObject jsonObjectPassword = jsonObject1.getJSONObject("password");
                            // The password state is an integer read from password.password.
                            int password = jsonObjectPassword.getInt("password");
                            // The constructor order is telExt, mobile, phone bind state, email,
                            // email bind state, password state.
                            authenticationBean = new AuthenticationBean(telExt, mobile, tel_is_bind, email, email_is_bind, password);
                        }
                        // authenticationBean stays null on a non-zero code.
                        iView.getSecurityCenterStatus(q_code, q_msg, authenticationBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("账号安全中心P", result);
                iView.getError(result);
            }
        });
    }

    /*获取邮箱验证码*/
    @Override
    public void getEmailVerifyCode(String params, String mode, String token) {
        // params, mode and token are forwarded unchanged.
        iModel.getEmailVerifyCode(params, mode, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取邮箱验证码P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        String q_email = null;
                        String emailToken = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        // email and emailToken stay null unless code is 0.
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            q_email = jsonObject1.getString("email");
                            emailToken = jsonObject1.getString("emailToken");
                        }
                        iView.getEmailVerifyCode(q_code, q_msg, q_email, emailToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("获取邮箱验证码P", result);
                iView.getError(result);
            }
        });
    }

    /*提交验证密码和验证码验证身份*/
    @Override
    public void goTelAuthentication(String token, String password, String verify_token, String mode, String type, String phone) {
        // All six values are forwarded in the same order, and only code and message come back.
        iModel.goTelAuthentication(token, password, verify_token, mode, type, phone, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("手机身份验证P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.goTelAuthentication(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("手机身份验证P", result);
                iView.getError(result);
            }
        });
    }

    /*提交验证密码和验证码验证身份*/
    @Override
    public void goEmailAuthentication(String token, String password, String verify_token, String mode, String type, String phone) {
        // This has the same six-argument shape as goTelAuthentication. The last argument keeps the
        // name phone and is forwarded unchanged.
        iModel.goEmailAuthentication(token, password, verify_token, mode, type, phone, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("邮箱身份验证P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.goEmailAuthentication(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("邮箱身份验证P", result);
                iView.getError(result);
            }
        });
    }

    /*验证密码身份*/
    @Override
    public void goPasswordAuthentication(String token, String password, String type) {
        // token, password and type are forwarded, and the outcome is just code and message.
        iModel.goPasswordAuthentication(token, password, type, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("密码身份验证P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.goPasswordAuthentication(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("密码身份验证P", result);
                iView.getError(result);
            }
        });
    }

    /*修改手机绑定信息*/
    @Override
    public void alertTelBindInfo(String phone, String token, String countryCode, String params, String verify_token_old, String verify_token_new, String type) {
        // Both the old and new verify tokens are forwarded, along with the phone, country code and
        // params. The result is only code and message.
        iModel.alertTelBindInfo(phone, token, countryCode, params, verify_token_old, verify_token_new, type, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改手机绑定信息P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.alertTelBindInfo(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("修改手机绑定信息P", result);
                iView.getError(result);
            }
        });
    }

    /*修改邮箱绑定信息*/
    @Override
    public void alertEmailBindInfo(String phone, String token, String params, String verify_token_old, String verify_token_new, String type) {
        // This matches alertTelBindInfo without a country code.
        iModel.alertEmailBindInfo(phone, token, params, verify_token_old, verify_token_new, type, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改邮箱绑定信息P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.alertEmailBindInfo(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("修改邮箱绑定信息P", result);
                iView.getError(result);
            }
        });
    }

    /*修改密码绑定信息*/
    @Override
    public void alertPasswordBindInfo(String phone, String token, String params) {
        // phone, token and params are forwarded, and only code and message come back.
        iModel.alertPasswordBindInfo(phone, token, params, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改密码绑定信息P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        iView.alertPasswordBindInfo(q_code, q_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("修改密码绑定信息P", result);
                iView.getError(result);
            }
        });
    }

    /*未支付续费订单*/
    @Override
    public void nonPayOrderRenewDetail(String params, String token) {
        // params and token are forwarded. The reply's data is read field by field into a
        // renew-order bean.
        iModel.nonPayOrderRenewDetail(params, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("待支付续费订单P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        // The bean stays null on a non-zero code.
                        NoPayRenewOrderDetailInfoBean noPayRenewOrderDetailInfoBean = null;
                        if (q_code == 0) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String id, title, courseTitle, courseCover, targetType, currentPrice, originPrice, vipPrice, couponDiscount, createdTime, renewTitle, assistantTips, assistantRemark, assistantWechat, assistantQrcode, amount, expiryEndDate;
                            boolean is_vip, isAssistantTips;
                            id = jsonObject1.getString("id");
                            title = jsonObject1.getString("title");
                            courseTitle = jsonObject1.getString("courseTitle");
                            courseCover = jsonObject1.getString("courseCover");
                            targetType = jsonObject1.getString("targetType");
                            // is_vip and isAssistantTips are read with getBoolean, and every other
                            // field is read as a string. Any missing key sends the reply to the
                            // catch.
                            is_vip = jsonObject1.getBoolean("is_vip");
                            currentPrice = jsonObject1.getString("currentPrice");
                            originPrice = jsonObject1.getString("originPrice");
                            vipPrice = jsonObject1.getString("vipPrice");
                            couponDiscount = jsonObject1.getString("couponDiscount");
                            createdTime = jsonObject1.getString("createdTime");
                            renewTitle = jsonObject1.getString("renewTitle");
                            isAssistantTips = jsonObject1.getBoolean("isAssistantTips");
                            assistantTips = jsonObject1.getString("assistantTips");
                            assistantRemark = jsonObject1.getString("assistantRemark");
                            assistantWechat = jsonObject1.getString("assistantWechat");
                            assistantQrcode = jsonObject1.getString("assistantQrcode");
                            amount = jsonObject1.getString("amount");
                            expiryEndDate = jsonObject1.getString("expiryEndDate");
                            // The first AddTeacherInfoBean argument is "" here, where
                            // nonPayOrderDetail passes each course's courseSetId.
                            AddTeacherInfoBean addTeacherInfoBean = new AddTeacherInfoBean("", courseCover, courseTitle, isAssistantTips, assistantTips, assistantRemark, assistantWechat, assistantQrcode);
                            // The constructor order differs from the read order: targetType comes
                            // first, and courseTitle sits after createdTime.
                            noPayRenewOrderDetailInfoBean = new NoPayRenewOrderDetailInfoBean(targetType, id, title, courseCover, is_vip, currentPrice, originPrice, vipPrice, couponDiscount, createdTime, courseTitle, renewTitle, addTeacherInfoBean, amount, expiryEndDate);

                        }
                        iView.nonPayOrderRenewDetail(q_code, q_msg, noPayRenewOrderDetailInfoBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure is reported through getError with the exception message,
                        // as well as printed.
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("待支付续费订单P", result);
                iView.getError(result);
            }
        });
    }

    /*未支付订单详情*/
    @Override
    public void nonPayOrderDetail(String params, String token) {
        // params and token are forwarded. The reply is parsed with Gson, and its course list is
        // turned into assistant entries.
        iModel.nonPayOrderDetail(params, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("待支付订单P", result);
                if (!result.isEmpty()) {
                    try {
                        int q_code;
                        String q_msg;
                        List<AddTeacherInfoBean> addTeacherInfoBeanList = null;
                        NoPayOrderDetailInfoBean.DataBean dataBean = null;
                        JSONObject jsonObject = new JSONObject(result);
                        q_code = jsonObject.getInt("code");
                        q_msg = jsonObject.getString("message");
                        if (q_code == 0) {
                            NoPayOrderDetailInfoBean noPayOrderDetailInfoBean = new Gson().fromJson(result, NoPayOrderDetailInfoBean.class);
                            dataBean = noPayOrderDetailInfoBean.getData();
                            // The list is created only on code 0, so the view gets null rather
                            // than an empty list on failure.
                            addTeacherInfoBeanList = new ArrayList<>();
                            // One AddTeacherInfoBean is made per course in courseList, in list
                            // order. Example: two courses give a two-entry list.
                            for (int s = 0; s < dataBean.getCourseList().size(); s++) {
                                NoPayOrderDetailInfoBean.DataBean.CourseListBean courseListBean = dataBean.getCourseList().get(s);
                                AddTeacherInfoBean addTeacherInfoBean = new AddTeacherInfoBean(courseListBean.getCourseSetId(), courseListBean.getCourseCover(), courseListBean.getTitle(), courseListBean.isIsAssistantTips(), courseListBean.getAssistantTips(), courseListBean.getAssistantRemark(), courseListBean.getAssistantWechat(), courseListBean.getAssistantQrcode());
                                addTeacherInfoBeanList.add(addTeacherInfoBean);
                            }
                        }
                        // dataBean and the assistant list are both null on a non-zero code.
                        iView.nonPayOrderDetail(q_code, q_msg, dataBean, addTeacherInfoBeanList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures are reported through getError with the exception message.
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String result) {
                LogcatUtil.d("待支付订单P", result);
                iView.getError(result);
            }
        });
    }


}
