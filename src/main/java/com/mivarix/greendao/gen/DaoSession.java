/*
 * Builds one database session that owns seven DAOs over a single greenDAO Database, each with its
 * own copy of the shared per-DAO configuration. The constructor clones each config from the
 * supplied map and gives the clone an identity scope of the requested type. It then builds each
 * DAO on its clone with this session as owner, and registers the DAO under its entity class so the
 * base session's entity-level operations can find it. clear empties the identity scopes of all
 * seven configs, and the getters hand out the DAOs built in the constructor.
 */
package com.mivarix.greendao.gen;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.LogBean;
import android.changker.com.commoncomponent.dao.LoginBIndState;
import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.changker.com.commoncomponent.dao.SmartSpeaker;
import android.changker.com.commoncomponent.dao.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig logBeanDaoConfig;
    private final DaoConfig loginBIndStateDaoConfig;
    private final DaoConfig downloadInfoDaoConfig;
    private final DaoConfig alreadyDownloadInfoDaoConfig;
    private final DaoConfig smartSpeakerDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig searchHistoryInfoDaoConfig;

    private final LogBeanDao logBeanDao;
    private final LoginBIndStateDao loginBIndStateDao;
    private final DownloadInfoDao downloadInfoDao;
    private final AlreadyDownloadInfoDao alreadyDownloadInfoDao;
    private final SmartSpeakerDao smartSpeakerDao;
    private final UserInfoDao userInfoDao;
    private final SearchHistoryInfoDao searchHistoryInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes. A missing entry makes get
     * return null, and the clone call that follows then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session, so
        // sessions built from the same map do not share cached entities.
        logBeanDaoConfig = daoConfigMap.get(LogBeanDao.class).clone();
        logBeanDaoConfig.initIdentityScope(type);

        loginBIndStateDaoConfig = daoConfigMap.get(LoginBIndStateDao.class).clone();
        loginBIndStateDaoConfig.initIdentityScope(type);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);

        alreadyDownloadInfoDaoConfig = daoConfigMap.get(AlreadyDownloadInfoDao.class).clone();
        alreadyDownloadInfoDaoConfig.initIdentityScope(type);

        smartSpeakerDaoConfig = daoConfigMap.get(SmartSpeakerDao.class).clone();
        smartSpeakerDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        searchHistoryInfoDaoConfig = daoConfigMap.get(SearchHistoryInfoDao.class).clone();
        searchHistoryInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its scope from the config it is given.
        logBeanDao = new LogBeanDao(logBeanDaoConfig, this);
        loginBIndStateDao = new LoginBIndStateDao(loginBIndStateDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        alreadyDownloadInfoDao = new AlreadyDownloadInfoDao(alreadyDownloadInfoDaoConfig, this);
        smartSpeakerDao = new SmartSpeakerDao(smartSpeakerDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        searchHistoryInfoDao = new SearchHistoryInfoDao(searchHistoryInfoDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. That mapping is how
        // calls that take an entity, rather than a DAO, reach the right one.
        registerDao(LogBean.class, logBeanDao);
        registerDao(LoginBIndState.class, loginBIndStateDao);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(AlreadyDownloadInfo.class, alreadyDownloadInfoDao);
        registerDao(SmartSpeaker.class, smartSpeakerDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(SearchHistoryInfo.class, searchHistoryInfoDao);
    }
    
    /**
     * Only the cached entities held in the identity scopes are dropped. Rows in the database are
     * untouched, and later loads read them afresh.
     */
    public void clear() {
        logBeanDaoConfig.getIdentityScope().clear();
        loginBIndStateDaoConfig.getIdentityScope().clear();
        downloadInfoDaoConfig.getIdentityScope().clear();
        alreadyDownloadInfoDaoConfig.getIdentityScope().clear();
        smartSpeakerDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        searchHistoryInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO instance created in the constructor, not a new one.
     */
    public LogBeanDao getLogBeanDao() {
        return logBeanDao;
    }

    public LoginBIndStateDao getLoginBIndStateDao() {
        return loginBIndStateDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public AlreadyDownloadInfoDao getAlreadyDownloadInfoDao() {
        return alreadyDownloadInfoDao;
    }

    public SmartSpeakerDao getSmartSpeakerDao() {
        return smartSpeakerDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return searchHistoryInfoDao;
    }

}
