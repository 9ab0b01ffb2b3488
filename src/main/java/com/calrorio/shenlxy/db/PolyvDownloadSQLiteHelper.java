/*
 * Stores queued video downloads in a one-table SQLite database behind a single shared instance.
 * where() keys each row by user, vid, bitrate and file type: insert uses it to skip duplicates,
 * and update, delete and isAdd use it to find the row. query turns rows back into M3U8Task objects
 * by the positions in COLUMNS. Every public method is synchronized on the instance, so calls from
 * different threads run one at a time.
 */
package com.calrorio.shenlxy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrorio.shenlxy.download.entity.M3U8Task;

import java.util.LinkedList;
import java.util.List;

/**
 * The video-SDK ("polyv") downloads that are queued or running, one row per user and video file
 * (video id, bitrate, file type), with the bytes done and the bytes in all. The downloading list
 * reads it; a finished download leaves it for the per-user downloaded table.
 * <p>
 * The tasks it returns carry no database id, so they can be inserted into the greenDAO tables as
 * new rows.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "polyv_download.db";
    /**
     * Raising this runs onUpgrade, which drops every queued row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "polyv_download";

    private static final String C_ID = "_id";
    private static final String C_USER_ID = "user_id";
    private static final String C_TYPE = "type";
    private static final String C_COURSE_ID = "course_id";
    private static final String C_VIDEO_ID = "video_id";
    private static final String C_IMAGE_URL = "image_url";
    private static final String C_NAME = "name";
    private static final String C_VID = "vid";
    private static final String C_TITLE = "title";
    private static final String C_BITRATE = "bitrate";
    private static final String C_FILE_TYPE = "file_type";
    private static final String C_PERCENT = "percent";
    private static final String C_TOTAL = "total";
    private static final String C_CHAPTER = "chapter";

    /**
     * query reads the cursor by position in this array (0 is type, 12 is chapter), so adding or
     * reordering entries means changing the indexes there; _id is left out.
     */
    private static final String[] COLUMNS = {C_TYPE, C_USER_ID, C_COURSE_ID, C_VIDEO_ID, C_IMAGE_URL,
            C_NAME, C_VID, C_TITLE, C_BITRATE, C_FILE_TYPE, C_PERCENT, C_TOTAL, C_CHAPTER};

    private static PolyvDownloadSQLiteHelper instance;

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            // The singleton holds the application context, not the component that called first.
            instance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vid is NOT NULL, which matches insert skipping tasks without a url, since the url is
        // stored in vid; the integer columns default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + C_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + C_USER_ID + " TEXT, "
                + C_TYPE + " TEXT, "
                + C_COURSE_ID + " TEXT, "
                + C_VIDEO_ID + " TEXT, "
                + C_IMAGE_URL + " TEXT, "
                + C_NAME + " TEXT, "
                + C_VID + " TEXT NOT NULL, "
                + C_TITLE + " TEXT, "
                + C_BITRATE + " INTEGER NOT NULL DEFAULT 0, "
                + C_FILE_TYPE + " INTEGER NOT NULL DEFAULT 0, "
                + C_PERCENT + " INTEGER NOT NULL DEFAULT 0, "
                + C_TOTAL + " INTEGER NOT NULL DEFAULT 0, "
                + C_CHAPTER + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Adds each task that is not queued yet (see {@link #isAdd}). */
    public synchronized void insert(List<M3U8Task> tasks) {
        SQLiteDatabase db = getWritableDatabase();
        // The whole batch is one transaction: the rows commit together, and an exception before
        // setTransactionSuccessful rolls all of them back. exists runs on the same connection, so
        // a task listed twice in the batch is inserted only once.
        db.beginTransaction();
        try {
            for (M3U8Task task : tasks) {
                if (task == null || task.getUrl() == null || exists(db, task)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(C_TYPE, task.getType());
                values.put(C_USER_ID, task.getUserId());
                values.put(C_COURSE_ID, task.getCourseId());
                values.put(C_VIDEO_ID, task.getVideoId());
                values.put(C_IMAGE_URL, task.getImageUrl());
                values.put(C_NAME, task.getName());
                values.put(C_VID, task.getUrl());
                values.put(C_TITLE, task.getTitle());
                values.put(C_BITRATE, task.getBitrate());
                values.put(C_FILE_TYPE, task.getFileType());
                values.put(C_PERCENT, task.getPercent());
                values.put(C_TOTAL, task.getTotal());
                values.put(C_CHAPTER, task.getChapter());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Whether this user's download of the same video file is already queued. */
    public synchronized boolean isAdd(M3U8Task task) {
        return exists(getReadableDatabase(), task);
    }

    /** Stores the bytes done and the bytes in all of the task's download. */
    public synchronized void update(M3U8Task task, long current, long total) {
        ContentValues values = new ContentValues();
        // Every row matching the key is changed; if none matches, nothing is written and no row is
        // created.
        values.put(C_PERCENT, current);
        values.put(C_TOTAL, total);
        Where where = where(task);
        getWritableDatabase().update(TABLE, values, where.clause, where.args);
    }

    /** Removes the task's download from the queue (the file itself stays). */
    public synchronized void delete(M3U8Task task) {
        Where where = where(task);
        getWritableDatabase().delete(TABLE, where.clause, where.args);
    }

    /** One user's queued downloads, oldest first. */
    public synchronized LinkedList<M3U8Task> getAll(String userId) {
        if (userId == null) {
            // SQL "= ?" never matches NULL, so rows without a user need IS NULL.
            return query(C_USER_ID + " IS NULL", null);
        }
        return query(C_USER_ID + " = ?", new String[]{userId});
    }

    /** Every user's queued downloads, oldest first. */
    public synchronized LinkedList<M3U8Task> getAllDelete() {
        return query(null, null);
    }

    private LinkedList<M3U8Task> query(String selection, String[] args) {
        LinkedList<M3U8Task> result = new LinkedList<>();
        // AUTOINCREMENT ids grow with each insert, so ascending _id is insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, C_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                // The constructor gets columns 0 to 7 in order, then total (11), bitrate (8) and
                // chapter (12); file type and percent are set afterwards.
                M3U8Task task = new M3U8Task(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getLong(11), cursor.getInt(8), cursor.getString(12));
                task.setFileType(cursor.getInt(9));
                task.setPercent(cursor.getLong(10));
                result.add(task);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private boolean exists(SQLiteDatabase db, M3U8Task task) {
        Where where = where(task);
        // A limit of "1" is enough, since only existence matters.
        Cursor cursor = db.query(TABLE, new String[]{C_ID}, where.clause, where.args, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Matches the task's video file (vid, bitrate, file type) of the task's user. */
    private static Where where(M3U8Task task) {
        String vid = task.getUrl() == null ? "" : task.getUrl();
        // Bitrate and file type are bound as text; SQLite applies the INTEGER affinity of those
        // columns, so "0" matches a stored 0.
        String bitrate = String.valueOf(task.getBitrate());
        String fileType = String.valueOf(task.getFileType());
        // A null user needs IS NULL and three arguments; otherwise the user id is the fourth
        // argument.
        if (task.getUserId() == null) {
            return new Where(C_VID + " = ? AND " + C_BITRATE + " = ? AND " + C_FILE_TYPE + " = ? AND "
                    + C_USER_ID + " IS NULL", new String[]{vid, bitrate, fileType});
        }
        return new Where(C_VID + " = ? AND " + C_BITRATE + " = ? AND " + C_FILE_TYPE + " = ? AND "
                + C_USER_ID + " = ?", new String[]{vid, bitrate, fileType, task.getUserId()});
    }

    /**
     * Keeps a clause and its arguments together, so the same key serves exists, update and delete.
     */
    private static final class Where {
        final String clause;
        final String[] args;

        Where(String clause, String[] args) {
            this.clause = clause;
            this.args = args;
        }
    }
}
