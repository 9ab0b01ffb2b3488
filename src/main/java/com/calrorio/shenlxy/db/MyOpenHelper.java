/*
 * Opens a greenDAO database and migrates older schema versions when its version number rises.
 * Upgrades arrive through the SQLiteDatabase overload, which first calls the parent. In greenDAO
 * that parent wraps the database and calls the Database overload, which adds missing columns to
 * M3_U8_TASK for old versions 4 to 6. The SQLiteDatabase overload then runs
 * GreenDaoCompatibleUpdateHelper over the label and download-task DAOs and logs success or
 * failure. checkColumnExists2 decides whether each ALTER is needed, so rerunning a migration does
 * not try to add a column twice.
 */
package com.calrorio.shenlxy.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calrorio.shenlxy.download.entity.DaoMaster;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.ui.home.entity.LabelBeanDao;
import com.calrorio.shenlxy.utils.tool.LogcatUtil;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogcatUtil.d( "MyOpenHelper","oldVersion:" + oldVersion + ",newVersion" + newVersion);
        // Version 4 falls through to the version 5 block; every other case ends in break. Any
        // other oldVersion changes nothing here.
        switch (oldVersion) {
            case 4:
                // FILE_TYPE is the only column checked for the whole group of eleven below. If it
                // is found, none of them is added, so a table that has FILE_TYPE but lacks another
                // of these columns stays without it.
                boolean isExist = checkColumnExists2(db,"M3_U8_TASK","FILE_TYPE");
                if (!isExist) {
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD USER_ID TEXT");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD TYPE TEXT DEFAULT qcloud");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD FILESIZE INTEGER");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD BITRATE INTEGER");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD PERCENT INTEGER");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD TOTAL INTEGER");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD FILE_TYPE INTEGER");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD POLYV_TITLE TEXT");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD POLYV_PROGRESS INTEGER");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD POLYV_STATUS TEXT");
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD POLYV_SIZE TEXT");
                }
                // falls through: version 4 also needs the CHAPTER column
            case 5:
                boolean isExist5 = checkColumnExists2(db,"M3_U8_TASK","CHAPTER");
                if (!isExist5) {
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD CHAPTER TEXT");
                }
                break;
            case 6:
                // Starting from version 6 gets only the CHAPTER check, the same step as version 5.
                boolean isExist6 = checkColumnExists2(db,"M3_U8_TASK","CHAPTER");
                if (!isExist6) {
                    db.execSQL("ALTER TABLE M3_U8_TASK ADD CHAPTER TEXT");
                }
                break;
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Calling super first lets the Database overload add the columns before the compatible
        // update below reads the tables.
        super.onUpgrade(db, oldVersion, newVersion);
        LogcatUtil.d( "MyOpenHelper2","oldVersion:" + oldVersion + ",newVersion" + newVersion);
        switch (oldVersion) {
            // Starting versions 4, 5 and 6 get the same migration of the label and download-task
            // tables.
            case 4:
            case 5:
                // The callback only logs; a failed update neither stops the upgrade nor throws
                // from here.
                new GreenDaoCompatibleUpdateHelper()
                        .setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                            @Override
                            public void onFinalSuccess() {
                                LogcatUtil.e("MyGreenDaoDbHelper", "进行数据库升级 ===> 成功");
                            }

                            @Override
                            public void onFailedLog(String msg) {
                                LogcatUtil.e("MyGreenDaoDbHelper", "升级失败日志 ===> " + msg);
                            }
                        }).compatibleUpdate(db, LabelBeanDao.class, M3U8TaskDao.class);
                break;
            case 6:
                new GreenDaoCompatibleUpdateHelper()
                        .setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                            @Override
                            public void onFinalSuccess() {
                                LogcatUtil.e("MyGreenDaoDbHelper", "进行数据库升级 ===> 成功");
                            }

                            @Override
                            public void onFailedLog(String msg) {
                                LogcatUtil.e("MyGreenDaoDbHelper", "升级失败日志 ===> " + msg);
                            }
                        }).compatibleUpdate(db, LabelBeanDao.class, M3U8TaskDao.class);
                break;
        }
    }

    /**
     * Looks for a sqlite_master row named tableName whose CREATE statement contains columnName
     * anywhere, so the match is by substring. Checking CHAPTER would also return true for a table
     * whose only such column is CHAPTER_NAME. A query error is logged and yields false, which lets
     * the caller go on to the ALTER.
     */
    private boolean checkColumnExists2(Database db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            Log.e("TAG", "checkColumnExists2..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
