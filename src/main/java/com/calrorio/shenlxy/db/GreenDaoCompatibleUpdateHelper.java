package com.calrorio.shenlxy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds greenDAO tables in the current schema while keeping their rows. For each DAO class the
 * table is renamed aside, created again from the DAO's createTable, and every column that the old
 * and the new table share is copied back; columns the old table lacks take their default (0 or ''
 * when the new column is NOT NULL). A table that does not exist yet is simply created.
 * <p>
 * Runs inside the upgrade transaction of the open helper that calls it. Table and column names
 * come from the DAO classes and from SQLite's own table_info, never from user data.
 */
public class GreenDaoCompatibleUpdateHelper {

    private static final String TAG = "GreenDaoCompatibleUpdate";
    private static final String TEMP_SUFFIX = "_COMPAT_TEMP";

    public interface GreenDaoCompatibleUpdateCallBack {
        /** Every table was rebuilt and its rows copied. */
        void onFinalSuccess();

        /** One table could not be rebuilt; msg says which and why. */
        void onFailedLog(String msg);
    }

    private GreenDaoCompatibleUpdateCallBack callBack;

    public GreenDaoCompatibleUpdateHelper setCallBack(GreenDaoCompatibleUpdateCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @SafeVarargs
    public final void compatibleUpdate(SQLiteDatabase sqliteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        compatibleUpdate(new StandardDatabase(sqliteDatabase), daoClasses);
    }

    @SafeVarargs
    public final void compatibleUpdate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        boolean allDone = true;
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                rebuild(db, daoClass);
            } catch (Exception e) {
                allDone = false;
                String msg = daoClass.getSimpleName() + ": " + e;
                Log.e(TAG, msg, e);
                if (callBack != null) {
                    callBack.onFailedLog(msg);
                }
            }
        }
        if (allDone && callBack != null) {
            callBack.onFinalSuccess();
        }
    }

    private void rebuild(Database db, Class<? extends AbstractDao<?, ?>> daoClass) throws Exception {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String temp = table + TEMP_SUFFIX;

        if (!tableExists(db, table)) {
            createTable(db, daoClass);
            return;
        }
        db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
        db.execSQL("ALTER TABLE " + quote(table) + " RENAME TO " + quote(temp));
        createTable(db, daoClass);

        Map<String, String> oldColumns = columns(db, temp);
        Map<String, String> newColumns = columns(db, table);
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        for (Map.Entry<String, String> column : newColumns.entrySet()) {
            String name = column.getKey();
            String notNullDefault = column.getValue();
            if (!oldColumns.containsKey(name)) {
                if (notNullDefault != null) {
                    into.add(quote(name));
                    select.add(notNullDefault);
                }
                continue;
            }
            into.add(quote(name));
            select.add(notNullDefault == null ? quote(name)
                    : "IFNULL(" + quote(name) + ", " + notNullDefault + ")");
        }
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO " + quote(table) + " (" + join(into) + ") SELECT "
                    + join(select) + " FROM " + quote(temp));
        }
        db.execSQL("DROP TABLE " + quote(temp));
        Log.d(TAG, table + ": kept columns " + into);
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) throws Exception {
        Method create = daoClass.getMethod("createTable", Database.class, boolean.class);
        create.invoke(null, db, false);
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The table's columns in order; each maps to the SQL default used when copying NULL into it
     * ("0" or "''" for a NOT NULL column), or to null when the column takes NULL.
     */
    private static Map<String, String> columns(Database db, String table) {
        Map<String, String> result = new LinkedHashMap<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                boolean notNull = cursor.getInt(notNullIndex) != 0 && cursor.getInt(pkIndex) == 0;
                String type = cursor.getString(typeIndex);
                String def = null;
                if (notNull) {
                    def = type != null && type.toUpperCase().contains("TEXT") ? "''" : "0";
                }
                result.put(name, def);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
