/*
 * Acts as the presenter between the entry screens' view contract and a ModelImpl: each public
 * method starts one model request and hands it an anonymous NetCallBack that turns the raw JSON
 * reply into plain values for the view. Every success path reads the envelope's "code" and
 * "message" first. Only when code is 0 (or 101 for quick login) does it read fields from "data",
 * then calls the view method of the same name, with unread values left null, false or 0. The login
 * and WeChat replies carry "data" as an AES ciphertext string, which is decrypted with the key and
 * IV that LoginUtil holds. getAesKey obtains a key and IV by RSA-decrypting a server reply. The
 * only shared state is the view and model fields, which every callback reaches.
 */
package com.calrorio.shenlxy.ui.enter.mvp.presenter;

import com.google.gson.Gson;
import com.calrorio.shenlxy.ui.enter.entity.EncodeCompleteUserInfoBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.model.IModel;
import com.calrorio.shenlxy.ui.enter.mvp.model.ModelImpl;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.net.NetCallBack;
import com.calrorio.shenlxy.utils.tool.AESUtils;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.RSAUtils;
import com.calrorio.shenlxy.utils.tool.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//使用特点：是让Presenter去控制Model，实现View、Model之间完全无耦合
public class PresenterImpl implements IContract.IPresenter {
    /**
     * The view that receives every parsed result and every error message. It is set once in the
     * constructor, and each callback below reaches it through this field.
     */
    IContract.IView iView;
    /**
     * Created in the constructor as a ModelImpl. Every public method forwards its request here,
     * together with a callback that receives the raw response text.
     */
    IModel iModel;
    /**
     * Callers supply only the view. The model is built here, so the presenter alone decides which
     * model implementation answers.
     */
    public PresenterImpl(IContract.IView iView) {
        this.iView=iView;
        //实例化model
        iModel=new ModelImpl();
    }

