/*
 * A simple modal built by builder(), which inflates the layout, wires the close icon and creates
 * the Dialog. builder() must be called before any other method, because every method uses the
 * fields it sets. The care link forwards its click to a listener supplied by the caller, and the
 * dialog is closed by the icon or by closeDialog().
 */
package com.calrorio.shenlxy.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorio.shenlxy.R;

public class ApplySuccessDialog implements View.OnClickListener {
	private Context context;
	private Display display;
	private Dialog dialog;
	private LinearLayout ll_dialog;
	private TextView tv_click_care;
	private ImageView iv_close;

	public ApplySuccessDialog(Context context) {
	  this.context = context;
	  WindowManager windowManager = (WindowManager) context.getSystemService(
	    Context.WINDOW_SERVICE);
	  display = windowManager.getDefaultDisplay();
	}

	public ApplySuccessDialog builder() {
	  // 获取Dialog布局
	  View view = LayoutInflater.from(context).inflate(R.layout.sl_view_apply_success, null);

	  // 获取自定义Dialog布局中的控件
      ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
	  tv_click_care = (TextView) view.findViewById(R.id.tv_click_care);
	  iv_close = (ImageView) view.findViewById(R.id.iv_close);
	  iv_close.setOnClickListener(this);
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
  public ApplySuccessDialog setCancelable(boolean cancel) {
	  dialog.setCancelable(cancel);
	  return this;
  }

  /**
   * Must follow builder(), since tv_click_care is found there. The wrapper does not dismiss the
   * dialog, so the listener calls closeDialog() if needed. A null listener only fails when the
   * link is clicked.
   */
  public ApplySuccessDialog setOnCareOfficial(final View.OnClickListener listener){
	  tv_click_care.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		  listener.onClick(view);
		}
	  });
	  return this;
  }


  public void show() {
	  dialog.show();
  }
  public void closeDialog() {
	  dialog.dismiss();
  }

	@Override
	public void onClick(View view) {
		// Only the close icon has this class as its click listener, so this single case covers
		// every click routed here.
		switch (view.getId()){
			case R.id.iv_close:
				closeDialog();
				break;
		}

	}
}
