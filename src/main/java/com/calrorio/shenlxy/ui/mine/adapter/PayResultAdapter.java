/*
 * Lists paid lessons with their class-teacher contact. Each row shows the lesson cover and title,
 * a QR code over a background image and a WeChat id with a copy button. Binding hides the whole
 * contact block when cover, QR code and WeChat id are all empty strings, and hides only the QR
 * part or only the WeChat part when just that one is empty. Row taps pass the lesson id to the
 * onItem listener, and copy taps put the WeChat id on the clipboard; both find their item through
 * the position stored in the view tag during binding. isCanShowCover and isCanShowCode tell the
 * caller whether every item lacks a QR code or a WeChat id.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.entity.AddTeacherInfoBean;
import com.calrorio.shenlxy.utils.net.GlideLoadUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PayResultAdapter extends RecyclerView.Adapter<PayResultAdapter.Holder> {
    private List<AddTeacherInfoBean> addTeacherInfoBeans;
    private Context context;
    /**
     * Four background images, chosen per row by position % 4. For example, row 5 gives 5 % 4 = 1,
     * which is bg_code2.
     */
    private List<Integer> bgLists;
    private Random random;
    /**
     * Set once in the constructor to a value from 0 to 3. The position parameter of
     * onBindViewHolder hides this field inside that method.
     */
    private int position;
    private onItem onItem;

    /**
     * Returns true when every item's QR code equals the empty string, and also for an empty list.
     * A single non-empty code gives false.
     */
    public boolean isCanShowCover() {
        for (int i = 0; i < addTeacherInfoBeans.size(); i++) {
            if (!addTeacherInfoBeans.get(i).getAssistantQrcode().equals("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check on the WeChat id: true only when no item has one set.
     */
    public boolean isCanShowCode() {
        for (int i = 0; i < addTeacherInfoBeans.size(); i++) {
            if (!addTeacherInfoBeans.get(i).getAssistantWechat().equals("")) {
                return false;
            }
        }
        return true;
    }


    public PayResultAdapter(Context context, List<AddTeacherInfoBean> addTeacherInfoBeans) {
        this.context = context;
        this.addTeacherInfoBeans = addTeacherInfoBeans;
        bgLists = new ArrayList<>();
        bgLists.add(R.mipmap.bg_code1);
        bgLists.add(R.mipmap.bg_code2);
        bgLists.add(R.mipmap.bg_code3);
        bgLists.add(R.mipmap.bg_code4);
        random = new Random();
        position = random.nextInt(4);
    }

    public void setNewData(List<AddTeacherInfoBean> addTeacherInfoBeans) {
        this.addTeacherInfoBeans = addTeacherInfoBeans;
        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_result_list, viewGroup, false);
        return new Holder(view);
    }

    /**
     * 返回List Item Size
     */
    public int getListSize() {
        return addTeacherInfoBeans.size();
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(Holder viewHolder, int position) {
        final AddTeacherInfoBean addTeacherInfoBean = addTeacherInfoBeans.get(position);

        if (addTeacherInfoBean.getLessonCover().equals("") && addTeacherInfoBean.getAssistantQrcode().equals("") && addTeacherInfoBean.getAssistantWechat().equals("")) {
            viewHolder.ll_wechat_info.setVisibility(View.GONE);
        } else {
            viewHolder.ll_wechat_info.setVisibility(View.VISIBLE);
            // Example: QR empty and WeChat set leaves the block visible, hides the QR image and
            // its background, and shows the WeChat line.
            if (addTeacherInfoBean.getAssistantQrcode().equals("")) {//隐藏显示一张
                viewHolder.iv_wechat_teacher_code.setVisibility(View.GONE);
                viewHolder.iv_wechat_teacher_bg.setVisibility(View.GONE);
            } else {
                viewHolder.iv_wechat_teacher_code.setVisibility(View.VISIBLE);
                viewHolder.iv_wechat_teacher_bg.setVisibility(View.VISIBLE);
            }
            if (addTeacherInfoBean.getAssistantWechat().equals("")) {//隐藏显示一张
                viewHolder.rl_tv_wechat_teacher_code.setVisibility(View.GONE);
            } else {
                viewHolder.rl_tv_wechat_teacher_code.setVisibility(View.VISIBLE);
            }
        }
        //课程封面
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder_img)  //占位图
                .fallback(R.mipmap.placeholder_img)     //url为空的时候,显示的图片
                .error(R.mipmap.placeholder_img);       //图片加载失败后，显示的图片
        // The cover loads with a rounded transform of radius 20, and the same placeholder image is
        // used while loading, for a null URL and on failure.
        Glide.with(context).load(addTeacherInfoBean.getLessonCover())
                .apply(options.transform(new RoundedCorners(20)))
                .into(viewHolder.iv_cover);

        //标题
        viewHolder.tv_title.setText(addTeacherInfoBean.getLessonTitle());

        //班主任bg
        viewHolder.iv_wechat_teacher_bg.setImageResource(bgLists.get(position % bgLists.size()));
        //班主任//二维码
        GlideLoadUtils.getInstance().glideLoadImg(context, addTeacherInfoBean.getAssistantQrcode(), viewHolder.iv_wechat_teacher_code, R.mipmap.placeholder_img);
        //班主任微信号
        viewHolder.tv_wechat_teacher_code.setText("微信号：" + addTeacherInfoBean.getAssistantWechat());

        // The copy button and the row keep the bound position, and onClick reads it back, so it
        // reflects the last bind.
        viewHolder.tv_wechat_copy.setTag(position);
        viewHolder.ll_item.setTag(position);
    }


    //获取数据的数量
    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return addTeacherInfoBeans == null ? 0 : addTeacherInfoBeans.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout ll_item;
        private ImageView iv_cover;
        private TextView tv_title;
        private FrameLayout fl_wechat_head;
        private ImageView iv_wechat_teacher_bg;
        private ImageView iv_wechat_teacher_code;
        private TextView tv_wechat_teacher_code;
        private TextView tv_wechat_copy;
        private LinearLayout ll_wechat_info;
        private RelativeLayout rl_tv_wechat_teacher_code;

        public Holder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_wechat_teacher_bg = (ImageView) view.findViewById(R.id.iv_wechat_teacher_bg);
            iv_wechat_teacher_code = (ImageView) view.findViewById(R.id.iv_wechat_teacher_code);
            tv_wechat_teacher_code = (TextView) view.findViewById(R.id.tv_wechat_teacher_code);
            rl_tv_wechat_teacher_code = (RelativeLayout) view.findViewById(R.id.rl_tv_wechat_teacher_code);
            tv_wechat_copy = (TextView) view.findViewById(R.id.tv_wechat_copy);
            fl_wechat_head = (FrameLayout) view.findViewById(R.id.fl_wechat_head);
            ll_wechat_info = (LinearLayout) view.findViewById(R.id.ll_wechat_info);
            // Both views share one onClick, which tells them apart by view id.
            ll_item.setOnClickListener(this);
            tv_wechat_copy.setOnClickListener(this);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_item:
                    if (onItem == null) {
                        return;
                    }
                    // Looks the item up by the tag's position and passes its lesson id; taps are
                    // ignored until a listener is set.
                    onItem.setOnItem(addTeacherInfoBeans.get((Integer) view.getTag()).getLessonId());
                    break;
                case R.id.tv_wechat_copy:
                    //复制微信号
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copying needs no listener. It writes the WeChat id as plain text with the
                    // label "Label" and confirms with a toast.
                    ClipData clipData = ClipData.newPlainText("Label", addTeacherInfoBeans.get((Integer) view.getTag()).getAssistantWechat());
                    clipboardManager.setPrimaryClip(clipData);
                    ToastsUtils.centerToast(context, "复制成功");
                    break;
            }
        }
    }

    /***回调*/
    public interface onItem {
        /**
         * Receives the lesson id of the tapped row.
         */
        void setOnItem(String lessonId);
    }

    public void setOnItemClick(onItem listener) {
        this.onItem = listener;
    }


}
