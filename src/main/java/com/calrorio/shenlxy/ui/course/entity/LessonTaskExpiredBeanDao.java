/*
 * Maps LessonTaskExpiredBean objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao. SQLite has no boolean type, so bindValues stores each of the two flags as INTEGER 1
 * or 0, and readEntity turns any non-zero value back into true. Rows are keyed by the
 * autoincrement _id, which updateKeyAfterInsert copies into the entity after an insert. hasKey and
 * getKey let the base class tell new entities apart from stored ones.
 */
package com.calrorio.shenlxy.ui.course.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrorio.shenlxy.download.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LESSON_TASK_EXPIRED_BEAN": the unlock and validity flags of each task (video).
 *
 * TASK_ID is UNIQUE, so insertOrReplace replaces the task's earlier row.
*/
public class LessonTaskExpiredBeanDao extends AbstractDao<LessonTaskExpiredBean, Long> {

    public static final String TABLENAME = "LESSON_TASK_EXPIRED_BEAN";

    /**
     * Properties of entity LessonTaskExpiredBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property IsLookTask = new Property(2, boolean.class, "isLookTask", false, "IS_LOOK_TASK");
        /**
         * Indices 0 to 3 must stay in step with the column order in createTable, the bind
         * positions (index plus one) and the cursor offsets in readEntity.
         */
        public final static Property TaskDeadline = new Property(3, boolean.class, "taskDeadline", false, "TASK_DEADLINE");
    }


    public LessonTaskExpiredBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonTaskExpiredBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both flag columns are NOT NULL, matching the primitive booleans they hold. TASK_ID may
        // be NULL, and SQLite's UNIQUE constraint allows several rows with NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_TASK_EXPIRED_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" TEXT UNIQUE ," + // 1: taskId
                "\"IS_LOOK_TASK\" INTEGER NOT NULL ," + // 2: isLookTask
                "\"TASK_DEADLINE\" INTEGER NOT NULL );"); // 3: taskDeadline
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_TASK_EXPIRED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonTaskExpiredBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL after clearBindings, so the database assigns the
        // next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        // Bind positions are the Property index plus one, because statement parameters count from
        // 1; for example, isLookTask (index 2) goes to position 3. A true flag is written as 1 and
        // false as 0.
        stmt.bindLong(3, entity.getIsLookTask() ? 1L: 0L);
 
        stmt.bindLong(4, entity.getTaskDeadline() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonTaskExpiredBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        stmt.bindLong(3, entity.getIsLookTask() ? 1L: 0L);
 
        stmt.bindLong(4, entity.getTaskDeadline() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonTaskExpiredBean readEntity(Cursor cursor, int offset) {
        LessonTaskExpiredBean entity = new LessonTaskExpiredBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.getShort(offset + 2) != 0, // isLookTask
            cursor.getShort(offset + 3) != 0 // taskDeadline
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonTaskExpiredBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsLookTask(cursor.getShort(offset + 2) != 0);
        entity.setTaskDeadline(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonTaskExpiredBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonTaskExpiredBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonTaskExpiredBean entity) {
        // Unlike getKey, this method has no null check, so a null entity throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
