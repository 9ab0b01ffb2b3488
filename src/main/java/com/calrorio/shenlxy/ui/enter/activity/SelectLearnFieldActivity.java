/*
 * Runs a four-question learning-field questionnaire. On start it requests the question list with
 * the stored login token, and the presenter answers through getQuestionList, which fills four step
 * views and hides the loading view, or through getError. The confirm button requires a choice on
 * every step, serializes the answers with Gson and submits them through the presenter; the
 * questionnaire callback shows the server message and closes the screen only on code 0. The back
 * arrow, the "next time" button and the system back key all send a postpone request and finish at
 * once, without waiting for its result. The question beans saved in getQuestionList must be
 * present before a submission is built.
 */
package com.calrorio.shenlxy.ui.enter.activity;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionSubmitBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep1View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep2View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep3View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep4View;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-side half of IContract: it starts requests on the presenter and receives every result
 * through the IView callbacks below.
 */
public class SelectLearnFieldActivity
        extends BaseActivity
        implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView               tvTopTitle;
    @BindView(R.id.tv_sure)
    TextView               tvSure;
    @BindView(R.id.ll_loading_view)
    LinearLayout           llLoadingView;
    @BindView(R.id.tv_question1)
    TextView               tvQuestion1;
    @BindView(R.id.tv_question2)
    TextView               tvQuestion2;
    @BindView(R.id.tv_question3)
    TextView               tvQuestion3;
    @BindView(R.id.tv_question4)
    TextView               tvQuestion4;
    @BindView(R.id.sv_step_one)
    SelectFiledStep1View   sv_step_one;
    @BindView(R.id.sv_step_two)
    SelectFiledStep2View   sv_step_two;
    @BindView(R.id.sv_step_three)
    SelectFiledStep3View   sv_step_three;
    @BindView(R.id.sv_step_four)
    SelectFiledStep4View   sv_step_four;
    /**
     * Created in initView and used for every request this screen makes: the question list, the
     * submission and the postpone call.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Held from getQuestionList so initQuestionSubmit can read their ids, and null until that
     * callback arrives.
     */
    private QuestionListBean.DataBean.Question1Bean question1;
    private QuestionListBean.DataBean.Question2Bean question2;
    private QuestionListBean.DataBean.Question3Bean question3;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_select_learn_field;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("设置学习领域");
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The result arrives later through getQuestionList on success or getError on failure.
        iPresenter.getQuestionList(LoginUtil.getToken(this));
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_next_time, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:  //返回
                // The screen closes right after sending the postpone request, so its result
                // reaches the empty nextTimeQuestionnaire callback and is ignored.
                iPresenter.nextTimeQuestionnaire(LoginUtil.getToken(this));
                finish();
                break;
            case R.id.tv_next_time:  //下次再说
                iPresenter.nextTimeQuestionnaire(LoginUtil.getToken(SelectLearnFieldActivity.this));
                finish();
                break;
            case R.id.tv_sure:  //确定
                // Every one of the four steps needs at least one choice; for example, three steps
                // answered and the fourth left empty shows the toast and sends nothing.
                if (sv_step_one.getChoice().size() != 0 && sv_step_two.getChoice().size() != 0 &&
                        sv_step_three.getChoice().size() != 0 && sv_step_four.getChoice().size() != 0) {
                    String json = initQuestionSubmit();
                    iPresenter.questionnaire(json, LoginUtil.getToken(SelectLearnFieldActivity.this));
                } else {
                    ToastsUtils.centerToast(SelectLearnFieldActivity.this, "每道题请选择至少一个答案~");
                }
                break;
        }
    }

    //初始化并封装用户选择的答案
    private String initQuestionSubmit() {
        // Builds the request body: the first three answers are paired with their question ids, and
        // the fourth step's choices are sent separately as the label list.
        QuestionSubmitBean questionSubmitBean = new QuestionSubmitBean();
        List<QuestionSubmitBean.QuestionBean> questionList = new ArrayList<>();
        // Reads the ids from the beans saved in getQuestionList, so those beans must already be
        // set.
        QuestionSubmitBean.QuestionBean questionBean1 = new QuestionSubmitBean.QuestionBean(question1.getId(), sv_step_one.getChoice());
        QuestionSubmitBean.QuestionBean questionBean2 = new QuestionSubmitBean.QuestionBean(question2.getId(), sv_step_two.getChoice());
        QuestionSubmitBean.QuestionBean questionBean3 = new QuestionSubmitBean.QuestionBean(question3.getId(), sv_step_three.getChoice());
        questionList.add(questionBean1);
        questionList.add(questionBean2);
        questionList.add(questionBean3);
        // The fourth question has no stored bean or id, so its choices go into label rather than
        // into the question list.
        questionSubmitBean.setLabel(sv_step_four.getChoice());
        questionSubmitBean.setQuestion(questionList);
        Gson gson = new Gson();
        String json = gson.toJson(questionSubmitBean);
        // Logs the full outgoing JSON, including every chosen answer.
        Log.d("传给后台的json", json);
        return json;
    }

    /**
     * This and the other empty callbacks only satisfy IContract.IView; this screen issues none of
     * their requests.
     */
    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {
    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {
    }

    @Override
    public void questionnaire(int code, String message) {
        // Code 0 means success; both branches show the server message, but only success closes the
        // screen, so the user can retry after a failure.
        if (code == 0) {
            ToastsUtils.centerToast(SelectLearnFieldActivity.this, message);
            finish();
        } else {
            ToastsUtils.centerToast(SelectLearnFieldActivity.this, message);
        }
    }

    /**
     * Left empty because the screen has already finished by the time the postpone result arrives.
     */
    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {
    }

    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {
        // The loading view is hidden here on success, and in getError when a request fails.
        isLoadingViewVisible(View.GONE);
        this.question1 = question1;
        this.question2 = question2;
        this.question3 = question3;
        // Numbers each title with its position; the fourth title is fixed text here, while its
        // options come from the separate question4 list.
        tvQuestion1.setText("1、" + question1.getTitle());
        sv_step_one.setContent(question1.getChoice());
        tvQuestion2.setText("2、" + question2.getTitle());
        sv_step_two.setContent(question2.getChoice());
        tvQuestion3.setText("3、" + question3.getTitle());
        sv_step_three.setContent(question3.getChoice());
        tvQuestion4.setText("4、您感兴趣的领域/方向？（多选）");
        sv_step_four.setContent(question4);
    }

    @Override
    public void getError(String error) {
        LogcatUtil.d("请求失败", error);
        // Also hides the loading view so a failed request doesn't leave the screen blocked; the
        // question views stay unfilled.
        isLoadingViewVisible(View.GONE);
        ToastsUtils.centerToast(SelectLearnFieldActivity.this, "请求失败，请检查网络后重试~");
    }

    @Override
    public void getVerifyCode(int code, String message, String verifiedToken) {
    }

    @Override
    public void resetPassword(int code, String message, String userId) {
    }

    @Override
    public void getPolyvSecret(int code, String message, String encryptStr, String userId, String appId, String appSecret) {
    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void getAesKey(String publicKeyIndex, String aesKey, String iv) {
    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN; HideInputUtil decides from the focused view and the event
        // whether the keyboard should close.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so closing the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A null window token is skipped, because there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager mIMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            mIMM.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void isLoadingViewVisible(int visible) {
        // The binding's unbind sets this view to null, so a late callback after unbinding does
        // nothing instead of failing.
        if (null != llLoadingView) {
            llLoadingView.setVisibility(visible);
        }
    }

    //重写返回键
    @Override
    public void onBackPressed() {
        // Replaces the default back action with the same postpone-and-close path as the back
        // arrow, without calling super.
        iPresenter.nextTimeQuestionnaire(LoginUtil.getToken(SelectLearnFieldActivity.this));
        finish();
    }

}
