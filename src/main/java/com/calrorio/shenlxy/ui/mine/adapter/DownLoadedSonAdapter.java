/*
 * Lists the sorted downloaded videos of one chapter with title and formatted size. Outside edit
 * mode, a tap checks the lesson's unlock and deadline flags in the local database. When playback
 * is allowed, the tap opens PlayActivity with the remote media URI for polyv videos or the local
 * M3U8 path for others. In edit mode a tap toggles the video's select flag and reports the new
 * state to the listener, which the chapter adapter forwards upward.
 */
package com.calrorio.shenlxy.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.download.listener.M3U8Downloader;
import com.calrorio.shenlxy.download.utils.MUtils;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBean;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBeanDao;
import com.calrorio.shenlxy.ui.mine.activity.PlayActivity;
import com.calrorio.shenlxy.ui.mine.entity.DownloadedSonBean;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DownLoadedSonAdapter extends RecyclerView.Adapter<DownLoadedSonAdapter.Holder> {
    private Context context;
    private List<DownloadedSonBean> mList;
    private boolean isEdit;
    private LessonTaskExpiredBeanDao dao;

    private onItem onItem;

    /**
     * Sorts the given list in place by DownloadedSonBean's natural order, so the caller's list,
     * and the chapter bean holding it, is reordered too.
     */
    public DownLoadedSonAdapter(Context context, List<DownloadedSonBean> mList, boolean isEdit, LessonTaskExpiredBeanDao dao) {
        this.context = context;
        this.mList = mList;
        this.dao = dao;
        //排序
        Collections.sort(mList);
        this.isEdit = isEdit;
    }

    /**
     * Sorts in place like the constructor, then redraws every row.
     */
    public void setNewData(List<DownloadedSonBean> mList, boolean isEdit, LessonTaskExpiredBeanDao dao) {
        this.mList = mList;
        this.isEdit = isEdit;
        this.dao = dao;
        //排序
        Collections.sort(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loaded_son_info, parent, false);
        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadedSonBean model = mList.get(position);
        holder.tv_title.setText(model.getTitle());
        // getSize is parsed with Long.parseLong, so it must be a plain decimal integer string.
        holder.tv_size.setText(MUtils.formatFileSize(Long.parseLong(model.getSize())));
        if (isEdit == false) {
            holder.iv_check.setVisibility(View.GONE);
        } else {
            holder.iv_check.setVisibility(View.VISIBLE);
            if (model.isSelect()) {
                holder.iv_check.setSelected(true);
            } else {
                holder.iv_check.setSelected(false);
            }
        }
        holder.rl_item_list.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rl_item_list;
        private ImageView iv_check;
        private TextView tv_title;
        private TextView tv_size;

        public Holder(@NonNull View itemView) {
            super(itemView);
            rl_item_list = (RelativeLayout) itemView.findViewById(R.id.rl_item_list);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);

            rl_item_list.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps that arrive while the holder has no valid position, for example after
            // its item was removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            DownloadedSonBean model = mList.get(getAdapterPosition());
            if (isEdit == false) {
                // Only a result of 1 opens playback. A result of 0 has already shown a toast, and
                // -1, for a video with no expiry record, does nothing.
                if (selectLessonIsExpired(model.getVideoId()) == 1) {
                    if (model.getVideoType().equals("polyv")) {
                        //保利威跳转
                        Intent intent = new Intent(context, PlayActivity.class);
                        intent.putExtra("intent_title", model.getTitle());
                        intent.putExtra("intent_videoType", model.getVideoType());
                        intent.putExtra("intent_playUrl", model.getMediaUri());
                        intent.putExtra("intent_cover", model.getCover());
                        intent.putExtra("intent_courseName", model.getCourseTitle());
                        context.startActivity(intent);
                    } else {
                        // Non-polyv videos play from the local M3U8 file, so its existence is
                        // checked first and a toast is shown if it is gone.
                        boolean isExist = M3U8Downloader.getInstance().checkM3U8IsExist(model.getMediaUri(), model.getVideoId());
                        if (isExist) {
                            //M3U8本地文件跳转
                            Intent intent = new Intent(context, PlayActivity.class);
                            intent.putExtra("intent_title", model.getTitle());
                            intent.putExtra("intent_videoType", model.getVideoType());
                            intent.putExtra("intent_playUrl", M3U8Downloader.getInstance().getM3U8Path(model.getMediaUri(), model.getVideoId()));
                            intent.putExtra("intent_cover", model.getCover());
                            intent.putExtra("intent_courseName", model.getCourseTitle());
                            context.startActivity(intent);
                        } else {
                            ToastsUtils.centerToast(context, "此视频可能已被清理");
                        }
                    }
                }
            } else {
                //勾选模式
                if (model.isSelect()) {
                    model.setSelect(false);
                } else {
                    model.setSelect(true);
                }
                // The flag is toggled first, so the listener receives the new state. The whole
                // list is then redrawn.
                if (onItem != null) {
                    onItem.setOnItem(model.isSelect());
                }
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClick(onItem onItem) {
        this.onItem = onItem;
    }


    /**
     * 课程是否过期
     */
    public int selectLessonIsExpired(String taskId) {
        // Returns 1 when there is no DAO or the lesson is unlocked and within its deadline, and -1
        // when no record matches the task id. It returns 0, after a toast, when the lesson is
        // locked or past its deadline. For example, a record with isLookTask true but taskDeadline
        // false gives 0 with the deadline toast.
        int flag = 1;//1默认为没过期
        if (dao == null) {
            return flag;
        }
        QueryBuilder<LessonTaskExpiredBean> builder = dao.queryBuilder()
                .where(LessonTaskExpiredBeanDao.Properties.TaskId.eq(taskId));//查询
        // The query runs here to count rows and runs again in unique to fetch the record.
        if (builder.list().size() <= 0) {
            return -1;
        }


        LessonTaskExpiredBean lessonTaskExpiredBean = builder.unique();
        boolean lookTask = lessonTaskExpiredBean.getIsLookTask();
        boolean taskDeadline = lessonTaskExpiredBean.getTaskDeadline();

        // The unlock flag is checked before the deadline, so a locked lesson shows only the unlock
        // message even when it is also past its deadline.
        if (!lookTask) {
            flag = 0;
            ToastsUtils.centerToast(context, "请先登录示例官网进行解锁任务，\n解锁任务后可正常观看");
            return flag;
        }

        if (!taskDeadline) {
            flag = 0;
            ToastsUtils.centerToast(context, "已过任务的有效期，目前暂不能观看/缓存课程");
            return flag;
        }
        return flag;
    }

    public interface onItem {
        void setOnItem(boolean isSelect);
    }
}
