/*
 * Shows a dialog listing lessons whose rows can be selected for download, with a select-all
 * toggle, a download button and a button for viewing cached downloads. onCreate inflates the
 * layout, lets the window draw behind the system bars and looks up the views. setLessonList,
 * download and seeDownload dereference views assigned there, so they must run after the dialog is
 * created, which happens when it is first shown. setLessonList builds the adapter that holds the
 * row selection. onClick pushes the select-all toggle into that adapter, and judgeIsAllSelect
 * pulls the adapter's state back into the button.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.home.adapter.DIYLessonDownListAdapter;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;
import java.util.Set;

public class DIYDownloadDialog extends AppCompatDialog implements View.OnClickListener, DIYLessonDownListAdapter.onDialogItem {
    private FragmentActivity context;
    private View mDialogView;
    private View v_bottom;
    /**
     * Captured in the constructor, where Dialog already creates its window, so onCreate can style
     * it before setContentView.
     */
    private final Window window;
    private RecyclerView rv_dl_list;
    private List<LessonListBean> lessonList;
    private TextView tv_dl_allSelect,tv_dl_download,tv_dl_see_cache;
    private ImageView iv_dl_finish;
    /**
     * Null until setLessonList runs; the select-all click and the download callback both read it,
     * so the list must be set before either button is pressed.
     */
    private DIYLessonDownListAdapter lessonDownListAdapter;

    public DIYDownloadDialog(FragmentActivity context) {
        super(context,R.style.AlertDialogStyleBottom);
        this.context = context;
        window = this.getWindow();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_download_list_up_select, null);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep the default
        // cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // With the transparent bar colours below, these flags let the content extend under the
        // status and navigation bars, and the v_bottom spacer sized further down takes up room at
        // the bottom.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(mDialogView);
        tv_dl_allSelect = mDialogView.findViewById(R.id.tv_dl_allSelect);
        iv_dl_finish = mDialogView.findViewById(R.id.iv_dl_finish);
        rv_dl_list = mDialogView.findViewById(R.id.rv_dl_list);
        tv_dl_download = mDialogView.findViewById(R.id.tv_dl_download);
        tv_dl_see_cache = mDialogView.findViewById(R.id.tv_dl_see_cache);
        v_bottom = mDialogView.findViewById(R.id.v_bottom);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The WRAP_CONTENT given to the constructor is overwritten here, so the spacer's height is
        // whatever LoginUtil.getNavigationHeight returns.
        params.height = LoginUtil.getNavigationHeight(context);
        v_bottom.setLayoutParams(params);

        // onClick handles only the close and select-all ids, so the first two registrations do
        // nothing until download and seeDownload replace them.
        tv_dl_download.setOnClickListener(this);
        tv_dl_see_cache.setOnClickListener(this);
        iv_dl_finish.setOnClickListener(this);
        tv_dl_allSelect.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        //创建一个线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
//设置布局管理器
        rv_dl_list.setLayoutManager(manager);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dl_finish) {
                cancel();
        } else if (id == R.id.tv_dl_allSelect) {
                  // The button's selected flag is the only record of the toggle. If it is
                  // selected, a click clears every row and shows 全选; otherwise a click selects all
                  // rows and shows 取消.
                  if(tv_dl_allSelect.isSelected()){
                      lessonDownListAdapter.setIsAllSelect(false);
                      tv_dl_allSelect.setText("全选");
                      tv_dl_allSelect.setSelected(false);
                  }else {
                      lessonDownListAdapter.setIsAllSelect(true);
                      tv_dl_allSelect.setText("取消");
                      tv_dl_allSelect.setSelected(true);
                  }
        }
    }
    public interface onItem{
        void setOnItem(List<LessonListBean> lessonList);
    }
    public void setLessonList(List<LessonListBean> lessonList, Set<String> welfareSet, Set<String> questionSet, Set<String> workSet){
        this.lessonList=lessonList;
        // Each call builds a fresh adapter, dropping any earlier selection; the three sets are
        // handed to it as given.
        lessonDownListAdapter = new DIYLessonDownListAdapter(context, lessonList,welfareSet,questionSet,workSet);
        rv_dl_list.setAdapter(lessonDownListAdapter);
        // Registers this dialog as the adapter's onDialogItem, which is how judgeIsAllSelect gets
        // called back.
        lessonDownListAdapter.setOnItemClick(this);
    }
    public void download(onItem onItem){
        // Replaces the listener set in onCreate; the callback receives the adapter's getSelectList
        // result at click time.
        tv_dl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that NoFastClickUtils.isFastClick flags is dropped without calling back.
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                if (onItem!=null){
                    onItem.setOnItem(lessonDownListAdapter.getSelectList());
                }
            }
        });
    }
    public void seeDownload(View.OnClickListener listener){
        tv_dl_see_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                // The caller's listener runs before cancel, so it executes while the dialog is
                // still showing.
                listener.onClick(v);
                cancel();
            }
        });
    }

    @Override
    public void judgeIsAllSelect(boolean isAllSelect) {
       // Uses the same label and selected-flag pairing as onClick, so the next select-all click
       // flips whatever state the adapter reported.
       if(isAllSelect){
           tv_dl_allSelect.setText("取消");
           tv_dl_allSelect.setSelected(true);
       }else {
           tv_dl_allSelect.setText("全选");
           tv_dl_allSelect.setSelected(false);
       }
    }



}
