/*
 * Static helpers that the lesson and DIY-lesson detail screens share for one outline task: finding
 * its chapter's progress, showing or hiding the file bar, asking the presenter for a live or
 * replay address by the current time, and building the intents of a text page or a materials
 * preview. Both intent builders end in putTaskExtras, so the opened screens receive the same
 * status, id and progress extras.
 */
package com.calrorio.shenlxy.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorio.shenlxy.ui.home.entity.OutLineBean;
import com.calrorio.shenlxy.ui.home.mvp.contract.IContract;
import com.calrorio.shenlxy.utils.net.LoginUtil;
import com.calrorio.shenlxy.utils.tool.TimeStampUtils;
import com.calrorio.shenlxy.utils.tool.ToastsUtils;

import java.util.List;

import static com.calrorio.shenlxy.ui.home.activity.HomeLessonPhoneDetailActivity.nz;

/** What the lesson and DIY-lesson detail screens do alike with an outline task. */
final class LessonTasks {

    private LessonTasks() {
    }

    /** A screen whose outline tab is HomeLessonPhoneDetailActivity.OutlinePageFragment. */
    interface OutlineHost {
        void attachOutlineList(RecyclerView recyclerView);
    }

    /** The chapter progress of the chapter holding task. */
    static int chapterProgressOf(List<OutLineBean> outline, OutLineBean task) {
        // Chapters are searched in order and the first whose list contains the task, by equals,
        // wins; 0 when none does or every list is null.
        for (OutLineBean bean : outline) {
            if (bean.getList() != null && bean.getList().contains(task)) {
                return bean.getChapterProgress();
            }
        }
        return 0;
    }

    /** The file bar over the player: a text task's page, or the task's materials. */
    static void showFileBar(OutLineBean task, View bar, TextView title, TextView learn) {
        if (task == null) {
            bar.setVisibility(View.GONE);
            return;
        }
        String type = nz(task.getLessonType());
        boolean hasMaterials = task.getMaterials() != null && !task.getMaterials().isEmpty();
        // "text" is checked first, so a text task with materials still shows its own title and
        // "去学习".
        if ("text".equals(type)) {
            bar.setVisibility(View.VISIBLE);
            title.setText(nz(task.getTitle()));
            learn.setText("去学习");
        } else if ("download".equals(type) || "doc".equals(type) || "ppt".equals(type) || hasMaterials) {
            bar.setVisibility(View.VISIBLE);
            // With materials the count goes into the title, e.g. three gives "本节资料（3）"; a
            // download, doc or ppt task without them shows its title.
            title.setText(hasMaterials ? "本节资料（" + task.getMaterials().size() + "）" : nz(task.getTitle()));
            learn.setText("查看资料");
        } else {
            bar.setVisibility(View.GONE);
        }
    }

    /** A live task: its replay address after the end, its live address from the start, else when it starts. */
    static void askLiveAddress(Activity activity, IContract.IPresenter presenter, OutLineBean task) {
        // A start or end of 0 turns that bound off, so a task with neither time always asks for
        // the live address.
        long now = TimeStampUtils.getLongTime();
        long start = TimeStampUtils.toLong(task.getStartTime());
        long end = TimeStampUtils.toLong(task.getEndTime());
        String token = LoginUtil.getToken(activity);
        // An end in the past asks for the replay; a start in the future only shows its time;
        // anything between asks for the live address.
        if (end > 0 && now > end) {
            presenter.lessonReplayUrl(nz(task.getWatchTime()), task.getId(), task.getActivityId(), "replay", token, task);
        } else if (start > 0 && now < start) {
            ToastsUtils.centerToast(activity, "直播尚未开始，开始时间：" + TimeStampUtils.MonDayHourMin(task.getStartTime()));
        } else {
            presenter.getLiveUrl(nz(task.getWatchTime()), task.getId(), task.getActivityId(), "live", token, task);
        }
    }

    /** The page of a text task. */
    static Intent textIntent(Context context, OutLineBean task, int progress, int chapterProgress) {
        // The media address stands in when the text link is empty, and the same string goes out as
        // both link and content; the editor falls back to "1".
        String link = nz(task.getText_link()).isEmpty() ? nz(task.getMediaUri()) : task.getText_link();
        Intent intent = new Intent(context, PictureTextActivity.class);
        intent.putExtra("intent_text_editor", nz(task.getEditor()).isEmpty() ? "1" : task.getEditor());
        intent.putExtra("intent_text_link", link);
        intent.putExtra("intent_text_content", link);
        intent.putExtra("intent_text_title", nz(task.getTitle()));
        return putTaskExtras(intent, task, progress, chapterProgress);
    }

    /** The materials of a task, or null when it has none. */
    static Intent materialsIntent(Context context, OutLineBean task, int progress, int chapterProgress) {
        // Returns null when either the PDF list or the materials are missing, so callers must
        // check before starting it.
        if (task.getPdfDownloadBeans() == null || task.getMaterials() == null || task.getMaterials().isEmpty()) {
            return null;
        }
        Intent intent = new Intent(context, PdfPreviewActivity.class);
        intent.putExtra("intent_pdf_preview", task.getPdfDownloadBeans());
        intent.putExtra("intent_title", nz(task.getTitle()));
        return putTaskExtras(intent, task, progress, chapterProgress);
    }

    /**
     * Both builders share these five extras, so the opened screens can report learning status and
     * progress for the same task.
     */
    private static Intent putTaskExtras(Intent intent, OutLineBean task, int progress, int chapterProgress) {
        intent.putExtra("intent_learn_status", nz(task.getTaskStatus()));
        intent.putExtra("intent_taskId", task.getId());
        intent.putExtra("intent_activityId", task.getActivityId());
        intent.putExtra("intent_learn_progress", progress);
        intent.putExtra("intent_chapter_progress", chapterProgress);
        return intent;
    }
}
