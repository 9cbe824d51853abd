/*
 * Runs database reads and writes for videos, watch history and gifts through the DAOs of the
 * DaoSession held by a DBManager. Methods that take a ResultCallBack, or that handle whole lists,
 * post their work to one HandlerThread, so those tasks run one at a time in the order they were
 * posted. Their callbacks are invoked on that worker thread, not on the caller's thread. The
 * single-entity methods with no callback run at once on the calling thread. init must have set
 * dbManager before any of these are used.
 */
package com.cyrolia.show.ui.db;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.download.Status;
import com.cyrolia.show.ui.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DbUtil {

    /**
     * Every field is static, so all DbUtil instances share one worker thread, one handler and one
     * database manager.
     */
    private static DbUtil instance;
    private static Context mContext;
    private static HandlerThread mWorkThread;
    private static Handler mWorkHandler;
    private static DBManager dbManager;

    /**
     * Only the first call stores the context and creates the instance. Later calls return that
     * instance and ignore their argument, and this path never sets dbManager.
     */
    public static DbUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (DbUtil.class) {
                if (instance == null) {
                    mContext = context;
                    instance = new DbUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Replaces any existing instance without a check, and is the only place dbManager is assigned.
     * Until it runs, getDaoSession returns null.
     */
    public static DbUtil init(Context context) {
        instance = new DbUtil();
        dbManager = DBManager.init(mContext);
        return instance;
    }

    /**
     * Releases the manager's database through uninit. Calling it before init does nothing.
     */
    public static void logout() {
        if (dbManager != null) {
            dbManager.uninit();
        }
    }

    /**
     * Creating any instance makes sure the worker thread is running before tasks are posted to
     * mWorkHandler.
     */
    private DbUtil() {
        setmHandler();
    }

    /**
     * Starts the worker thread and its handler. Later calls keep the thread that is already
     * running.
     */
    public static void setmHandler() {
        if (mWorkThread != null && mWorkThread.isAlive()) {
            return;
        }
        mWorkThread = new HandlerThread("dbUtil");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    //获取 DaoSession
    public DaoSession getDaoSession() {
        // Returns null when there is no manager yet or the manager has no session.
        if (dbManager != null && dbManager.getDaoSession() != null) {
            return dbManager.getDaoSession();
        }
        return null;
    }

    //     ===============================VideoBean===================================

    //查询视频VideoBean
    public void getVideoBean(final String url, final ResultCallBack resultCallBack) {
        // unique() yields null when no row has this url, and that null is passed to the callback
        // as the result.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoBean videoBean = getDaoSession().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.Url.eq(url)).unique();
                resultCallBack.OnSuccess(videoBean);
            }
        });

    }

    //根据vid sid查询视频VideoBean
    public VideoBean getVideoBean(String vid, String sid) {
        // Both conditions must match. A vid shared by several sids returns only the row for the
        // given sid.
        VideoBean videoBean = getDaoSession().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.Vid.eq(vid)).where(VideoBeanDao.Properties.Sid.eq(sid)).unique();
        return videoBean;

    }

    //新增或更新VideoBean
    public void saveVideoBean(VideoBean bean) {
        // Both flags are forced to false before the write, so values set on the bean by the caller
        // are never stored through this path. insertOrReplace overwrites the row with the same key
        // or inserts a new one.
        bean.setFlag(false);
        bean.setCheck(false);
        getDaoSession().getVideoBeanDao().insertOrReplace(bean);
    }

    //根据list新增或更新VideoBean
    public void saveVideoBeanList(final List<VideoBean> list) {
        // The whole list is saved in one worker task, so a task posted after this one sees every
        // bean written.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VideoBean bean : list) {
                    saveVideoBean(bean);
                }
            }
        });

    }

    //删除视频VideoBean
    public void deleteVideoBean(VideoBean bean) {
        getDaoSession().getVideoBeanDao().delete(bean);
    }

    //删除所有video
    public void deleteAllVideoBean() {
        getDaoSession().getVideoBeanDao().deleteAll();
    }

    //根据list删除视频VideoBean
    public void deleteListVideoBean(final List<VideoBean> list) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (VideoBean bean : list) {
                    // The file is removed before the row. For example, filePath "/a" and fileName
                    // "b.mp4" delete "/a/b.mp4".
                    AppUtil.delFile(bean.getFilePath() + "/" + bean.getFileName());
                    deleteVideoBean(bean);
                }
            }
        });
    }

    //查询下载列表所有视频VideoBean
    public void getVideoBeanDownLoadList(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // STATUS_FINISH splits the tables: this query returns every other status, and
                // getVideoBeanCompleteList returns only STATUS_FINISH.
                List<VideoBean> mList = getDaoSession().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.Status.notEq(Status.STATUS_FINISH)).list();
                resultCallBack.OnSuccess(mList);
            }
        });

    }

    //查询缓存完成的所有视频VideoBean
    public void getVideoBeanCompleteList(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<VideoBean> mlist = getDaoSession().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.Status.eq(Status.STATUS_FINISH)).list();
                resultCallBack.OnSuccess(mlist);
            }
        });

    }


    //根据vid查询所有视频VideoBean
    public void getVideoBeanAllList(final String vid, final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<VideoBean> mlist = getDaoSession().getVideoBeanDao().queryBuilder().where(VideoBeanDao.Properties.Vid.eq(vid)).list();
                resultCallBack.OnSuccess(mlist);
            }
        });

    }

    //获取已缓存大小
    public void getVideoBeanStoragLength(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<VideoBean> mlist = getDaoSession().getVideoBeanDao().queryBuilder().list();
                // Adds getCurrentLength over every row, finished or not. An empty table yields 0.
                Long storageLength = 0l;
                for (VideoBean videoBean :
                        mlist) {
                    storageLength = storageLength + videoBean.getCurrentLength();

                }
                resultCallBack.OnSuccess(storageLength);
            }
        });

    }


    //     ===============================HistoryVideo===================================

    public void saveHistoryVideo(final HistoryVideo historyVideo) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // A history entry with currentDuration 0 or less is dropped without any write or
                // signal to the caller.
                if (historyVideo.getCurrentDuration() > 0) {
                    getDaoSession().getHistoryVideoDao().insertOrReplace(historyVideo);
                }
            }
        });


    }

    public void getHistoryVideoList(final ResultCallBack resultCallBack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<HistoryVideo> mlist = getDaoSession().getHistoryVideoDao().queryBuilder().list();
                resultCallBack.OnSuccess(mlist);
            }
        });
    }

    private void deleteHistoryVideo(HistoryVideo videoBean) {
        getDaoSession().getHistoryVideoDao().delete(videoBean);
    }

    public void deleteListHistoryBean(final List<HistoryVideo> list) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (HistoryVideo bean : list) {
                    deleteHistoryVideo(bean);
                }
            }
        });
    }

    public HistoryVideo getHistoryVideo(String vid, String sid) {
        // Runs on the caller's thread and needs both vid and sid to match.
        HistoryVideo historyVideo = getDaoSession().getHistoryVideoDao().queryBuilder().where(HistoryVideoDao.Properties.Vid.eq(vid)).where(HistoryVideoDao.Properties.Sid.eq(sid)).unique();
        return historyVideo;
    }
    // =============================== 礼物元素  ===================================

    public void saveGift(GiftEntity giftEntity) {
        // Does nothing when the entity or the session is null, so a call before init stores
        // nothing.
        if (giftEntity != null && getDaoSession() != null && getDaoSession().getGiftEntityDao() != null) {
            getDaoSession().getGiftEntityDao().insertOrReplace(giftEntity);
        }
    }

    public void saveGiftList(final List<GiftEntity> list) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GiftEntity gift :
                        list) {
                    // Null elements in the list are skipped.
                    if (gift != null) {
                        saveGift(gift);
                    }

                }
            }
        });

    }

    //  获取本地数据库中的礼物数据
    public void getGiftList(final List<GiftDownloadEntity> list, final ResultCallBack resultCallBack) {
        // Builds the list of gifts that still need work. It merges the server list passed in with
        // the rows stored locally, then hands the result to the callback on the worker thread.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                List<GiftEntity> result = getDaoSession().getGiftEntityDao().queryBuilder().list();
                List<GiftEntity> tempList = new ArrayList<>();
                // With rows stored locally, server gifts are kept only if no row has the same url
                // and giftId. For example, server [A, B] against stored [A finished, C unfinished]
                // gives [B, C].
                if (result != null && result.size() > 0) {
                    // 从网络下载中获取的最新的礼物列表也许会有新更新的，把他放到未下载好的队列
                    for (GiftDownloadEntity downloadEntity :
                            list) {
                        GiftEntity giftEntity = new GiftEntity();
                        giftEntity.setUrl(downloadEntity.getGiftUrl());
                        giftEntity.setGiftId(downloadEntity.getId());
                        // 包括网络上的不是本地数据库去的
                        if (!result.contains(giftEntity)) {
                            tempList.add(giftEntity);
                        }
                    }

                    // 本地已经存在的数据，
                    for (GiftEntity giftEntity :
                            result) {
                        // Stored gifts with STATUS_FINISH are left out. All others are returned, even
                        // ones absent from the server list.
                        if (giftEntity.getStatus() != Status.STATUS_FINISH) {
                            tempList.add(giftEntity);
                        }
                    }
                } else {
                    // With no stored rows, every server gift is returned as a new entity whose
                    // status is the int default 0.
                    for (GiftDownloadEntity downloadEntity :
                            list) {
                        GiftEntity giftEntity = new GiftEntity();
                        giftEntity.setUrl(downloadEntity.getGiftUrl());
                        giftEntity.setGiftId(downloadEntity.getId());
                        // 包括网络上的不是本地数据库去的
                        tempList.add(giftEntity);
                    }
                }
                resultCallBack.OnSuccess(tempList);
            }
        });

    }

    public GiftEntity getGiftEntity(String giftId, String giftUrl) {
        // Matches on both giftId and url, the same pair GiftEntity.equals compares.
        GiftEntity giftEntity = getDaoSession().getGiftEntityDao().queryBuilder().where(GiftEntityDao.Properties.GiftId.eq(giftId))
                .where(GiftEntityDao.Properties.Url.eq(giftUrl)).unique();
        return giftEntity;
    }

    public void deleteGift(final GiftEntity gift) {
        // Removes the file at filePath + "/" + fileName before deleting the row, all on the worker
        // thread.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtil.delFile(gift.getFilePath() + "/" + gift.getFileName());
                getDaoSession().getGiftEntityDao().delete(gift);
            }
        });

    }
}
