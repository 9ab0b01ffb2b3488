/*
 * Shows the image from LoginUtil.getHead full screen in a zoomable PhotoView and closes when the
 * picture itself is tapped.
 */
package com.calrorio.shenlxy.ui.mine.activity;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.base.BaseActivity;
import com.calrorio.shenlxy.imagepreview.PhotoView;
import com.calrorio.shenlxy.imagepreview.PhotoViewAttacher;
import com.calrorio.shenlxy.utils.net.LoginUtil;

/**
 * 类描述：  LargePictureActivity 查看大图
 */
public class LargePictureActivity extends BaseActivity implements PhotoViewAttacher.OnPhotoTapListener {

    @BindView(R.id.pv_picture)
    PhotoView pvPicture;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_large_picture;
    }

    @Override
    protected void initView() {

        // The same placeholder image is used while loading, when the source is null and when
        // loading fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder_img).fallback(R.mipmap.placeholder_img).error(R.mipmap.placeholder_img);
        Glide.with(this).load(LoginUtil.getHead(this)).apply(options).into(pvPicture);

        pvPicture.setOnPhotoTapListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Any tap on the photo closes the screen; the tap coordinates are not used.
     */
    @Override
    public void onPhotoTap(View view, float v, float v1) {
        finish();
    }

    @Override
    public void onOutsidePhotoTap() {

    }

}