    @Override
    public void getAesKey(String publicKeyIndex) {
        // The model request takes only the callback. publicKeyIndex does not go into it and is
        // handed back unchanged to the view, together with the decrypted key and IV.
        iModel.getAesKey(new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("获取aeskey及偏移量P", apiServiceList);
                // An empty body is skipped entirely, so the view gets no call for that response.
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        // The reply has the shape {"data":{"key":...,"key_index":...}}. "key" is
                        // RSA ciphertext, and "key_index" names which bundled private key can
                        // decrypt it.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String key = data.getString("key");
                        String keyIndex = data.getString("key_index");
                        // decrypt starts as an empty string. Only the three matching index values
                        // below replace it with decrypted text.
                        String decrypt = "";
                        //RSA解密
                        if (keyIndex.equals("one")){
                            decrypt = RSAUtils.decrypt(key, StringUtils.getFromAssets("private_key_one"));
                        }
                        else if (keyIndex.equals("two")){
                            decrypt = RSAUtils.decrypt(key, StringUtils.getFromAssets("private_key_two"));
                        }
                        else if (keyIndex.equals("three")){
                            decrypt = RSAUtils.decrypt(key, StringUtils.getFromAssets("private_key_three"));
                        }
                        // The RSA plaintext is itself a JSON object that carries "aes_key" and
                        // "iv". Both are read as strings and passed on without change.
                        JSONObject jsonObject1 = new JSONObject(decrypt);
                        String aes_key = jsonObject1.getString("aes_key");
                        String iv = jsonObject1.getString("iv");
                        iView.getAesKey(publicKeyIndex, aes_key, iv);
                    } catch (Exception e) {
                        // Catching Exception rather than only JSONException means a failure
                        // anywhere in this block, whether parsing, asset loading or decryption,
                        // reaches getError with its message.
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("获取aeskey及偏移量P", message);
            }
        });
    }

    @Override
    public void getQuestionList(String questionnaire_id) {
        // Requests the question list for one questionnaire id and builds the four question groups
        // the view shows.
        iModel.getQuestionList(questionnaire_id, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("获取调查问卷的题目列表P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        // code and message are read before anything else. If either key is
                        // missing, getInt or getString throws JSONException, and the catch sends
                        // the message to getError before any bean is built.
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // These defaults are what the view receives when code is not 0: three null
                        // question beans, a null question-4 list and isOpenLabel false.
                        QuestionListBean.DataBean.Question1Bean question1=null;
                        QuestionListBean.DataBean.Question2Bean question2=null;
                        QuestionListBean.DataBean.Question3Bean question3=null;
                        List<QuestionList4Bean> question4New=null;
                        boolean isOpenLabel=false;
                        if (code==0){
                            // On success the whole body is parsed a second time, with Gson into
                            // QuestionListBean. org.json is used here only for the code and
                            // message checks.
                            QuestionListBean listBean = new Gson().fromJson(apiServiceList, QuestionListBean.class);
                            QuestionListBean.DataBean data = listBean.getData();
                             question1 = data.getQuestion1();
                             question2 =data.getQuestion2();
                             question3 = data.getQuestion3();
                            List<QuestionListBean.DataBean.Question4Bean> question4Beans = data.getQuestion4();
                            isOpenLabel = data.isIsOpenLabel();
                            // Question 4 is rebuilt as a list of QuestionList4Bean whose children
                            // carry a selection flag. For example, two groups with three and two
                            // children become two QuestionList4Bean entries holding three and two
                            // children, all unselected.
                            question4New = new ArrayList<>();
                            //通过for循环，重新组装题目4的标签，子项默认未选中
                            for (int i = 0; i < question4Beans.size(); i++) {
                                QuestionListBean.DataBean.Question4Bean question4Bean = question4Beans.get(i);
                                List<QuestionListBean.DataBean.Question4BeanChild> childBeans = question4Bean.getChild();
                                List<QuestionList4Bean.QuestionBeanChild> list=new ArrayList<>();
                                for (int j = 0; j < childBeans.size(); j++) {
                                    QuestionListBean.DataBean.Question4BeanChild questionBeanChild = childBeans.get(j);
                                    // The child's id and name are copied, and the third argument
                                    // false sets it as not selected. The original child beans are
                                    // not passed to the view.
                                    QuestionList4Bean.QuestionBeanChild questionBeanChild1 = new QuestionList4Bean.QuestionBeanChild(questionBeanChild.getId(), questionBeanChild.getName(), false);
                                    list.add(questionBeanChild1);
                                }
                                QuestionList4Bean question4New1 = new QuestionList4Bean(question4Bean.getId(), question4Bean.getName(), list);
                                question4New.add(question4New1);
                            }
                        }
                        // Called exactly once for every body that parses, whatever the code. The
                        // view must therefore tell success from failure by the code it receives.
                        iView.getQuestionList(question1,question2,question3,question4New,isOpenLabel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("获取调查问卷的题目列表P", message);
                // A network failure reaches the view through the same getError method as a parse
                // failure.
                iView.getError(message);
            }
        });
    }

    @Override
    public void nextTimeQuestionnaire(String questionnaire_id) {
        // Reports that the user postponed the questionnaire and passes on the server's closeTime.
        iModel.nextTimeQuestionnaire(questionnaire_id, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("调查问卷下次再说P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // closeTime stays 0 unless code is 0, in which case it is read as a long
                        // from data.closeTime. For example, a reply with code 3 reaches the view
                        // as (3, message, 0).
                        long closeTime=0;
                        if (code==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            closeTime = data.getLong("closeTime");
                        }
                        iView.nextTimeQuestionnaire(code,message,closeTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("调查问卷下次再说P", message);
            }
        });
    }

    @Override
    public void questionnaire(String questionnaire_id, String answers) {
        // The answers string is forwarded to the model as given. The reply is reduced to its code
        // and message for the view.
        iModel.questionnaire(questionnaire_id, answers, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("调查问卷P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.questionnaire(code,message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("调查问卷P", message);
            }
        });
    }

    @Override
    public void quickLogin(String phone, String phoneNumberAuthenticationToken, String type) {
        // Logs in with the phone number and the phone authentication token. type is echoed back to
        // the view with the result.
        iModel.quickLogin(phone, phoneNumberAuthenticationToken, type, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("一键登录P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // data is read as a string because on this endpoint it is AES ciphertext,
                        // not a nested object. getString throws if "data" is absent, which sends
                        // the response to getError.
                        String data = jsonObject.getString("data");
                        String dataDecode=null;
                        // Decryption has its own try, so a failure is only logged and leaves
                        // dataDecode null. Replies whose code is neither 0 nor 101 never read
                        // dataDecode, so they still reach the view with their code and message.
                        try {
                            // Uses the key and IV currently held by LoginUtil, with "utf-8" as the
                            // charset argument. The reply only decodes if those values match the
                            // ones the server encrypted with.
                            dataDecode = AESUtils.decrypt(data, "utf-8", LoginUtil.getAES_KEY(), LoginUtil.getAES_IV());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogcatUtil.d("请求失败", e.getMessage());
                        }
                        String token=null,userId=null,nickName=null,avatar=null,signature=null,university=null,vipLevel=null,vipDueTime=null,phoneNumber=null;
                        // Code 0 is a completed login. The decrypted JSON yields the token, five
                        // profile strings from "user", and the level and deadline from "user.vip".
                        if (code==0){
                            JSONObject jsonObject1 = new JSONObject(dataDecode);
                             token = jsonObject1.getString("token");
                            JSONObject user = jsonObject1.getJSONObject("user");
                             userId = user.getString("id");
                             nickName = user.getString("nickname");
                             avatar = user.getString("mediumAvatar");
                             signature = user.getString("signature");
                             university = user.getString("university");
                            JSONObject vip = user.getJSONObject("vip");
                             vipLevel = vip.getString("levelId");
                             vipDueTime = vip.getString("vipDeadLine");
                        }
                        else if (code==101){
                            JSONObject jsonObject1 = new JSONObject(dataDecode);
                            JSONObject user = jsonObject1.getJSONObject("user");
                            phoneNumber = user.getString("mobile");
                        }
                        // The argument order differs from the order the values are read in.
                        // university comes after the two vip values, followed by the request's
                        // type and then phoneNumber.
                        iView.quickLogin(code,message,token,userId,nickName,avatar,signature,vipLevel,vipDueTime,university,type,phoneNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("一键登录P", message);
            }
        });
    }

    @Override
    public void phoneVerifyCodeLogin(String mobile, String sms_code, String ext, String verified_token) {
        // Logs in with an SMS code. The server answers either with an existing account or with the
        // values a new user still needs.
        iModel.phoneVerifyCodeLogin(mobile, sms_code, ext, verified_token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("手机号验证码登录P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // As with quick login, data is an AES ciphertext string. It is decrypted
                        // with LoginUtil's key and IV, and a decryption failure is only logged.
                        String data = jsonObject.getString("data");
                        String dataDecode=null;
                        try {
                            dataDecode = AESUtils.decrypt(data, "utf-8", LoginUtil.getAES_KEY(), LoginUtil.getAES_IV());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogcatUtil.d("请求失败", e.getMessage());
                        }
                        String token=null,userId=null,nickName=null,avatar=null,signature=null,vipLevel=null,vipDueTime=null,phoneNumber=null;
                        String verifiedToken=null,SmsCode=null,ext1=null,university=null;
                        boolean isNew = false;
                        if (code==0){
                            JSONObject jsonObject1 = new JSONObject(dataDecode);
                             token = jsonObject1.getString("token");
                            // is_new decides which user fields exist. When it is true, user holds
                            // mobile, ext, sms_code and verified_token, and the profile and vip
                            // values stay null. When it is false, the reverse holds. token is read
                            // in both cases.
                            isNew = jsonObject1.getBoolean("is_new");
                            JSONObject user = jsonObject1.getJSONObject("user");
                            if (isNew){
                                phoneNumber = user.getString("mobile");
                                ext1 = user.getString("ext");
                                SmsCode = user.getString("sms_code");
                                verifiedToken= user.getString("verified_token");
                            }
                            else {
                                userId = user.getString("id");
                                nickName = user.getString("nickname");
                                avatar = user.getString("mediumAvatar");
                                signature = user.getString("signature");
                                university = user.getString("university");
                                JSONObject vip = user.getJSONObject("vip");
                                vipLevel = vip.getString("levelId");
                                vipDueTime = vip.getString("vipDeadLine");
                            }
                        }
                        // Both field sets go to the view in one call, and only the set chosen by
                        // isNew is filled.
                        iView.phoneVerifyCodeLogin(code,message,token,isNew,phoneNumber, ext1, SmsCode, verifiedToken,userId,nickName,avatar,
                                signature,vipLevel,vipDueTime,university);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("手机号验证码登录P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void getLoginVerifyCode(String mobile, String type, String ext) {
        // Requests a login SMS code. On success, the plain (not encrypted) data object yields the
        // mobile number and a verified_token for the view.
        iModel.getLoginVerifyCode(mobile, type, ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("获取登录验证码P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String mobileNew=null,verifiedToken=null;
                        if (code==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                             mobileNew = data.getString("mobile");
                             verifiedToken = data.getString("verified_token");
                        }
                        // For a non-zero code, mobileNew and verifiedToken stay null, and the view
                        // still receives the code and message.
                        iView.getLoginVerifyCode(code,message,mobileNew,verifiedToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("获取登录验证码P", message);
            }
        });
    }

    @Override
    public void completeUserInfo(EncodeCompleteUserInfoBean encodeCompleteUserInfoBean) {
        // Submits the user-info bean exactly as the caller built it. Unlike the login replies,
        // this reply's data is read as a plain JSON object with no AES step.
        iModel.completeUserInfo(encodeCompleteUserInfoBean, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("完善用户信息P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        // optInt returns 0 when "code" is missing or not a number, so such a body
                        // takes the success branch. It must then contain "data", or getJSONObject
                        // throws and getError fires.
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.getString("message");
                        String token=null,userId=null,avatar=null,signature=null,university=null,nickName=null,vipLevel=null,vipDueTime=null;
                        // On success the reply yields a token and the same profile and vip fields
                        // as a completed login.
                        if (code==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            token = data.getString("token");
                            JSONObject user = data.getJSONObject("user");
                             userId = user.getString("id");
                             nickName = user.getString("nickname");
                             avatar = user.getString("mediumAvatar");
                             signature = user.getString("signature");
                             university = user.getString("university");
                            JSONObject vip = user.getJSONObject("vip");
                             vipLevel = vip.getString("levelId");
                             vipDueTime = vip.getString("vipDeadLine");
                        }
                        iView.completeUserInfo(code,message,token,userId,nickName,avatar,signature,vipLevel,vipDueTime,university);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("完善用户信息P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void weChatIsBindPhone(String mobile, String sms_code, String ext, String verified_token) {
        // Checks whether a WeChat-authorized user already has a phone bound. The reply's data is
        // decrypted in the same way as the login replies.
        iModel.weChatIsBindPhone(mobile, sms_code, ext, verified_token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("判断微信授权登录的用户是否绑定手机号P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String data = jsonObject.getString("data");
                        String dataDecode=null;
                        try {
                            dataDecode = AESUtils.decrypt(data, "utf-8", LoginUtil.getAES_KEY(), LoginUtil.getAES_IV());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogcatUtil.d("请求失败", e.getMessage());
                        }
                        String token=null,userId=null,nickName=null,avatar=null,signature=null,university=null,vipLevel=null,vipDueTime=null;
                        boolean isNew=false;
                        String openid=null,access_token=null,unionid=null,avatar2=null;
                        if (code==0){
                             //登录成功
                            JSONObject jsonObject1 = new JSONObject(dataDecode);
                             token = jsonObject1.getString("token");
                            isNew = jsonObject1.getBoolean("is_new");
                            JSONObject user = jsonObject1.getJSONObject("user");
                            // For a new user, user carries openid, access_token, unionid and
                            // avatar. The avatar is kept in avatar2 so it stays apart from the
                            // mediumAvatar that an existing user's profile supplies.
                            if (isNew){
                                 //是新用户
                                openid = user.getString("openid");
                                 access_token = user.getString("access_token");
                                 unionid = user.getString("unionid");
                                 avatar2 = user.getString("avatar");
                            }
                            else  {
                                //是老用户，直接返回用户信息
                                userId = user.getString("id");
                                nickName = user.getString("nickname");
                                avatar = user.getString("mediumAvatar");
                                signature = user.getString("signature");
                                university = user.getString("university");
                                JSONObject vip = user.getJSONObject("vip");
                                vipLevel = vip.getString("levelId");
                                vipDueTime = vip.getString("vipDeadLine");
                            }
                        }
                        // The view receives both the new-user values and the existing-user
                        // profile. Only one group is filled, and the other stays null.
                        iView.weChatIsBindPhone(code,message,token,isNew,openid,
                                access_token,unionid,avatar2,userId,nickName,avatar,
                                signature,vipLevel,vipDueTime,university);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String message = e.getMessage();
                        iView.getError(message);
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("判断微信授权登录的用户是否绑定手机号P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void weChatBindPhone(EncodeCompleteUserInfoBean requestBodyBean) {
        // Binds a phone number to a WeChat login using a caller-built request bean. The encrypted
        // reply is handled like the other login replies.
        iModel.weChatBindPhone(requestBodyBean, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("微信授权登录绑定手机号P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String data = jsonObject.getString("data");
                        String dataDecode=null;
                        try {
                            dataDecode = AESUtils.decrypt(data, "utf-8", LoginUtil.getAES_KEY(), LoginUtil.getAES_IV());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogcatUtil.d("请求失败", e.getMessage());
                        }
                        String token=null,userId=null,nickName=null,avatar=null,signature=null,university=null,vipLevel=null,vipDueTime=null;
                        boolean isNew=false;
                        if (code==0){
                            //登录成功
                            JSONObject jsonObject1 = new JSONObject(dataDecode);
                            token = jsonObject1.getString("token");
                            isNew = jsonObject1.getBoolean("is_new");
                            JSONObject user = jsonObject1.getJSONObject("user");
                            // Profile fields are read only for an existing user. When is_new is
                            // true, the view gets just the token and the flag, with every profile
                            // and vip value null.
                            if (!isNew){
                                userId = user.getString("id");
                                 nickName = user.getString("nickname");
                                 avatar = user.getString("mediumAvatar");
                                 signature = user.getString("signature");
                                 university = user.getString("university");
                                JSONObject vip = user.getJSONObject("vip");
                                 vipLevel = vip.getString("levelId");
                                 vipDueTime = vip.getString("vipDeadLine");
                            }
                        }
                        iView.weChatBindPhone(code,message,token,isNew,userId,nickName,avatar,signature,vipLevel,vipDueTime,university);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("微信授权登录绑定手机号P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void accountPasswordLogin(String loginKey, String md5Password) {
        // Logs in with an account key and the password value exactly as passed in. The reply's
        // data is AES ciphertext, as in the other login methods.
        iModel.accountPasswordLogin(loginKey, md5Password, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("账号密码登录P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String data = jsonObject.getString("data");
                        String dataDecode=null;
                        try {
                            dataDecode = AESUtils.decrypt(data, "utf-8", LoginUtil.getAES_KEY(), LoginUtil.getAES_IV());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogcatUtil.d("请求失败", e.getMessage());
                        }
                        // university starts as an empty string while the other values start as
                        // null. On a non-zero code the view therefore gets "" for university and
                        // null for every other profile field.
                        String token=null,nickName=null,avatar=null,signature=null,university="",userId=null,vipLevel=null,vipDueTime=null;
                        if (code==0){
                            JSONObject jsonObject1 = new JSONObject(dataDecode);
                            token = jsonObject1.getString("token");
                            JSONObject user = jsonObject1.getJSONObject("user");
                            userId = user.getString("id");
                            nickName = user.getString("nickname");
                             avatar = user.getString("mediumAvatar");
                            signature = user.getString("signature");
                            university = user.getString("university");
                            JSONObject vip = user.getJSONObject("vip");
                            vipLevel = vip.getString("levelId");
                            vipDueTime = vip.getString("vipDeadLine");
                        }
                        // The argument order matches the other login callbacks: token, userId,
                        // nickname, avatar, signature, vip level, vip deadline, then university.
                        iView.accountPasswordLogin(code,message,token,userId,nickName,avatar,signature,vipLevel,vipDueTime,university);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("账号密码登录P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void resetPassword(String mobile, String password, String password_confirmation, String verified_token,String sms_code) {
        // Forwards all five reset values to the model in the same order. The reply is not
        // encrypted.
        iModel.resetPassword(mobile, password, password_confirmation, verified_token,sms_code, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("重置密码P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String userId=null;
                        if (code==0){
                            // On success only data.userId is read. If "data" or "userId" is
                            // missing, the chained call throws, and the response goes to getError.
                            userId = jsonObject.getJSONObject("data").getString("userId");
                        }
                        // For a non-zero code, userId stays null while the code and message still
                        // reach the view.
                        iView.resetPassword(code,message,userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("重置密码P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void getVerifyCode(String mobile, String type, String ext) {
        // Requests an SMS code in the same way as getLoginVerifyCode, but a successful reply
        // yields only data.verified_token and no mobile number.
        iModel.getVerifyCode(mobile, type, ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("获取验证码P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        String verifiedToken=null;
                        if (code==0){
                            verifiedToken= jsonObject.getJSONObject("data").getString("verified_token");
                        }
                        iView.getVerifyCode(code,message,verifiedToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("获取验证码P", message);
                iView.getError(message);
            }
        });
    }

    @Override
    public void getPolyvSecret(String videoId) {
        // Fetches, for one video id, the encryptStr value and three credentials from a plain data
        // object. The keys are "encryptStr", "polyv_userid", "polyv_appid" and "polyv_appsecret".
        iModel.getPolyvSecret(videoId, new NetCallBack<String>() {
            @Override
            public void onSuccess(String apiServiceList) {
                LogcatUtil.d("获取保利威加密串P", apiServiceList);
                if (!apiServiceList.isEmpty()) {
                    //对返回值进行解析
                    try {
                        JSONObject jsonObject = new JSONObject(apiServiceList);
                        // optInt yields 0 for a missing or non-numeric "code", so such a body is
                        // read as success. It then needs a "data" object, or the catch sends the
                        // error to the view.
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.getString("message");
                        String encryptStr=null,userId=null,appId=null,appSecret=null;
                        if (code==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                             encryptStr = data.getString("encryptStr");
                            userId = data.getString("polyv_userid");
                            appId = data.getString("polyv_appid");
                            appSecret = data.getString("polyv_appsecret");
                        }
                        // All four strings are null when code is not 0. The view still receives
                        // the code and message, so it can show the server's reason.
                        iView.getPolyvSecret(code,message,encryptStr,userId,appId,appSecret);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                LogcatUtil.d("获取保利威加密串P", message);
                iView.getError(message);
            }
        });
    }

}
