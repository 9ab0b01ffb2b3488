/*
 * Hosts a profile-completion form (nickname and school) that checks the nickname locally and hands
 * both values to an onItem callback. A CheckEditForButton built on the login label watches both
 * fields and reports through allHasContent, which toggles the finish button. The school field also
 * gets an input filter that drops any inserted text containing a disallowed character. The finish
 * tap runs length, character and network checks before calling back.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.NetworkStateUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：完善信息
 */
public class PadCompleteInfoView extends LinearLayout implements View.OnClickListener, EditTextChangeListener {
    private Context context;
    private View view;
    private ImageView iv_turn;

    private EditText et_user_name;         //用户名
    private EditText et_user_school;       //学校
    private TextView tv_login;              //底部登录
    private TextView tv_sure;               //完成
    private onItem onItem;
    private CheckEditForButton checkEditForButton;
    private boolean mIsOpenEye = false;

    public PadCompleteInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public PadCompleteInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.pad_dialog_complete_info, this);
        iv_turn = view.findViewById(R.id.iv_turn);
        et_user_name = view.findViewById(R.id.et_user_name);
        et_user_school = view.findViewById(R.id.et_user_school);
        tv_login = view.findViewById(R.id.tv_login);
        tv_sure = view.findViewById(R.id.tv_sure);
        
        iv_turn.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void initData() {
        checkEditForButton = new CheckEditForButton(tv_login);
        checkEditForButton.addEditText(et_user_name, et_user_school);
        checkEditForButton.setListener(this);

        // The finish button starts disabled, and only allHasContent enables it, once the watcher
        // reports both fields filled.
        tv_sure.setEnabled(false);

        //过滤不能输入的特殊字符
        InputFilter[] filters = {inputFilter};
        // Only the school field is filtered; the nickname is checked later by inputJudge instead.
        et_user_school.setFilters(filters);
    }

    @Override
    public void onClick(View view) {
        // Too-rapid repeat taps are dropped before any action, including the finish checks.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_turn:          //跳转
                if (onItem != null) {
                    onItem.setOnCompleteTurn();
                }
                break;
            case R.id.tv_login:         //登录
                if (onItem != null) {
                    onItem.goVerfyCodeLogin();
                }
                break;
            case R.id.tv_sure:         //完成
                clickSureButton();
                break;
        }
    }

    @Override
    public void allHasContent(boolean isTrue) {
        if (isTrue) {
            tv_sure.setEnabled(true);
        } else {
            tv_sure.setEnabled(false);
        }
    }

    public interface onItem {
        //跳转
        void setOnCompleteTurn();

        //点击验证码登录
        void goVerfyCodeLogin();

        //点击完成补充资料
        void clickSureCompleteInfo(String name,String school);
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }

    //过滤特殊字符
    InputFilter inputFilter = new InputFilter() {
        // The class is negated, so find() succeeds as soon as the inserted text holds one
        // character outside the listed letters, digits, CJK range and punctuation.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜\ufe41\ufe42｀．]");

        // Returning null keeps the inserted chunk unchanged, and returning "" discards all of it.
        // So pasting "abc" followed by a tab drops even the allowed "abc", because of the tab.
        public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(s);
            if (!matcher.find()) {
                return null;
            }
            return "";
        }
    };

    /**
     * Checks run in order and stop at the first failure with a centered toast: an empty nickname,
     * then one under 4 characters as counted by TimeStampUtils.getStringCharLength, then one over
     * 18 or containing anything other than letters, digits and CJK characters, and last, no
     * network. For a length of 3 the second toast shows; for a valid length of 6 the network is
     * checked next. The school value is passed on trimmed, without further checks here.
     */
    private void clickSureButton(){


                int userNameLength = TimeStampUtils.getStringCharLength(et_user_name.getText().toString().trim());
                if (userNameLength == 0) {
                    ToastsUtils.centerToast(context, "请输入昵称");
                    return;
                } else if (userNameLength < 4) {  //判断正确用户长度
                    ToastsUtils.centerToast(context, "用户名不能少于4个字符");
                    return;
                } else if (userNameLength > 18 || !inputJudge(et_user_name.getText().toString().trim())) {
                    ToastsUtils.centerToast(context, "用户名仅支持中英文数字，18个字符以内");
                    return;
                }

                if (!NetworkStateUtil.isNetWorkConnected(context)) {
                    ToastsUtils.centerToast(context, "已进入无网络次元，请检查网络设置！");
                    return;
                }

                if (onItem != null) {
                    onItem.clickSureCompleteInfo(et_user_name.getText().toString().trim(),et_user_school.getText().toString().trim());
                }

    }

    public static boolean inputJudge(String inputStr) {
        String regular = "^[a-zA-Z0-9\u4e00-\u9fa5]+$";
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.find() ? true : false;
    }
}
