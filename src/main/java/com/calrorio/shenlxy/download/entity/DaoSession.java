/*
 * Builds one DAO for each of five entity tables over a single shared Database and registers each
 * under its entity class, so that AbstractDaoSession's generic calls such as insert(entity) reach
 * the right DAO. Each DAO gets its own copy of the DAO config from the given map, with an identity
 * scope of the requested type, and clear() empties those scopes. The constructor creates every
 * DAO, so the getters never return null.
 */
package com.calrorio.shenlxy.download.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.calrorio.shenlxy.ui.course.entity.LessonExpiredBean;
import com.calrorio.shenlxy.ui.course.entity.LessonExpiredBeanDao;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBean;
import com.calrorio.shenlxy.ui.course.entity.LessonTaskExpiredBeanDao;
import com.calrorio.shenlxy.ui.home.entity.LabelBean;
import com.calrorio.shenlxy.ui.home.entity.LabelBeanDao;
import com.calrorio.shenlxy.ui.mine.entity.VersionBean;
import com.calrorio.shenlxy.ui.mine.entity.VersionBeanDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private clone, so the identity scope set on it belongs to this
     * session alone.
     */
    private final DaoConfig m3U8TaskDaoConfig;
    private final DaoConfig labelBeanDaoConfig;
    private final DaoConfig lessonExpiredBeanDaoConfig;
    private final DaoConfig lessonTaskExpiredBeanDaoConfig;
    private final DaoConfig versionBeanDaoConfig;

    private final M3U8TaskDao m3U8TaskDao;
    private final LabelBeanDao labelBeanDao;
    private final LessonExpiredBeanDao lessonExpiredBeanDao;
    private final LessonTaskExpiredBeanDao lessonTaskExpiredBeanDao;
    private final VersionBeanDao versionBeanDao;

    /**
     * daoConfigMap must hold an entry for each of the five DAO classes; a missing one yields null
     * and a NullPointerException on clone.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the master's shared config untouched, so two sessions with different scope
        // types do not share cached entities.
        m3U8TaskDaoConfig = daoConfigMap.get(M3U8TaskDao.class).clone();
        m3U8TaskDaoConfig.initIdentityScope(type);

        labelBeanDaoConfig = daoConfigMap.get(LabelBeanDao.class).clone();
        labelBeanDaoConfig.initIdentityScope(type);

        lessonExpiredBeanDaoConfig = daoConfigMap.get(LessonExpiredBeanDao.class).clone();
        lessonExpiredBeanDaoConfig.initIdentityScope(type);

        lessonTaskExpiredBeanDaoConfig = daoConfigMap.get(LessonTaskExpiredBeanDao.class).clone();
        lessonTaskExpiredBeanDaoConfig.initIdentityScope(type);

        versionBeanDaoConfig = daoConfigMap.get(VersionBeanDao.class).clone();
        versionBeanDaoConfig.initIdentityScope(type);

        // The DAOs are made only after every config has its scope, so each one reads its final
        // scope when it is built.
        m3U8TaskDao = new M3U8TaskDao(m3U8TaskDaoConfig, this);
        labelBeanDao = new LabelBeanDao(labelBeanDaoConfig, this);
        lessonExpiredBeanDao = new LessonExpiredBeanDao(lessonExpiredBeanDaoConfig, this);
        lessonTaskExpiredBeanDao = new LessonTaskExpiredBeanDao(lessonTaskExpiredBeanDaoConfig, this);
        versionBeanDao = new VersionBeanDao(versionBeanDaoConfig, this);

        // Registration ties each entity class to its DAO; an entity class registered nowhere makes
        // the session's generic calls fail for it.
        registerDao(M3U8Task.class, m3U8TaskDao);
        registerDao(LabelBean.class, labelBeanDao);
        registerDao(LessonExpiredBean.class, lessonExpiredBeanDao);
        registerDao(LessonTaskExpiredBean.class, lessonTaskExpiredBeanDao);
        registerDao(VersionBean.class, versionBeanDao);
    }
    
    /**
     * Drops the cached entity objects of all five DAOs so later loads build them again from the
     * rows; the database itself is not touched.
     */
    public void clear() {
        m3U8TaskDaoConfig.clearIdentityScope();
        labelBeanDaoConfig.clearIdentityScope();
        lessonExpiredBeanDaoConfig.clearIdentityScope();
        lessonTaskExpiredBeanDaoConfig.clearIdentityScope();
        versionBeanDaoConfig.clearIdentityScope();
    }

    public M3U8TaskDao getM3U8TaskDao() {
        return m3U8TaskDao;
    }

    public LabelBeanDao getLabelBeanDao() {
        return labelBeanDao;
    }

    public LessonExpiredBeanDao getLessonExpiredBeanDao() {
        return lessonExpiredBeanDao;
    }

    public LessonTaskExpiredBeanDao getLessonTaskExpiredBeanDao() {
        return lessonTaskExpiredBeanDao;
    }

    public VersionBeanDao getVersionBeanDao() {
        return versionBeanDao;
    }

}
