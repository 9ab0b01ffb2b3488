/*
 * Shows a four-page questionnaire in a dialog and submits the answers through the presenter. Call
 * the constructor, then builder(), then setContent() and show(): builder() creates the views that
 * setContent() fills, and onClick() reads the question beans that setContent() stores. The counter
 * text ("1/4" to "4/4") is the only page state, and each tap on the confirm button checks it to
 * decide which page comes next. On the last page the answers are turned into JSON and sent with
 * the login token. The result comes back through questionnaire(), which closes the dialog only
 * when the code is 0.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionSubmitBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep1View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep2View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep3View;
import com.calrorio.shenlxy.ui.enter.view.SelectFiledStep4DialogView;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestLabelDialog implements IContract.IView, View.OnClickListener {

    private Context context;
    private Display display;
    private LinearLayout ll_dialog;
    private Dialog dialog;
    private ImageView iv_close;
    private TextView tv_question_count;
    private TextView tv_question;
    private SelectFiledStep1View sv_step_one;
    private SelectFiledStep2View sv_step_two;
    private SelectFiledStep3View sv_step_three;
    private SelectFiledStep4DialogView sv_step_four;
    private TextView tv_sure;
    /**
     * The three question beans are kept after setContent() because onClick() reads the later
     * titles from them and initQuestionSubmit() reads their ids.
     */
    private QuestionListBean.DataBean.Question1Bean question1;
    private QuestionListBean.DataBean.Question2Bean question2;
    private QuestionListBean.DataBean.Question3Bean question3;
    private IContract.IPresenter iPresenter;

    public InterestLabelDialog(Context context) {
        this.context = context;

        // The presenter gets this dialog as its view, so the request results come back to the
        // IView callbacks below.
        iPresenter = new PresenterImpl(this);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public InterestLabelDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.sl_view_interest_label, null);

        ll_dialog = view.findViewById(R.id.ll_dialog);

        iv_close = view.findViewById(R.id.iv_close);

        tv_question_count = view.findViewById(R.id.tv_question_count);
        tv_question = view.findViewById(R.id.tv_question);

        sv_step_one = view.findViewById(R.id.sv_step_one);
        sv_step_two = view.findViewById(R.id.sv_step_two);
        sv_step_three = view.findViewById(R.id.sv_step_three);
        sv_step_four = view.findViewById(R.id.sv_step_four);

        tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // Paging depends on this text, because onClick() compares it with "1/4" to "4/4"; page one
        // must start here with the first step view visible.
        tv_question_count.setText("1/4");
        tv_sure.setText("下一页");

        sv_step_one.setVisibility(View.VISIBLE);
        sv_step_two.setVisibility(View.GONE);
        sv_step_three.setVisibility(View.GONE);
        sv_step_four.setVisibility(View.GONE);

        // The dialog only exists after builder(), so setCancelable() and show() will throw if
        // builder() has not been called first.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The root keeps its content size inside the dialog's frame instead of stretching to fill
        // it.
        ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public InterestLabelDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);

        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Needs builder() first, because it writes into the inflated views. All three beans must be
     * non-null. Only the first title is shown now; the second and third titles are set later in
     * onClick() as the pages change.
     */
    public InterestLabelDialog setContent(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4List) {
        this.question1 = question1;
        this.question2 = question2;
        this.question3 = question3;

        tv_question.setText(question1.getTitle());
        sv_step_one.setContent(question1.getChoice());
        sv_step_two.setContent(question2.getChoice());
        sv_step_three.setContent(question3.getChoice());
        sv_step_four.setContent(question4List);

        return this;
    }

    /**
     * Builds three question entries in page order (question1 with step one's choices, then 2, then
     * 3) and puts step four's choices in the label, then turns the result into JSON with Gson. For
     * example, one choice picked on each of pages one to three gives a question list of three
     * entries, each holding a question id and a one-item choice list.
     */
    private String initQuestionSubmit() {
        QuestionSubmitBean questionSubmitBean = new QuestionSubmitBean();
        List<QuestionSubmitBean.QuestionBean> questionBeans = new ArrayList<>();
        questionBeans.add(new QuestionSubmitBean.QuestionBean(question1.getId(), sv_step_one.getChoice()));
        questionBeans.add(new QuestionSubmitBean.QuestionBean(question2.getId(), sv_step_two.getChoice()));
        questionBeans.add(new QuestionSubmitBean.QuestionBean(question3.getId(), sv_step_three.getChoice()));
        questionSubmitBean.setLabel(sv_step_four.getChoice());
        questionSubmitBean.setQuestion(questionBeans);

        Gson gson = new Gson();
        String jsonString = gson.toJson(questionSubmitBean);
        Log.d("传给后台的json", jsonString);
        return jsonString;
    }

    /**
     * Left empty, like every other IView callback in this class except questionnaire().
     */
    @Override
    public void getQuestionList(QuestionListBean.DataBean.Question1Bean question1, QuestionListBean.DataBean.Question2Bean question2, QuestionListBean.DataBean.Question3Bean question3, List<QuestionList4Bean> question4, boolean isOpenLabel) {

    }

    @Override
    public void questionnaire(int code, String msg) {
        // On code 0 the dialog closes and the message is shown. On any other code only the message
        // is shown and the dialog stays on page four, so the user can tap again to resubmit.
        if (code == 0) {
            dialog.dismiss();
            ToastsUtils.centerToast(context, msg);
        } else {
            ToastsUtils.centerToast(context, msg);
        }
    }

    @Override
    public void nextTimeQuestionnaire(int code, String message, long closeTime) {

    }

    @Override
    public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {

    }

    @Override
    public void getAesKey(String publicKeyIndex, String aesKey, String iv) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean isNew, String phoneNumber, String ext, String smsCode, String verifiedToken, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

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
    public void weChatBindPhone(int code, String message, String token, boolean isNew, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean isNew, String openid, String accessToken, String unionid, String weChatAvatar, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

    }

    @Override
    public void getError(String errorMsg) {

    }

    /**
     * Each tap on the confirm button moves forward one page, and on page four submits. Every page
     * first checks that its own step view has at least one choice; if not, a toast is shown and
     * the page stays.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_sure) {
            // Page detection depends on the exact counter strings, so any change to their format
            // must also change every branch below and the value set in builder().
            if (tv_question_count.getText().toString().equals("1/4")) {
                if (sv_step_one.getChoice().size() == 0) {
                    ToastsUtils.centerToast(context, "请选择至少一个答案~");
                    return;
                }
                tv_question_count.setText("2/4");
                tv_question.setText(question2.getTitle());
                tv_sure.setText("下一页");

                sv_step_one.setVisibility(View.GONE);
                sv_step_two.setVisibility(View.VISIBLE);
                sv_step_three.setVisibility(View.GONE);
                sv_step_four.setVisibility(View.GONE);
            } else if (tv_question_count.getText().toString().equals("2/4")) {
                if (sv_step_two.getChoice().size() == 0) {
                    ToastsUtils.centerToast(context, "请选择至少一个答案~");
                    return;
                }
                tv_question_count.setText("3/4");
                tv_question.setText(question3.getTitle());
                tv_sure.setText("下一页");

                sv_step_one.setVisibility(View.GONE);
                sv_step_two.setVisibility(View.GONE);
                sv_step_three.setVisibility(View.VISIBLE);
                sv_step_four.setVisibility(View.GONE);
            } else if (tv_question_count.getText().toString().equals("3/4")) {
                if (sv_step_three.getChoice().size() == 0) {
                    ToastsUtils.centerToast(context, "请选择至少一个答案~");
                    return;
                }
                tv_question_count.setText("4/4");
                // The page-four title is a fixed string, not read from a bean; question4List only
                // supplies the choices.
                tv_question.setText("您感兴趣的领域/方向？（多选）");
                tv_sure.setText("完成");

                sv_step_one.setVisibility(View.GONE);
                sv_step_two.setVisibility(View.GONE);
                sv_step_three.setVisibility(View.GONE);
                sv_step_four.setVisibility(View.VISIBLE);
            } else if (tv_question_count.getText().toString().equals("4/4")) {
                if (sv_step_four.getChoice().size() == 0) {
                    ToastsUtils.centerToast(context, "请选择至少一个答案~");
                    return;
                }
                // Submitting does not close the dialog or change the page, so each extra tap sends
                // another request until questionnaire() gets code 0.
                String questionSubmitJson = initQuestionSubmit();
                iPresenter.questionnaire(questionSubmitJson, LoginUtil.getToken(context));
            }
        } else if (i == R.id.iv_close) {
            // The dialog closes before the presenter call, and the reply goes to
            // nextTimeQuestionnaire(), which does nothing here.
            dialog.dismiss();
            //选择“下次再说”按钮
            iPresenter.nextTimeQuestionnaire(LoginUtil.getToken(context));
        }
    }
}
