/*
 * Looks up a certificate by the number typed in, shows its image and names in Chinese or English,
 * and saves the rendered certificate as a picture. Typing enables the search button, and a search
 * sends the trimmed number to the presenter. certificateSearch stores both versions' image URLs
 * and names in fields. The tab view and the save dialog read those fields, so they rely on a
 * successful search having run first. Saving asks for login and storage permission, then passes
 * the bitmap to the hosting MyCertificateActivity.
 */
package com.calrorio.shenlxy.ui.course.fragment;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseFragment;
import com.calrorio.shenlxy.ui.course.activity.MyCertificateActivity;
import com.calrorio.shenlxy.ui.course.entity.BigCourseGeneralBean;
import com.calrorio.shenlxy.ui.course.entity.CertificateBean;
import com.calrorio.shenlxy.ui.course.entity.MyBigLessonBean;
import com.calrorio.shenlxy.ui.course.entity.MyExpireLessonBean;
import com.calrorio.shenlxy.ui.course.mvp.contract.IContract;
import com.calrorio.shenlxy.ui.course.mvp.presenter.PresenterImpl;
import com.calrorio.shenlxy.ui.enter.view.SaveCertificateDialog;
import com.calrorio.shenlxy.ui.home.entity.CoursePrefaceBean;
import com.calrorio.shenlxy.ui.home.entity.OpenLessonChildBean;
import com.calrorio.shenlxy.ui.home.view.CertificateTabView;
import com.calrorio.shenlxy.ui.home.view.CertificateView;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.PermissionDialogUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;

import java.util.List;

public class SearchCertificateFragment extends BaseFragment implements
        IContract.IView, TextWatcher, CertificateTabView.OnItem {


    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.cv_view)
    CertificateView cvView;
    @BindView(R.id.ctv_view)
    CertificateTabView ctvView;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;

    private IContract.IPresenter iPresenter;
    /**
     * Sent with every search request as its origin argument.
     */
    private String origin = "android";
    private String certUrl;
    private String certNum;
    private String name;
    private String enName;
    private String enCertUrl;
    /**
     * Either "cn" or "en"; decides which URL and name the result view and the save dialog use.
     */
    private String typeVersion;//中英文版本
    private SaveCertificateDialog saveCertificateDialog;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_search_certificate;
    }

    @Override
    protected void initView(View rootView) {
        iPresenter = new PresenterImpl(this);
        // Built once here and reused for every save, so each tap only resets its data.
        saveCertificateDialog = new SaveCertificateDialog(getActivity()).builder().setCancelable(true);
    }

    @Override
    protected void initData() {
        etCode.addTextChangedListener(this);
        ctvView.setOnItemClick(this);
    }

    @Override
    public void getError(String errorMsg) {
        Log.d("请求失败", errorMsg);
    }

    @Override
    public void certificateSearch(int code, String msg, String inputNum, String imageUrl, String courseTitle, String certNum, String name, String nameEn, String imageUrlEn, String canEnEdit) {
        // On code 0 the URLs, number and names are kept for later tab switches and saves, and the
        // view returns to the Chinese version.
        if (code == 0) {
            certUrl = imageUrl;
            this.certNum = certNum;
            this.name = name;
            enName = nameEn;
            enCertUrl = imageUrlEn;
            // Without an English image URL the tab view is hidden, so only the Chinese version can
            // be shown.
            if (enCertUrl.equals("")) {
                ctvView.setVisibility(View.GONE);
            } else {
                ctvView.setVisibility(View.VISIBLE);
            }
            llResult.setVisibility(View.VISIBLE);
            tvNoResult.setVisibility(View.GONE);
            typeVersion = "cn";
            cvView.setData(certUrl, name, this.certNum, "cn");
        } else {
            // Any non-zero code hides the result and names the entered number in the no-result
            // message.
            llResult.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText("抱歉，您输入的证书编号" + inputNum + "未查询到证书，请检查是否输入正确！");
        }
    }

    @Override
    public void savePrefaceQuestion(int code, String message) {

    }

    @Override
    public void goSort(int code, String message) {

    }

    @OnClick({R.id.ll_result, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_result:
                // The dialog gets the fields of whichever version is currently shown.
                if (typeVersion.equals("cn")) {
                    saveCertificateDialog.setData(certUrl, name, certNum, typeVersion);
                } else {
                    saveCertificateDialog.setData(enCertUrl, enName, certNum, typeVersion);
                }
                // The callback receives the certificate bitmap; the dialog is cancelled only after
                // a save.
                saveCertificateDialog.saveToPicture(new SaveCertificateDialog.OnItem() {
                    @Override
                    public void setOnItem(Bitmap bitmap) {

                        // Logged-out users are sent to login with this fragment as the caller, and
                        // nothing is saved.
                        if (!LoginUtil.isLogin(getActivity())) {
                            LoginUtil.goFragmentLogin(SearchCertificateFragment.this, getActivity());
                        } else {
                            // A result of 0 from the permission request stops the save here.
                            // Otherwise the host activity, which must be MyCertificateActivity for
                            // the cast, saves the image under the current time string followed by
                            // the certificate number.
                            if (PermissionDialogUtil.requestStoragePermission(getActivity(), "\"青木课堂\"想访问您的相册，用于帮助您进行保存图片到本地服务") == 0) {
                                return;
                            }
                            ((MyCertificateActivity) getActivity()).saveImage(TimeStampUtils.getStringTime() + certNum, bitmap);
                            saveCertificateDialog.cancel();
                        }
                    }
                }).show();
                break;
            case R.id.tv_search:
                // Quick repeat taps are dropped before any request is sent.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                iPresenter.certificateSearch(etCode.getText().toString().trim(), origin, LoginUtil.getToken(getActivity()));
                break;
        }
    }


    @Override
    public void getPrefaceQuestion(int code, String message, List<CoursePrefaceBean.DataBean.QuestionsBean> questionsBeans) {

    }

    @Override
    public void getBuyLessons(int code, String message, List<BigCourseGeneralBean> recommendBeans, List<MyBigLessonBean.DataBean.CourseBean> courseBeans, List<MyExpireLessonBean.DataBean.CourseBean> expireCourseBeans, List<OpenLessonChildBean> openCourseBeans, List<MyBigLessonBean.DataBean.SortBean> sortBeans, int total) {

    }

    @Override
    public void getMoreRelatedLessons(int code, String message, List<BigCourseGeneralBean> courseBeans) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any character, including a space, enables search; an empty box disables it.
        if (s.toString().length() > 0) {
            tvSearch.setEnabled(true);
        } else {
            tvSearch.setEnabled(false);
        }

    }

    /**
     * Tab callback: redraws the result view with the stored Chinese URL and name, and marks "cn"
     * for the save dialog.
     */
    @Override
    public void setCnVersion() {
        typeVersion = "cn";
        cvView.setData(certUrl, name, certNum, "cn");
    }

    /**
     * The same for English, using enCertUrl and enName.
     */
    @Override
    public void setEnVersion() {
        typeVersion = "en";
        cvView.setData(enCertUrl, enName, certNum, "en");
    }

    @Override
    public void getCertificateList(int code, String message, List<CertificateBean.DataBean.ListBean> listBeans, int total) {

    }
}
