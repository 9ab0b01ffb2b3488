/*
 * Maps VersionBean objects to the VERSION_BEAN table through greenDAO's AbstractDao, keyed by a
 * Long id. The Properties ordinals, the column order in createTable, the 1-based bind indexes in
 * both bindValues overloads and the cursor offsets in readKey and readEntity all follow one order
 * (id, versionCode, isCanUpdate), so adding or moving a column means changing every one of them
 * together.
 */
package com.calrorio.shenlxy.ui.mine.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrorio.shenlxy.download.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VersionBeanDao extends AbstractDao<VersionBean, Long> {

    public static final String TABLENAME = "VERSION_BEAN";

    //字段介绍
    public static class Properties {

        /**
         * Ordinal 0 is the primary key mapped to the _id column; each ordinal plus one is the
         * statement bind index used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionCode = new Property(1, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property IsCanUpdate = new Property(2, int.class, "isCanUpdate", false, "IS_CAN_UPDATE");
    }

    public VersionBeanDao(DaoConfig config) {
        super(config);
    }

    public VersionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
     * existing table does nothing instead of raising an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        //创建表
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION_CODE\" TEXT," + // 1: versionCode
                "\"IS_CAN_UPDATE\" INTEGER NOT NULL );"); // 2: isCanUpdate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        //删除表
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionBean entity) {
        // Clearing first matters because null fields are skipped; without it a reused statement
        // would keep the previous entity's id or versionCode.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so goes in as NULL, letting the AUTOINCREMENT primary
            // key choose the row id.
            stmt.bindLong(1, id);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(2, versionCode);
        }
        // isCanUpdate is an int and its column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getIsCanUpdate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(2, versionCode);
        }
        stmt.bindLong(3, entity.getIsCanUpdate());
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VersionBean readEntity(Cursor cursor, int offset) {
        VersionBean tableOfVideo = new VersionBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // versionCode
                cursor.getInt(offset + 2) // isCanUpdate
        );
        return tableOfVideo;
    }

    @Override
    public void readEntity(Cursor cursor, VersionBean entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsCanUpdate(cursor.getInt(offset + 2));
    }


    @Override
    protected final Long updateKeyAfterInsert(VersionBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a bean inserted with a null id gets
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VersionBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VersionBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
