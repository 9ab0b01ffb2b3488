/*
 * Runs a course questionnaire screen. The presenter fetches the questions, which are shown in a
 * pull-to-refresh list under a greeting header, and the answers are sent back as JSON. The adapter
 * talks to the activity through OnItem: submitButton hands over the submit button, setOnClickItem
 * rebuilds the answers with getAnswerList and checks them with isCanSubmit to enable or disable
 * it, and setOnSubmitItem serializes and saves them. Presenter results arrive in
 * getPrefaceQuestion, savePrefaceQuestion or getError, and these switch the loading, error and
 * submitted panels. On closing through finishActivity, the submitted flag goes back to the caller
 * as the "intent_preface" extra with result code 1.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.recyclerview.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.adapter.CoursePrefaceAdapter;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.ui.home.entity.SubmitCoursePrefaceBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.HideInputUtil;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 课程小序章
 */
public class CoursePrefaceActivity extends BaseActivity implements IContract.IView, CoursePrefaceAdapter.OnItem {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rv_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_ending)
    TextView tvEnding;
    @BindView(R.id.ll_submitted)
    LinearLayout llSubmitted;
    /**
     * Created in initView with this activity as its view; every network request on this screen
     * goes through it.
     */
    private IContract.IPresenter iPresenter;
    private CoursePrefaceAdapter coursePrefaceAdapter;
    private Intent intent;
    /**
     * Starts from the "intent_preface" extra, becomes true after a successful save, and is
     * returned to the caller by finishActivity.
     */
    private boolean preface;
    /**
     * Replaced by a new object on every getAnswerList call.
     */
    private SubmitCoursePrefaceBean submitCoursePrefaceBean;
    private String courseId;
    /**
     * Stays null until the first successful getPrefaceQuestion; getAnswerList iterates it, so it
     * must be set before any adapter callback reaches that method.
     */
    private List<CoursePrefaceBean.DataBean.QuestionsBean> questions;
    /**
     * tv_submit stays null until the adapter calls submitButton; tv_before lives in the header
     * view inflated in initView.
     */
    private TextView tv_submit, tv_before;

    @Override
    protected void initView() {
        intent = getIntent();
        courseId = intent.getStringExtra("intent_courseId");
        preface = intent.getBooleanExtra("intent_preface", false);

        // The header is inflated without a parent, added to the list below with addHeaderView, and
        // tv_before is kept so initData can fill in its text.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_preface_top, null);
        tv_before = inflate.findViewById(R.id.tv_before);

        iPresenter = new PresenterImpl(this);
        String token = LoginUtil.getToken(this);
        // The reply comes back through getPrefaceQuestion, or through getError if the request
        // fails.
        iPresenter.getPrefaceQuestion(token);

        // When the caller reports an earlier submission, the submitted panel shows straight away.
        if (preface) {
            llSubmitted.setVisibility(View.VISIBLE);
        } else {
            llSubmitted.setVisibility(View.GONE);
        }

        tvTopTitle.setText("课程小序章");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        rvList.addHeaderView(inflate);

        coursePrefaceAdapter = new CoursePrefaceAdapter(this);
        rvList.setAdapter(coursePrefaceAdapter);
        coursePrefaceAdapter.setOnItemClick(this);
    }

    /**
     * 填充数据
     */
    @Override
    protected void initData() {
        tv_before.setText("同学你好呀，我是本期课程班班，欢迎" +
                "加入本课程！\n\n" +
                "课程是一个平台，这里不仅有专业的内容、干货资料，还" +
                "可以结识来自全国各地的优秀同行，也可以获得最新的行业资" +
                "讯……为了更好满足你的需求，为你提供针对性的服务，请动动小手填写以下内容吧~");
        tvEnding.setText("感谢你加入星河课堂，接下来的时间将由我来陪伴你一起学" +
                "习，期待你在这段学习旅程中收获到专业的知识，结识到志同" +
                "道合的朋友……希望我们可以为你的工作&学业添砖加瓦！");
    }


    //判断是否全部填写完
    public boolean isCanSubmit(SubmitCoursePrefaceBean preBean) {
        // Checks every answer by its type, and any other type passes. Example: a "choice" answer
        // with choices ["2","4"] and an empty remark fails, because "4" needs a remark, while
        // ["2"] alone passes. An empty answer list returns true.
        List<SubmitCoursePrefaceBean.AnswerBean> answerBeans = preBean.getAnswer();
        for (int i = 0; i < answerBeans.size(); i++) {
            SubmitCoursePrefaceBean.AnswerBean answerBean = answerBeans.get(i);
            if (answerBean.getType().equals("single_choice")){
                if (answerBean.getChoice().size() == 0) {
                    return false;
                }
            } else if (answerBean.getType().equals("choice")){
                if (answerBean.getChoice().size() == 0) {
                    return false;
                }
                if (answerBean.getChoice().contains("4")&&answerBean.getRemark().equals("")){
                    return false;
                }
            }else if (answerBean.getType().equals("essay")){
                if (answerBean.getRemark().equals("")){
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_continue_learn, R.id.tv_error})
    public void onViewClicked(View view) {
        // Both the back arrow and "continue learning" go through finishActivity so the result is
        // set; tv_error hides the error panel, shows loading and requests the questions again.
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finishActivity();
                break;
            case R.id.tv_continue_learn:
                finishActivity();
                break;
            case R.id.tv_error:
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                //重新加载数据
                String token = LoginUtil.getToken(this);
                iPresenter.getPrefaceQuestion(token);
                break;
        }
    }

    //填写完成可以提交
    @Override
    public void setOnSubmitItem() {
        // Does not check completeness itself; that is gated by tv_submit's enabled state, which
        // setOnClickItem sets.
        SubmitCoursePrefaceBean answerList =getAnswerList();
        Gson gson = new Gson();
        String s = gson.toJson(answerList);
        LogcatUtil.d("我的答案",s);
        String token = LoginUtil.getToken(this);
        iPresenter.savePrefaceQuestion(s,token);
    }

    @Override
    public void setOnClickItem() {
        // Nothing can be enabled or disabled before the adapter has supplied the button.
        if (tv_submit==null){
            return;
        }
        SubmitCoursePrefaceBean answerList =getAnswerList();
        boolean canSubmit = isCanSubmit(answerList);
        if (canSubmit){
            tv_submit.setEnabled(true);
        }else {
            tv_submit.setEnabled(false);
        }
    }

    @Override
    public void submitButton(TextView tv_submit) {
        this.tv_submit=tv_submit;
    }

    @Override
    public void onBackPressed() {
        // The back key also goes through finishActivity, so the caller gets the submitted flag
        // this way too.
        finishActivity();
    }

    @Override
    public int getActivityLayout() {
        return R.layout.activity_course_preface;
    }

    @Override
    public void getError(String errorMessage) {
        // The error panel's tv_error button lets the user retry, through onViewClicked.
        LogcatUtil.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void goSort(int code, String message) {

    }

    @Override
    public void savePrefaceQuestion(int code, String message) {
        // Code 0 means the save succeeded; any other code shows the server message as a toast, and
        // preface stays unchanged.
        if (code == 0){
            preface = true;
            llSubmitted.setVisibility(View.VISIBLE);
        }else {
            ToastsUtils.centerToast(this,message);
        }
    }

    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> prefaceData) {
        // Loading is hidden on both success and failure.
        isLoadingViewVisible(View.GONE);
        if (code == 0) {
            //加载数据
            isErrorViewVisible(View.GONE);
            questions = prefaceData;
            // The same list is kept in questions, which getAnswerList reads, so the answers are
            // built from whatever state the adapter holds for those beans.
            coursePrefaceAdapter.setNewData(prefaceData);
        } else {
            isErrorViewVisible(View.VISIBLE);
        }
    }

    /**
     * This callback and the ones below belong to the shared IContract.IView and are left empty;
     * this screen makes only the preface requests.
     */
    @Override
    public void getBuyLessons(int code, String message, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openCourseBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total) {
    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {
    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total) {
    }

    @Override
    public void certificateSearch(int code, String message,String etCode,String certUrl,String courseTitle ,String certNum,String nameCN,String nameEN,String enCertUrl,String canEnEdit) {
    }


    /**
     * 加载页面显示
     */
    private void isLoadingViewVisible(int status) {
        // The field is null after the binding's unbind, so a late presenter callback then does
        // nothing here.
        if (llLoadingView != null) {
            llLoadingView.setVisibility(status);
        }
    }

    /**
     * 错误页面显示
     */
    private void isErrorViewVisible(int status) {
        if (llErrorView != null) {
            llErrorView.setVisibility(status);
        }
    }

    public void finishActivity() {
        // Sends the launching intent back as the result data, with the current preface value
        // added.
        intent.putExtra("intent_preface", preface);
        setResult(1, intent);
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, the keyboard is hidden when HideInputUtil decides so for the focused
        // view and this touch; the event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A null token is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //组装要提交的答案
    public SubmitCoursePrefaceBean getAnswerList() {
        // Builds one AnswerBean per question, in list order, with the question's number as its id.
        submitCoursePrefaceBean = new SubmitCoursePrefaceBean();
        submitCoursePrefaceBean.setCourseId(courseId);
        List<SubmitCoursePrefaceBean.AnswerBean> answerBeanList = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            SubmitCoursePrefaceBean.AnswerBean answerBeanSubmit = new SubmitCoursePrefaceBean.AnswerBean();
            List<String> choiceList = new ArrayList<>();

            CoursePrefaceBean.DataBean.QuestionsBean questionsBean = questions.get(i);
            answerBeanSubmit.setId(questionsBean.getNumber());
            answerBeanSubmit.setName(questionsBean.getName());
            answerBeanSubmit.setType(questionsBean.getType());
            // single_choice: the remark is always empty, and choice lists the values of the
            // selected options.
            if (questionsBean.getType().equals("single_choice")) {
                answerBeanSubmit.setRemark("");
                List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> choices = questionsBean.getChoices();
                for (int i1 = 0; i1 < choices.size(); i1++) {
                    CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean choicesBean = choices.get(i1);
                    if (choicesBean.isSelect()) {
                        choiceList.add(choicesBean.getValue());
                    }
                }
                answerBeanSubmit.setChoice(choiceList);
            } else if (questionsBean.getType().equals("choice")) {
                List<CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean> choices = questionsBean.getChoices();
                for (int i1 = 0; i1 < choices.size(); i1++) {
                    CoursePrefaceBean.DataBean.QuestionsBean.ChoicesBean choicesBean = choices.get(i1);
                    if (choicesBean.isSelect()) {
                        choiceList.add(choicesBean.getValue());
                    }
                }
                // For "choice", the question's remark is kept only when the last option is
                // selected, so the list needs at least one option. Example: options 1–4 with 1 and
                // 4 selected give choice ["1","4"] plus the remark.
                if (choices.get(choices.size() - 1).isSelect()) {
                    answerBeanSubmit.setRemark(questionsBean.getRemark());
                } else {
                    answerBeanSubmit.setRemark("");
                }
                answerBeanSubmit.setChoice(choiceList);
            } else if (questionsBean.getType().equals("essay")) {
                // essay: the remark is the answer and choice is an empty list. A question of any
                // other type gets only id, name and type.
                answerBeanSubmit.setRemark(questionsBean.getRemark());
                answerBeanSubmit.setChoice(new ArrayList<>());
            }
            answerBeanList.add(answerBeanSubmit);
        }
        submitCoursePrefaceBean.setAnswer(answerBeanList);
        return submitCoursePrefaceBean;
    }
}
