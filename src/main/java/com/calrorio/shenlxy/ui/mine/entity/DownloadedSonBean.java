/*
 * Describes one downloaded video within a chapter (title, size, id, media URI, type, cover, course
 * title, and selection and task flags) and orders videos by the chapter-section number at the
 * front of the title. compareTo splits each title at the full-width colon, reads one or two digit
 * groups before it through isNumeric, and compares the resulting pairs. Sorting therefore puts
 * "2-9：…" before "2-10：…", where plain string order would not.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadedSonBean implements Comparable<DownloadedSonBean> {
    //章节下的视频名
    private String title;
    //视频大小
    private String size;
    //视频id
    private String videoId;
    //视频Uri
    private String mediaUri;
    //视频类型
    private String videoType;
    //是否选中
    private boolean isSelect;

    private String cover;

    private String courseTitle;

    private boolean taskDeadline;

    private boolean isLookTask;

    public DownloadedSonBean() {
    }

    /**
     * Leaves taskDeadline and isLookTask at false; they are set only through their setters.
     */
    public DownloadedSonBean(String title, String size, String videoId, String mediaUri, String videoType, boolean isSelect, String cover, String courseTitle) {
        this.title = title;
        this.size = size;
        this.videoId = videoId;
        this.mediaUri = mediaUri;
        this.videoType = videoType;
        this.isSelect = isSelect;
        this.cover = cover;
        this.courseTitle = courseTitle;
    }

    public boolean isLookTask() {
        return isLookTask;
    }

    public void setLookTask(boolean lookTask) {
        isLookTask = lookTask;
    }

    public boolean isTaskDeadline() {
        return taskDeadline;
    }

    public void setTaskDeadline(boolean taskDeadline) {
        this.taskDeadline = taskDeadline;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Title "3-12：Intro" sorts as (3, 12) and "5：Intro" as (5, 0). Titles without "：" or without a
     * numeric prefix count as (0, 0). Returns 1 when this pair is greater, 0 when the pairs are
     * equal, and -1 otherwise.
     */
    @Override
    public int compareTo(DownloadedSonBean o) {
        // Splits on the full-width colon only, so an ASCII colon as in "1:Intro" gives a
        // one-element array and the title counts as (0, 0).
        String[] ts = getTitle().split("：");
        String[] os = o.getTitle().split("：");
        // Each part defaults to 0 and stays 0 whenever its piece is missing or not all digits.
        int thisTitleFirst = 0, thisTitleSecond = 0, anotherTitleFirst = 0, anotherTitleSecond = 0;
        //存在：时取其前面的序号，有-的按两段解析，无-的按一段解析，其余情况均为0
        if (ts != null && ts.length > 1) {
            if (ts[0].contains("-")) {
                String thisTitleArray[] = ts[0].split("-");
                // A dangling dash such as "3-：Intro" splits to ["3"], so even the first number is
                // dropped and the pair is (0, 0), unlike "3：Intro", which gives (3, 0).
                if (thisTitleArray.length > 1) {
                    // Each half is checked separately, so "a-7：x" yields (0, 7).
                    if (isNumeric(thisTitleArray[0])) {
                        thisTitleFirst = Integer.parseInt(thisTitleArray[0]);
                    }
                    if (isNumeric(thisTitleArray[1])) {
                        thisTitleSecond = Integer.parseInt(thisTitleArray[1]);
                    }
                }
            } else if (isNumeric(ts[0])) {
                thisTitleFirst = Integer.parseInt(ts[0]);
            }
        }
        //同上
        if (os != null && os.length > 1) {
            if (os[0].contains("-")) {
                String anotherTitleArray[] = os[0].split("-");
                if (anotherTitleArray.length > 1) {
                    if (isNumeric(anotherTitleArray[0])) {
                        anotherTitleFirst = Integer.parseInt(anotherTitleArray[0]);
                    }
                    if (isNumeric(anotherTitleArray[1])) {
                        anotherTitleSecond = Integer.parseInt(anotherTitleArray[1]);
                    }
                }
            } else if (isNumeric(os[0])) {
                anotherTitleFirst = Integer.parseInt(os[0]);
            }
        }

        // Compares first numbers, then second numbers; for example, (2, 9) against (2, 10) falls
        // through to -1.
        if (thisTitleFirst > anotherTitleFirst) {
            return 1;
        } else if (thisTitleFirst == anotherTitleFirst && thisTitleSecond > anotherTitleSecond) {
            return 1;
        } else if (thisTitleFirst == anotherTitleFirst && thisTitleSecond == anotherTitleSecond) {
            return 0;
        }
        return -1;
    }

    /**
     * Accepts only a whole string of ASCII digits: "", "+3" and "3.5" are false. The pattern is
     * compiled anew on each call.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
