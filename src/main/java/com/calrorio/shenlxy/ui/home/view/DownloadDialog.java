/*
 * Presents a dialog listing lessons for download, backed by a LessonDownListAdapter that keeps the
 * row selection, with select-all, download and view-cache buttons. The views exist only after
 * onCreate has run, which happens the first time the dialog is shown. setLessonList, download and
 * seeDownload therefore belong after that point. The select-all button and the adapter stay in
 * step both ways: onClick sends the toggle to the adapter, and the adapter reports back through
 * judgeIsAllSelect.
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
import com.calrorio.shenlxy.ui.home.adapter.LessonDownListAdapter;
import com.calrorio.shenlxy.ui.home.entity.LessonListBean;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.NoFastClickUtils;

import java.util.List;
import java.util.Set;

public class DownloadDialog extends AppCompatDialog implements View.OnClickListener, LessonDownListAdapter.onDialogItem {
    private FragmentActivity context;
    private View mDialogView;
    private View v_bottom;
    /**
     * Taken from the dialog in the constructor; Dialog has created its window by then, so it is
     * non-null when onCreate styles it.
     */
    private Window window;
    private RecyclerView rv_dl_list;
    private List<LessonListBean>  lessonList;
    private TextView tv_dl_allSelect,tv_dl_download,tv_dl_see_cache;
    private ImageView iv_dl_finish;
    /**
     * Assigned only by setLessonList; before that, the select-all and download handlers would
     * dereference null.
     */
    private LessonDownListAdapter lessonDownListAdapter;
    public DownloadDialog(FragmentActivity context) {
        super(context, R.style.AlertDialogStyleBottom);
        this.context = context;
        window = this.getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_download_list_up_select, null);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout mode field was added in API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        // Layout-fullscreen and hide-navigation flags plus transparent bars let content draw under
        // both system bars.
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
        // Replaces the WRAP_CONTENT height, so the spacer at the bottom takes its height from
        // LoginUtil.getNavigationHeight.
        params.height = LoginUtil.getNavigationHeight(context);
        v_bottom.setLayoutParams(params);

        // The download and view-cache ids fall through onClick without effect; their real handlers
        // come from download and seeDownload.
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
    public void setLessonList(List<LessonListBean> lessonList, Set<String> welfareSet, Set<String> questionSet, Set<String> workSet){
        this.lessonList=lessonList;
        // A new adapter on every call, so calling again resets the selection to whatever the new
        // adapter starts with.
        lessonDownListAdapter = new LessonDownListAdapter(context, lessonList,welfareSet,questionSet,workSet);
        rv_dl_list.setAdapter(lessonDownListAdapter);
        // Lets the adapter call judgeIsAllSelect on this dialog.
        lessonDownListAdapter.setOnItemClick(this);
    }
    public interface onItem{
        void setOnItem(List<LessonListBean> lessonList);
    }
    public void download(onItem onItem){
        // Overrides the onCreate registration; the selection is read from the adapter when tapped,
        // not when download is called.
        tv_dl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoFastClickUtils.isFastClick flags are ignored.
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
                // The listener is invoked before cancel, while the dialog is still up.
                listener.onClick(v);
                cancel();
            }
        });
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_dl_finish) {
                cancel();
        } else if (id == R.id.tv_dl_allSelect) {
                // Selected state means all rows are chosen: clicking then deselects all and shows
                // 全选, otherwise it selects all and shows 取消.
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

    @Override
    public void judgeIsAllSelect(boolean isAllSelect) {
        // Mirrors the label and selected flag that onClick would set, so the toggle matches the
        // adapter's reported state.
        if(isAllSelect){
            tv_dl_allSelect.setText("取消");
            tv_dl_allSelect.setSelected(true);
        }else {
            tv_dl_allSelect.setText("全选");
            tv_dl_allSelect.setSelected(false);
        }
    }

}
