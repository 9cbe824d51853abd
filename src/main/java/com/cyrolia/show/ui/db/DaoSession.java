/*
 * Builds and holds one greenDAO DAO for each of the four entity types (FriendInfo, GiftEntity,
 * HistoryVideo, VideoBean) and registers each under its entity class. The generic methods of
 * AbstractDaoSession look DAOs up through that registration. Each DAO gets its own copy of the
 * shared config, so its identity scope (the cache of loaded objects) belongs to this session
 * alone. clear() empties those caches and leaves the database rows alone.
 */
package com.cyrolia.show.ui.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig friendInfoDaoConfig;
    private final DaoConfig giftEntityDaoConfig;
    private final DaoConfig historyVideoDaoConfig;
    private final DaoConfig videoBeanDaoConfig;

    private final FriendInfoDao friendInfoDao;
    private final GiftEntityDao giftEntityDao;
    private final HistoryVideoDao historyVideoDao;
    private final VideoBeanDao videoBeanDao;

    /**
     * daoConfigMap must hold an entry for all four DAO classes, or get returns null and clone
     * throws. Each scope is set up before its DAO is built, because the DAO takes its identity
     * scope from the config when it is constructed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        friendInfoDaoConfig = daoConfigMap.get(FriendInfoDao.class).clone();
        friendInfoDaoConfig.initIdentityScope(type);

        giftEntityDaoConfig = daoConfigMap.get(GiftEntityDao.class).clone();
        giftEntityDaoConfig.initIdentityScope(type);

        historyVideoDaoConfig = daoConfigMap.get(HistoryVideoDao.class).clone();
        historyVideoDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        friendInfoDao = new FriendInfoDao(friendInfoDaoConfig, this);
        giftEntityDao = new GiftEntityDao(giftEntityDaoConfig, this);
        historyVideoDao = new HistoryVideoDao(historyVideoDaoConfig, this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);

        registerDao(FriendInfo.class, friendInfoDao);
        registerDao(GiftEntity.class, giftEntityDao);
        registerDao(HistoryVideo.class, historyVideoDao);
        registerDao(VideoBean.class, videoBeanDao);
    }
    
    /**
     * Drops every cached entity object, so later queries build new objects from the database
     * instead of returning instances loaded earlier.
     */
    public void clear() {
        friendInfoDaoConfig.getIdentityScope().clear();
        giftEntityDaoConfig.getIdentityScope().clear();
        historyVideoDaoConfig.getIdentityScope().clear();
        videoBeanDaoConfig.getIdentityScope().clear();
    }

    public FriendInfoDao getFriendInfoDao() {
        return friendInfoDao;
    }

    public GiftEntityDao getGiftEntityDao() {
        return giftEntityDao;
    }

    public HistoryVideoDao getHistoryVideoDao() {
        return historyVideoDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

}
