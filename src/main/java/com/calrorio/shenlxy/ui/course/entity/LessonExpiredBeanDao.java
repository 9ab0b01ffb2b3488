/*
 * Maps LessonExpiredBean objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable build and remove the schema. bindValues writes an
 * entity's fields into a prepared statement in column order, and readEntity turns a cursor row
 * back into an entity. Rows are keyed by the autoincrement _id: after an insert,
 * updateKeyAfterInsert writes the new row id back into the entity, and hasKey tells the base class
 * whether an entity already has one.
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
 * DAO for table "LESSON_EXPIRED_BEAN": whether each bought lesson may still be watched.
 *
 * LESSON_ID is UNIQUE, so insertOrReplace replaces the lesson's earlier row.
*/
public class LessonExpiredBeanDao extends AbstractDao<LessonExpiredBean, Long> {

    public static final String TABLENAME = "LESSON_EXPIRED_BEAN";

    /**
     * Properties of entity LessonExpiredBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column index. It must match the column order
         * in createTable and the offsets read in readEntity; changing one without the others makes
         * rows be read into the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LessonId = new Property(1, String.class, "lessonId", false, "LESSON_ID");
        public final static Property IsLookCourse = new Property(2, int.class, "isLookCourse", false, "IS_LOOK_COURSE");
    }


    public LessonExpiredBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LessonExpiredBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement becomes CREATE TABLE IF NOT EXISTS, so it
        // can run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_EXPIRED_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LESSON_ID\" TEXT UNIQUE ," + // 1: lessonId
                "\"IS_LOOK_COURSE\" INTEGER NOT NULL );"); // 2: isLookCourse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_EXPIRED_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonExpiredBean entity) {
        stmt.clearBindings();
 
        // When id is null, position 1 is left unbound and stays NULL after clearBindings, which
        // lets SQLite's AUTOINCREMENT choose the next _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
 
        // isLookCourse is a primitive int and its column is NOT NULL, so it is always bound; an
        // entity made with the no-argument constructor stores 0.
        stmt.bindLong(3, entity.getIsLookCourse());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonExpiredBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindString(2, lessonId);
        }
 
        stmt.bindLong(3, entity.getIsLookCourse());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the entity can be read
        // from any position of a wider row. A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LessonExpiredBean readEntity(Cursor cursor, int offset) {
        LessonExpiredBean entity = new LessonExpiredBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lessonId
            cursor.getInt(offset + 2) // isLookCourse
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LessonExpiredBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLessonId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsLookCourse(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LessonExpiredBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LessonExpiredBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonExpiredBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
