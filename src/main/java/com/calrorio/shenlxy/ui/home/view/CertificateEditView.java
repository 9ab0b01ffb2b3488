package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.WidgetController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertificateEditView extends LinearLayout implements TextWatcher {

    private Context context;
    private View inflate;
    private ImageView iv_certificate;
    private EditText et_name;
    private TextView tv_code;
    private OnItem onItem;

    public CertificateEditView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CertificateEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context).inflate(R.layout.item_certificate_edit, this);
        iv_certificate = inflate.findViewById(R.id.iv_certificate);
        et_name = inflate.findViewById(R.id.et_name);
        tv_code = inflate.findViewById(R.id.tv_code);
        et_name.addTextChangedListener(this);
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth = View.MeasureSpec.getSize(widthMeasureSpec);//宽度大小
        LogcatUtil.d("HomeRoundFieldIhah", "finalWidth:" + finalWidth);
        //根据宽度计算一个高度
        int finalheight = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 1.413);//宽高比
        //设置视图大小
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(finalheight, View.MeasureSpec.EXACTLY));
    }


    public void setData(String coverPic, String name, String code, String version) {
        Glide.with(context).load(coverPic).apply(new RequestOptions().placeholder(R.drawable.bg_certificate_place).fallback(R.drawable.bg_certificate_place).error(R.drawable.bg_certificate_place)).into(iv_certificate);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/font_kai.ttf");
        et_name.setTypeface(typeface);
        et_name.setText(name);
        if (version.equals("cn")) {
            et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), emojiFilter});
            if (name.length() > 6) {
                name = name.substring(0, 6);
            }
        } else if (version.equals("en")) {
            et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), emojiFilter});
            if (name.length() > 18) {
                name = name.substring(0, 18);
            }
        }
        et_name.setSelection(name.length());
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/font_siyuan.otf");
        tv_code.setTypeface(type);
        tv_code.setText("证书编号：" + code);

        handler.post(runnable);
    }

    //禁止输入表情
    InputFilter emojiFilter = new InputFilter() {
        String regex = "[^\\u0000-\\uFFFF]";
        Pattern pattern = Pattern.compile(regex);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            return "";
        }
    };


    /**
     * 调整证书的位置和大小
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int h = iv_certificate.getHeight();

            int w = iv_certificate.getWidth();
            Log.d("CertificateView1", w+"   "+h);
            if (h == 0 || w == 0) {
                handler.post(this);
            } else {
                int name_text_h = 0;
                int code_h = 0;
                int name_text_size = 0;
                int code_text_size = 0;
                int code_w = 0;
                if (ScreenUtils.isPad(context)) {
                    name_text_h = (int) (w / 1.83);
                    name_text_size = (int) (w / 19);
                    code_w = (int) (w / 7.63);
                    code_h = (int) (w / 0.89);
                    code_text_size = (int) (w / 90);
                } else {
                    name_text_h = (int) (w / 1.78);
                    name_text_size = (int) (w / 32);
                    code_w = (int) (w / 7.785);
                    code_h = (int) (w / 0.887);
                    code_text_size = (int) (w / 150);
                }
                WidgetController.setLayoutY(et_name, name_text_h);
                et_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, name_text_size);
                WidgetController.setLayout(tv_code, code_w, code_h);
                tv_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, code_text_size);

            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (onItem != null) {
            onItem.setOnItem(et_name.getText().toString().trim());
        }
    }

    public void setOnItemClick(OnItem onItem) {
        this.onItem = onItem;
    }

    public interface OnItem {
        void setOnItem(String name);
    }
}
