/*
 * Maps M3U8Task objects to rows of the M3_U8_TASK table and back, for greenDAO's AbstractDao.
 * Properties fixes each field's ordinal, and that one number is at once the column's position in
 * createTable, its cursor offset in readEntity and, plus one, its bind index in bindValues.
 * Writing binds each non-null value into a cleared statement. Reading turns NULL text columns into
 * null and reads number columns directly. After an insert the new row id is written back into the
 * entity and becomes its key for later updates and deletes.
 */
package com.calrorio.shenlxy.download.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "M3_U8_TASK": one row per video download (see M3U8Task).
 *
 * The app keeps this table in two databases per user, "dbDownloading" + userId for unfinished
 * downloads and "dbDownloaded" + userId for finished ones; db/MyOpenHelper adds columns that older
 * schema versions lack.
*/
public class M3U8TaskDao extends AbstractDao<M3U8Task, Long> {

    /**
     * M3U8Downloader builds raw UPDATE and DELETE statements from this name, so it must stay equal
     * to the literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "M3_U8_TASK";

    /**
     * Properties of entity M3U8Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, and the ordinals run 0 to 22 in createTable's column
         * order; for example Chapter, ordinal 22, is bound at index 23 and read at offset + 22.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Speed = new Property(3, long.class, "speed", false, "SPEED");
        /**
         * A float field stored in a REAL column, so a value such as 0.1f goes in as the double
         * 0.10000000149… and comes back as 0.1f.
         */
        public final static Property Progress = new Property(4, float.class, "progress", false, "PROGRESS");
        /**
         * Kept as text rather than a number, so any query comparing sizes compares strings, not
         * byte counts.
         */
        public final static Property Size = new Property(5, String.class, "size", false, "SIZE");
        public final static Property CourseId = new Property(6, String.class, "courseId", false, "COURSE_ID");
        public final static Property VideoId = new Property(7, String.class, "videoId", false, "VIDEO_ID");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(12, String.class, "type", false, "TYPE");
        public final static Property Filesize = new Property(13, long.class, "filesize", false, "FILESIZE");
        public final static Property Bitrate = new Property(14, int.class, "bitrate", false, "BITRATE");
        public final static Property Percent = new Property(15, long.class, "percent", false, "PERCENT");
        public final static Property Total = new Property(16, long.class, "total", false, "TOTAL");
        public final static Property FileType = new Property(17, int.class, "fileType", false, "FILE_TYPE");
        public final static Property PolyvTitle = new Property(18, String.class, "polyvTitle", false, "POLYV_TITLE");
        public final static Property PolyvProgress = new Property(19, int.class, "polyvProgress", false, "POLYV_PROGRESS");
        public final static Property PolyvStatus = new Property(20, String.class, "polyvStatus", false, "POLYV_STATUS");
        public final static Property PolyvSize = new Property(21, String.class, "polyvSize", false, "POLYV_SIZE");
        public final static Property Chapter = new Property(22, String.class, "chapter", false, "CHAPTER");
    }


    public M3U8TaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, passing its cloned config that already has an identity
     * scope.
     */
    public M3U8TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing when the table is there, so it can run on
        // every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order, types and NOT NULL flags must match Properties and both bindValues
        // methods; the primitive fields get NOT NULL columns, the object fields nullable ones.
        db.execSQL("CREATE TABLE " + constraint + "\"M3_U8_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"SPEED\" INTEGER NOT NULL ," + // 3: speed
                "\"PROGRESS\" REAL NOT NULL ," + // 4: progress
                "\"SIZE\" TEXT," + // 5: size
                "\"COURSE_ID\" TEXT," + // 6: courseId
                "\"VIDEO_ID\" TEXT," + // 7: videoId
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"NAME\" TEXT," + // 9: name
                "\"TITLE\" TEXT," + // 10: title
                "\"USER_ID\" TEXT," + // 11: userId
                "\"TYPE\" TEXT," + // 12: type
                "\"FILESIZE\" INTEGER NOT NULL ," + // 13: filesize
                "\"BITRATE\" INTEGER NOT NULL ," + // 14: bitrate
                "\"PERCENT\" INTEGER NOT NULL ," + // 15: percent
                "\"TOTAL\" INTEGER NOT NULL ," + // 16: total
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 17: fileType
                "\"POLYV_TITLE\" TEXT," + // 18: polyvTitle
                "\"POLYV_PROGRESS\" INTEGER NOT NULL ," + // 19: polyvProgress
                "\"POLYV_STATUS\" TEXT," + // 20: polyvStatus
                "\"POLYV_SIZE\" TEXT," + // 21: polyvSize
                "\"CHAPTER\" TEXT);"); // 22: chapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error; either way every
        // stored download row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"M3_U8_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a statement that greenDAO may reuse; the bind indices are the
     * Properties ordinals plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, M3U8Task entity) {
        // Needed because the statement is reused: a slot skipped below for a null field would
        // otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, hence NULL, so SQLite assigns a new row id on insert, and
        // updateKeyAfterInsert stores it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        // Primitive fields are bound every time, matching their NOT NULL columns; a pending task,
        // for example, is stored with state -1.
        stmt.bindLong(3, entity.getState());
 
        stmt.bindLong(4, entity.getSpeed());
 
        // The float progress is widened to double because SQLite's REAL type is a double.
        stmt.bindDouble(5, entity.getProgress());
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(7, courseId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(8, videoId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        // filesize through fileType are primitives, so they are always bound, with 0 when unset.
        stmt.bindLong(14, entity.getFilesize());
 
        stmt.bindLong(15, entity.getBitrate());
 
        stmt.bindLong(16, entity.getPercent());
 
        stmt.bindLong(17, entity.getTotal());
 
        stmt.bindLong(18, entity.getFileType());
 
        String polyvTitle = entity.getPolyvTitle();
        if (polyvTitle != null) {
            stmt.bindString(19, polyvTitle);
        }
 
        stmt.bindLong(20, entity.getPolyvProgress());
 
        String polyvStatus = entity.getPolyvStatus();
        if (polyvStatus != null) {
            stmt.bindString(21, polyvStatus);
        }
 
        String polyvSize = entity.getPolyvSize();
        if (polyvSize != null) {
            stmt.bindString(22, polyvSize);
        }
 
        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(23, chapter);
        }
    }

    /**
     * Same binding as the method above, for the android SQLiteStatement form; any change to the
     * columns must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, M3U8Task entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        stmt.bindLong(3, entity.getState());
 
        stmt.bindLong(4, entity.getSpeed());
 
        stmt.bindDouble(5, entity.getProgress());
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(7, courseId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(8, videoId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        stmt.bindLong(14, entity.getFilesize());
 
        stmt.bindLong(15, entity.getBitrate());
 
        stmt.bindLong(16, entity.getPercent());
 
        stmt.bindLong(17, entity.getTotal());
 
        stmt.bindLong(18, entity.getFileType());
 
        String polyvTitle = entity.getPolyvTitle();
        if (polyvTitle != null) {
            stmt.bindString(19, polyvTitle);
        }
 
        stmt.bindLong(20, entity.getPolyvProgress());
 
        String polyvStatus = entity.getPolyvStatus();
        if (polyvStatus != null) {
            stmt.bindString(21, polyvStatus);
        }
 
        String polyvSize = entity.getPolyvSize();
        if (polyvSize != null) {
            stmt.bindString(22, polyvSize);
        }
 
        String chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(23, chapter);
        }
    }

    /**
     * The key is the _id column at offset + 0; offset lets a query read this table's columns when
     * they do not start at column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as a null key, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through the full-field constructor, whose argument order is the ordinal
     * order, so moving one argument would shift every following field.
     */
    @Override
    public M3U8Task readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so NULL becomes null; number columns are read
        // directly because createTable declares them NOT NULL.
        M3U8Task entity = new M3U8Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getInt(offset + 2), // state
            cursor.getLong(offset + 3), // speed
            cursor.getFloat(offset + 4), // progress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // courseId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // type
            cursor.getLong(offset + 13), // filesize
            cursor.getInt(offset + 14), // bitrate
            cursor.getLong(offset + 15), // percent
            cursor.getLong(offset + 16), // total
            cursor.getInt(offset + 17), // fileType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // polyvTitle
            cursor.getInt(offset + 19), // polyvProgress
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // polyvStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // polyvSize
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // chapter
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, as greenDAO's refresh does, overwriting every field,
     * nulls included, so nothing from the old values survives.
     */
    @Override
    public void readEntity(Cursor cursor, M3U8Task entity, int offset) {
        // Every setter is called, so a field that is null in the row replaces any value the object
        // held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setSpeed(cursor.getLong(offset + 3));
        entity.setProgress(cursor.getFloat(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFilesize(cursor.getLong(offset + 13));
        entity.setBitrate(cursor.getInt(offset + 14));
        entity.setPercent(cursor.getLong(offset + 15));
        entity.setTotal(cursor.getLong(offset + 16));
        entity.setFileType(cursor.getInt(offset + 17));
        entity.setPolyvTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPolyvProgress(cursor.getInt(offset + 19));
        entity.setPolyvStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPolyvSize(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setChapter(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /**
     * rowId is what SQLite returned for the insert; storing it makes hasKey true, so the next save
     * updates this row instead of inserting again. For example, inserting after rows 1 to 7 gives
     * id 8, and because of AUTOINCREMENT a deleted row's id is not handed out again.
     */
    @Override
    protected final Long updateKeyAfterInsert(M3U8Task entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(M3U8Task entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this expects a non-null entity; a null id means the task was never inserted.
     */
    @Override
    public boolean hasKey(M3U8Task entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao update rows and refresh entities; the table has no read-only
     * use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
