/*
 * Builds greenDAO DAOs for the app's download, label, lesson-expiry and version tables from a
 * database name. Each method opens a helper for the named file, takes its writable database,
 * starts a fresh DaoSession and returns one DAO from it. Nothing is cached, so every call opens a
 * new helper and a new session.
 */
package com.calrorio.shenlxy.db;

import android.content.Context;

import com.calrorio.shenlxy.download.entity.DaoMaster;
import com.calrorio.shenlxy.download.entity.DaoSession;
import com.calrorio.shenlxy.download.entity.M3U8TaskDao;
import com.calrorio.shenlxy.ui.course.entity.LessonExpiredBeanDao;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBeanDao;
import com.calrorio.shenlxy.ui.home.entity.LabelBeanDao;
import com.calrorio.shenlxy.ui.mine.entity.VersionBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * 类说明： GreenDao工具类，获取GreenDao的引用
 */
public class GreenDaoUtils {

    /**
     * Only this method uses MyOpenHelper, so only a database opened through it gets the column
     * migrations for the download-task table when its schema version rises.
     */
    public static M3U8TaskDao getInstance(Context mContext, String dbName) {
        MyOpenHelper helper = new MyOpenHelper(mContext, dbName);
        Database db = helper.getWritableDb();
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession.getM3U8TaskDao();
    }

    public static LabelBeanDao getLabelInstance(Context mContext, String dbName) {
        // The other four methods use the generated DevOpenHelper, so their upgrades go through its
        // generated handling rather than MyOpenHelper's. They differ only in which DAO they take
        // from the session.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
        DaoSession mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
        return mDaoSession.getLabelBeanDao();
    }

    public static LessonExpiredBeanDao getLessonExpiredInstance(Context mContext, String dbName) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
        DaoSession mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
        return mDaoSession.getLessonExpiredBeanDao();
    }

    public static LessonTaskExpiredBeanDao getLessonTaskExpiredInstance(Context mContext, String dbName) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(mContext,dbName);
        DaoSession mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
        return mDaoSession.getLessonTaskExpiredBeanDao();
    }

    public static VersionBeanDao getVersionUpdateInstance(Context mContext, String dbName) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(mContext, dbName);
        DaoSession mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
        return mDaoSession.getVersionBeanDao();
    }

}
