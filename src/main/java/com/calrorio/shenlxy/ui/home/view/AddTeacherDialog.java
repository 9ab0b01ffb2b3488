/*
 * Builds a popup showing a teacher's QR code and contact code, with a randomly chosen background.
 * Call builder() first, because it inflates the layout, looks up every view and fills the
 * background list; setCancelable, setTeacherCode and show all use those fields and throw
 * NullPointerException without it. Taps on the copy and "don't show" links go to a listener
 * registered with setOnItemClick. The close icon only dismisses the dialog.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.utils.net.GlideLoadUtils;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddTeacherDialog implements View.OnClickListener {
	private Context context;
	private Display display;
	private Dialog dialog;
	private LinearLayout ll_dialog;
	private TextView tv_title,tv_message,tv_teacher_code,tv_scan,tv_copy ,tv_no_show;
	private ImageView iv_teacher_code_bg,iv_teacher_code,iv_close;
    private RelativeLayout rl_tv_wechat_teacher_code;
    /**
     * Holds the four background drawables, filled in builder(). show() depends on it having
     * exactly four entries.
     */
    private List<Integer> bgLists;
	/**
	 * Stored by setTeacherCode so that a copy tap can pass it to the listener.
	 */
	private String code;
    /**
     * Random index from 0 to 3, set again on each show().
     */
    private int position; //当前显示的背景图片位置

	public AddTeacherDialog(Context context) {
	  this.context = context;
	  WindowManager windowManager = (WindowManager) context.getSystemService(
	    Context.WINDOW_SERVICE);
	  display = windowManager.getDefaultDisplay();
	}

	public AddTeacherDialog builder() {
	  // 获取Dialog布局
	  View view = LayoutInflater.from(context).inflate(R.layout.sl_view_add_teacher, null);

	  // 获取自定义Dialog布局中的控件
      ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
	  tv_title = (TextView) view.findViewById(R.id.tv_title);
	  tv_message= (TextView) view.findViewById(R.id.tv_message);
	  iv_teacher_code_bg= (ImageView) view.findViewById(R.id.iv_teacher_code_bg);
	  iv_teacher_code= (ImageView) view.findViewById(R.id.iv_teacher_code);
	  tv_teacher_code= (TextView) view.findViewById(R.id.tv_teacher_code);
	  tv_scan= (TextView) view.findViewById(R.id.tv_scan);
	  tv_copy= (TextView) view.findViewById(R.id.tv_copy);
	  tv_no_show= (TextView) view.findViewById(R.id.tv_no_show);
	  iv_close= (ImageView) view.findViewById(R.id.iv_close);
      rl_tv_wechat_teacher_code= (RelativeLayout) view.findViewById(R.id.rl_tv_wechat_teacher_code);

      // ORs the underline flag into the paint's existing flags, so bold or anti-alias settings are
      // kept.
      tv_no_show.getPaint().setFlags(tv_no_show.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
      tv_copy.setOnClickListener(this);
      tv_no_show.setOnClickListener(this);
      iv_close.setOnClickListener(this);
      bgLists=new ArrayList<>();
      bgLists.add(R.mipmap.bg_code1);
      bgLists.add(R.mipmap.bg_code2);
      bgLists.add(R.mipmap.bg_code3);
      bgLists.add(R.mipmap.bg_code4);
	  // 定义Dialog布局和参数
	  dialog = new Dialog(context, R.style.AlertDialogStyle);
	  dialog.setContentView(view);

	  // 调整dialog背景大小
	  ll_dialog.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
              FrameLayout.LayoutParams.WRAP_CONTENT));
	  return this;
	}

  /**
   * 设置是否可以点击外部和返回退出Dialog
   */
  public AddTeacherDialog setCancelable(boolean cancel) {
	  dialog.setCancelable(cancel);
	  return this;
  }

  /**
   * An empty string hides the matching views. For example, coderUrl "" hides the QR image, its
   * background and the scan hint, and code "" hides the code row. The texts and the image load
   * still run afterwards. Any null argument throws at its equals call.
   */
  public AddTeacherDialog setTeacherCode(String title, String content, String coderUrl,String code){
      this.code=code;
      if(title.equals("")){
          tv_title.setVisibility(View.GONE);
      }else {
          tv_title.setVisibility(View.VISIBLE);
      }
      if(content.equals("")){
          tv_message.setVisibility(View.GONE);
      }else {
          tv_message.setVisibility(View.VISIBLE);
      }
      if(coderUrl.equals("")){
          iv_teacher_code.setVisibility(View.GONE);
          iv_teacher_code_bg.setVisibility(View.GONE);
          tv_scan.setVisibility(View.GONE);
      }else {
          iv_teacher_code.setVisibility(View.VISIBLE);
          iv_teacher_code_bg.setVisibility(View.VISIBLE);
          tv_scan.setVisibility(View.VISIBLE);
      }
      if(code.equals("")){
          rl_tv_wechat_teacher_code.setVisibility(View.GONE);
      }else {
          rl_tv_wechat_teacher_code.setVisibility(View.VISIBLE);
      }

      tv_title.setText(title);
      tv_message.setText(content);
      GlideLoadUtils.getInstance().glideLoadImg(context,coderUrl,iv_teacher_code,R.mipmap.placeholder_img);
      tv_teacher_code.setText("微信号："+code);
      return this;
  }


  public void show() {
      Random random = new Random();
      // nextInt(4) returns 0 to 3, which matches bgLists indexes 0 to 3. If backgrounds are added
      // or removed, change this bound too.
      position= random.nextInt(4);
      iv_teacher_code_bg.setImageResource( bgLists.get(position));
      dialog.show();
  }

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_close:
                dialog.dismiss();
				break;
			// Copying ignores rapid repeat taps, does nothing without a listener, and leaves the
			// dialog open.
			case R.id.tv_copy:
              if(NoFastClickUtils.isFastClick()){return;}
              if(onItem==null){return;}
              onItem.setCopyCode(code);
				break;
			// Unlike copy, this dismisses the dialog after notifying the listener. If no listener
			// is set, the early return also skips the dismiss, so the dialog stays up.
			case R.id.tv_no_show:
                if(NoFastClickUtils.isFastClick()){return;}
                if(onItem==null){return;}
                onItem.setNoShowItem();
                dialog.dismiss();
				break;
		}
	}

    public interface  onItem{
        public void setCopyCode(String code);
        public void setNoShowItem();
    }

    /**
     * Shares its name with the nested interface; onClick checks it for null.
     */
    private  onItem onItem;
    public void setOnItemClick(onItem onItem){
        this.onItem = onItem;
    }


}
