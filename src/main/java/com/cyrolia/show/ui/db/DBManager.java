package com.cyrolia.show.ui.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's SQLite database and builds the DaoSession over its four tables, which are
 * created the first time the database is opened.
 */
public class DBManager {

    public static final String DB_NAME = "show.db";
    private static final int SCHEMA_VERSION = 1;

    private static DBManager sInstance;

    private final DatabaseOpenHelper mHelper;
    private final DaoSession mDaoSession;

    /** Opens the database once; later calls return the same manager until uninit. */
    public static synchronized DBManager init(Context context) {
        if (sInstance == null) {
            sInstance = new DBManager(context);
        }
        return sInstance;
    }

    private DBManager(Context context) {
        mHelper = new DatabaseOpenHelper(context, DB_NAME, SCHEMA_VERSION) {
            @Override
            public void onCreate(Database db) {
                FriendInfoDao.createTable(db, false);
                GiftEntityDao.createTable(db, false);
                HistoryVideoDao.createTable(db, false);
                VideoBeanDao.createTable(db, false);
            }
        };
        Database db = mHelper.getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        configs.put(FriendInfoDao.class, new DaoConfig(db, FriendInfoDao.class));
        configs.put(GiftEntityDao.class, new DaoConfig(db, GiftEntityDao.class));
        configs.put(HistoryVideoDao.class, new DaoConfig(db, HistoryVideoDao.class));
        configs.put(VideoBeanDao.class, new DaoConfig(db, VideoBeanDao.class));
        mDaoSession = new DaoSession(db, IdentityScopeType.Session, configs);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /** Closes the database; the next init opens it again. */
    public void uninit() {
        synchronized (DBManager.class) {
            mDaoSession.clear();
            mHelper.close();
            sInstance = null;
        }
    }
}
