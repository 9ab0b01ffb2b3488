/*
 * Shows a certificate image with a holder name and a certificate number laid over it, placed and
 * sized in proportion to the image width. The view forces its height to 1.413 times the width it
 * is given. setData loads the cover, sets the name and number text with asset fonts and stores the
 * version. It then posts a runnable that waits until the image has a non-zero size before it
 * positions and sizes both text views from that width.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;
import com.calrorio.shenlxy.utils.tool.ScreenUtils;
import com.calrorio.shenlxy.utils.tool.WidgetController;

public class CertificateView extends LinearLayout {

    private Context context;
    private View inflate;
    private ImageView iv_certificate;
    private TextView tv_name;
    private TextView tv_code;

    public CertificateView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CertificateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate = LayoutInflater.from(context).inflate(R.layout.item_certificate, this);
        iv_certificate = inflate.findViewById(R.id.iv_certificate);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_code = inflate.findViewById(R.id.tv_code);
    }

    /**
     * The parent's height constraint is ignored, because the height is always the width times
     * 1.413. A width of 1000 px therefore measures as 1000 by 1413, and both values are passed as
     * EXACTLY.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth = View.MeasureSpec.getSize(widthMeasureSpec);//宽度大小
        LogcatUtil.d("HomeRoundFieldIhah", "finalWidth:" + finalWidth);
        //根据宽度计算一个高度
        int finalheight = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 1.413);//宽高比
        //设置视图大小
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(finalheight, View.MeasureSpec.EXACTLY));
    }


    /**
     * The version is only stored for getTypeVersion and does not change the layout here. Both
     * fonts are loaded from assets again on every call.
     */
    public void setData(String coverPic, String name, String code, String version) {
        typeVersion = version;
        Glide.with(context).load(coverPic).apply(new RequestOptions().placeholder(R.drawable.bg_certificate_place).fallback(R.drawable.bg_certificate_place).error(R.drawable.bg_certificate_place)).into(iv_certificate);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/font_kai.ttf");
        tv_name.setTypeface(typeface);
        tv_name.setText(name);

        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/font_siyuan.otf");
        tv_code.setTypeface(type);
        tv_code.setText("证书编号：" + code);

        // Posting runs the layout step on a later pass of the message loop, after the image has
        // had a chance to be measured.
        handler.post(runnable);
    }

    private String typeVersion = "";
    public String getTypeVersion() {
        return typeVersion;
    }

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
            // While the image still reports a zero width or height, the runnable posts itself
            // again and checks on a later pass. It keeps doing so until the image has been laid
            // out.
            if (h == 0 || w == 0) {
                handler.post(this);
            } else {
                int name_text_h = 0;
                int code_h = 0;
                int name_text_size = 0;
                int code_text_size = 0;
                int code_w = 0;
                // Every value is a fixed fraction of the image width, with separate ratios for
                // tablets. On a phone with w = 1080 the name offset is 1080/1.78 = 606, the name
                // size is 1080/32 = 33, the two code layout values are 1080/7.785 = 138 and
                // 1080/0.887 = 1217, and the code size is 1080/150 = 7. Both text sizes use
                // integer division and are then applied as sp.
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
                WidgetController.setLayoutY(tv_name, name_text_h);
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, name_text_size);
                WidgetController.setLayout(tv_code, code_w, code_h);
                tv_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, code_text_size);

            }
        }
    };
}
