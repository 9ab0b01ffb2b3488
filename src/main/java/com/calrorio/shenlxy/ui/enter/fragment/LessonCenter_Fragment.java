/*
 * Shows a two-tab lesson screen whose ViewPager holds LessonCenterBigFragment and
 * LessonCenterOpenFragment, and asks a presenter for a question list that may open an
 * interest-label dialog. initData builds the tab titles and fragments, sets the adapter, links the
 * tab layout and selects the starting page. It then casts the host activity to MainActivity and
 * registers itself, so the activity can switch pages through setOnItem; any other host activity
 * would fail that cast. Of the IContract.IView callbacks, only getQuestionList acts; the rest have
 * empty bodies.
 */
package com.calrorio.shenlxy.ui.enter.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.api.ApiConstants;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.base.BaseFragmentPagerAdapter;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.ui.enter.entity.QuestionList4Bean;
import com.calrorio.shenlxy.ui.enter.entity.QuestionListBean;
import com.calrorio.shenlxy.ui.enter.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.enter.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.home.view.InterestLabelDialog;
import com.calrorio.shenlxy.ui.lessoncenter.fragment.LessonCenterBigFragment;
import com.calrorio.shenlxy.ui.lessoncenter.fragment.LessonCenterOpenFragment;
import com.calrorio.shenlxy.ui.lessoncenter.view.TextChangeTabLayout;
import com.calrorio.shenlxy.utils.net.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class LessonCenter_Fragment extends BaseFragment implements MainActivity
    .onItem, IContract.IView {

  /**
   * Filled by LessonCenter_Fragment_ViewBinding and set back to null on unbind.
   */
  @BindView(R.id.tl_tabTitle)
  TextChangeTabLayout tlTabTitle;
  @BindView(R.id.vp_viewPager)
  ViewPager vpViewPager;

  /**
   * mTabTitle and mFragment are parallel lists: the title at index i labels the fragment at index
   * i.
   */
  private List<String> mTabTitle;
  private List<Fragment> mFragment;
  private IContract.IPresenter iPresenter;

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_lesson_center;
  }

  /**
   * Empty; all setup happens in initData, which relies on the bound views already being set.
   */
  @Override
  protected void initView(View view) {

  }

  @Override
  protected void initData() {
    // The presenter receives this fragment as its view, so its result arrives back in
    // getQuestionList.
    iPresenter = new PresenterImpl(this);
    mTabTitle = new ArrayList<>();
    mFragment = new ArrayList<>();
    // Titles are added in the same order as the fragments below, so the first title pairs with
    // LessonCenterBigFragment and the second with LessonCenterOpenFragment.
    mTabTitle.add("大课");
    mTabTitle.add("公开课");
    mFragment.add(new LessonCenterBigFragment());
    mFragment.add(new LessonCenterOpenFragment());

    // The request carries the token LoginUtil returns for the current activity.
    iPresenter.getQuestionList(LoginUtil.getToken(getActivity()));
    BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),
        mTabTitle, mFragment);
    vpViewPager.setAdapter(adapter);
    // Linked after setAdapter, so the pager already has both pages when the tab layout is
    // attached.
    tlTabTitle.setupWithViewPager(vpViewPager);
    // ApiConstants.POSITION picks the opening tab; with two pages, 0 opens the big-course page and
    // 1 the open-course page.
    vpViewPager.setCurrentItem(ApiConstants.POSITION);

    ((MainActivity) getActivity()).setOnItemClick(this);
  }


  /**
   * Called by MainActivity after registration in initData; positions follow the fragment order,
   * e.g. 1 shows LessonCenterOpenFragment.
   */
  @Override
  public void setOnItem(int mPosition) {
    vpViewPager.setCurrentItem(mPosition);
  }

  @Override
  public void getQuestionList(QuestionListBean.DataBean.Question1Bean quesiton1,
                              QuestionListBean.DataBean.Question2Bean quesiton2,
                              QuestionListBean.DataBean.Question3Bean quesiton3,
                              List<QuestionList4Bean> question4List,
                              boolean isOpenLabel) {
    // The dialog is built only when isOpenLabel is true, and it is set non-cancelable.
    if (isOpenLabel) {
      // The dialog is given the host activity and the four question parts as received from the
      // presenter.
      InterestLabelDialog interestLabelDialog = new InterestLabelDialog(getActivity());
      // The chain calls builder first, then configures cancelability and content, and calls show
      // last.
      interestLabelDialog.builder().setCancelable(false)
          .setContent(quesiton1, quesiton2, quesiton3, question4List).show();
    }
  }

  @Override
  public void getLoginVerifyCode(int code, String message, String mobileNew, String verifiedToken) {

  }

  @Override
  public void resetPassword(int code, String message, String userId) {

  }

  @Override
  public void quickLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university, String type, String phoneNumber) {

  }

  @Override
  public void getAesKey(String publicKeyIndex, String aesKey, String iv) {

  }

  @Override
  public void getPolyvSecret(int code, String message, String encryptStr, String userId, String appId, String appSecret) {

  }

  @Override
  public void nextTimeQuestionnaire(int code, String message, long closeTime) {

  }

  @Override
  public void questionnaire(int code, String message) {

  }

  @Override
  public void getVerifyCode(int code, String message, String verifiedToken) {

  }

  @Override
  public void accountPasswordLogin(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

  }

  @Override
  public void phoneVerifyCodeLogin(int code, String message, String token,
                                   boolean isNew, String phoneNumber,
                                   String ext, String smsCode,
                                   String verifiedToken, String userId, String nickName,
                                   String avatar,
                                   String signature, String vipLevel, String vipDueTime, String university) {

  }

  @Override
  public void completeUserInfo(int code, String message, String token, String userId, String nickName, String avatar, String signature, String vipLevel, String vipDueTime, String university) {

  }

  @Override
  public void weChatIsBindPhone(int code, String message, String token, boolean isNew,
                                String openid, String accessToken,
                                String unionid, String weChatAvatar, String userId, String nickName,
                                String avatar, String signature,
                                String vipLevel, String vipDueTime, String university) {

  }

  @Override
  public void weChatBindPhone(int code, String message, String token, boolean isNew,
                              String userId, String nickName, String avatar,
                              String signature, String vipLevel, String vipDueTime,
                              String university) {

  }

  /**
   * Presenter errors are ignored here, so a failed question-list request shows nothing.
   */
  @Override
  public void getError(String errorMsg) {

  }
}
