package com.calrorio.shenlxy.download.entity;

import com.calrorio.shenlxy.download.utils.MUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One video download, stored in table M3_U8_TASK (see M3U8TaskDao). The same entity serves both
 * kinds of download:
 * <ul>
 * <li>m3u8 ("qcloud") videos fetched by M3U8Downloader: url is the playlist address, size the total
 * bytes as decimal text, progress a 0..1 fraction, speed bytes per second, state one of the STATE_
 * codes below;</li>
 * <li>"polyv" videos fetched by the video SDK: url is the video id, bitrate and fileType pick the
 * file, percent the bytes done and total the bytes in all.</li>
 * </ul>
 * The polyv* fields carry a progress notice (title, percent, status text, "done/total" text) posted
 * on the event bus; select is the list screens' checkbox and is not stored.
 * <p>
 * Two tasks are equal when they name the same video: the same video id, or the same url when
 * neither has a video id.
 */
@Entity
public class M3U8Task {

    /** Queued behind the running download. */
    public static final int STATE_PENDING = -1;
    /** Known but never started. */
    public static final int STATE_DEFAULT = 0;
    /** Fetching the playlist. */
    public static final int STATE_PREPARE = 1;
    /** Fetching segments. */
    public static final int STATE_DOWNLOADING = 2;
    /** Every segment and the local playlist are on disk. */
    public static final int STATE_SUCCESS = 3;
    /** Stopped by an error; starting it again resumes. */
    public static final int STATE_ERROR = 4;
    /** Paused by the user or by the network rules. */
    public static final int STATE_PAUSE = 5;
    /** Stopped because the storage is full. */
    public static final int STATE_ENOSPC = 6;

    @Id(autoincrement = true)
    private Long id;

    private String url;
    private int state;
    private long speed;
    private float progress;
    private String size;
    private String courseId;
    private String videoId;
    private String imageUrl;
    private String name;
    private String title;
    private String userId;
    private String type;
    private long filesize;
    private int bitrate;
    private long percent;
    private long total;
    private int fileType;
    private String polyvTitle;
    private int polyvProgress;
    private String polyvStatus;
    private String polyvSize;
    private String chapter;

    @Transient
    private boolean select;

    public M3U8Task(Long id, String url, int state, long speed, float progress, String size,
                    String courseId, String videoId, String imageUrl, String name, String title,
                    String userId, String type, long filesize, int bitrate, long percent, long total,
                    int fileType, String polyvTitle, int polyvProgress, String polyvStatus,
                    String polyvSize, String chapter) {
        this.id = id;
        this.url = url;
        this.state = state;
        this.speed = speed;
        this.progress = progress;
        this.size = size;
        this.courseId = courseId;
        this.videoId = videoId;
        this.imageUrl = imageUrl;
        this.name = name;
        this.title = title;
        this.userId = userId;
        this.type = type;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.percent = percent;
        this.total = total;
        this.fileType = fileType;
        this.polyvTitle = polyvTitle;
        this.polyvProgress = polyvProgress;
        this.polyvStatus = polyvStatus;
        this.polyvSize = polyvSize;
        this.chapter = chapter;
    }

    public M3U8Task() {
    }

    /**
     * An m3u8 download as the download dialogs and the downloading list create it.
     *
     * @param type     the video source ("qcloud" and the like)
     * @param name     the course name
     * @param title    the video's title
     * @param size     total bytes as decimal text ("0" until known)
     * @param progress done fraction, 0..1
     * @param state    one of the STATE_ codes
     */
    public M3U8Task(String type, String courseId, String videoId, String imageUrl, String name,
                    String url, String title, String size, float progress, int state, String chapter) {
        this.type = type;
        this.courseId = courseId;
        this.videoId = videoId;
        this.imageUrl = imageUrl;
        this.name = name;
        this.url = url;
        this.title = title;
        this.size = size;
        this.progress = progress;
        this.state = state;
        this.chapter = chapter;
    }

    /**
     * A video-SDK ("polyv") download of one user.
     *
     * @param url     the video id
     * @param total   total bytes (0 until known)
     * @param bitrate the bitrate the file is fetched in
     */
    public M3U8Task(String type, String userId, String courseId, String videoId, String imageUrl,
                    String name, String url, String title, long total, int bitrate, String chapter) {
        this.type = type;
        this.userId = userId;
        this.courseId = courseId;
        this.videoId = videoId;
        this.imageUrl = imageUrl;
        this.name = name;
        this.url = url;
        this.title = title;
        this.total = total;
        this.bitrate = bitrate;
        this.chapter = chapter;
    }

    /**
     * A progress notice for the event bus.
     *
     * @param polyvTitle    the video's title
     * @param polyvProgress percent done, 0..100
     * @param polyvStatus   status text
     * @param polyvSize     "done/total" size text
     */
    public M3U8Task(String polyvTitle, int polyvProgress, String polyvStatus, String polyvSize) {
        this.polyvTitle = polyvTitle;
        this.polyvProgress = polyvProgress;
        this.polyvStatus = polyvStatus;
        this.polyvSize = polyvSize;
    }

    /** The speed as text, e.g. "1.5 MB/s". */
    public String getFormatSpeed() {
        return MUtils.formatFileSize(speed) + "/s";
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSpeed() {
        return this.speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getSize() {
        return this.size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getFilesize() {
        return this.filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getPercent() {
        return this.percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return this.total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPolyvTitle() {
        return this.polyvTitle;
    }

    public void setPolyvTitle(String polyvTitle) {
        this.polyvTitle = polyvTitle;
    }

    public int getPolyvProgress() {
        return this.polyvProgress;
    }

    public void setPolyvProgress(int polyvProgress) {
        this.polyvProgress = polyvProgress;
    }

    public String getPolyvStatus() {
        return this.polyvStatus;
    }

    public void setPolyvStatus(String polyvStatus) {
        this.polyvStatus = polyvStatus;
    }

    public String getPolyvSize() {
        return this.polyvSize;
    }

    public void setPolyvSize(String polyvSize) {
        this.polyvSize = polyvSize;
    }

    public String getChapter() {
        return this.chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof M3U8Task)) return false;
        M3U8Task other = (M3U8Task) o;
        if (videoId != null || other.videoId != null) {
            return videoId != null && videoId.equals(other.videoId);
        }
        return url != null && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        if (videoId != null) return videoId.hashCode();
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return "M3U8Task{videoId=" + videoId + ", url=" + url + ", state=" + state
                + ", progress=" + progress + ", size=" + size + "}";
    }
}
