/*
 * Singleton that queues URL-based VideoBean downloads until DownloadService is connected, then
 * hands them to it. bindService starts the service and then binds to it; when onServiceConnected
 * returns the service, MSG_BIND_SUC on mHandler drains mListTask into it. Queue edits outside the
 * handler are wrapped in a one-permit Semaphore. Unlike ALDownLoadManager, beans are checked by
 * URL and paused by their unique URL.
 */
package com.cyrolia.show.ui.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolia.show.ui.db.VideoBean;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class DownloadManager {
	private String tag = DownloadManager.class.getSimpleName();
	private static DownloadManager mManager;

	private DownloadService mService;

	private Context mContext;
	private LinkedList<VideoBean> mListTask;
	/**
	 * One permit, so only one holder edits mListTask at a time.
	 */
	private Semaphore mSemaphList;

	private ServiceConnection mServiceConn;
	private boolean isBind;

	private static final int MSG_BIND_SUC = 1;
	private Handler mHandler;

	private DownloadManager(Context context) {
		this.mContext = context;
		init();
	}

	public synchronized static DownloadManager instance(Context context) {
		if (mManager == null) {
			synchronized (DownloadManager.class) {
				if (mManager == null) {
					mManager = new DownloadManager(context);
				}
			}
		}
		return mManager;
	}

	private void init() {
		mListTask = new LinkedList<VideoBean>();
		mSemaphList = new Semaphore(1);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == MSG_BIND_SUC) {
					Log.e("服务绑定成功","======");
					while (!mListTask.isEmpty()) {
						// Drains from the back. addDownLoad inserts at the front, so
						// addDownLoad(A) then addDownLoad(B) gives [B, A] and A reaches the
						// service first. startDownload appends at the back, so its latest item
						// goes first.
						mService.addFirstListTask(mListTask.removeLast());
					}
					try {
						mSemaphList.acquire();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mSemaphList.release();
				}
				super.handleMessage(msg);
			}
		};

	}

	public void startDownload(VideoBean videoBean) {
		// Beans with an empty or null URL are ignored.
		if (!TextUtils.isEmpty(videoBean.getUrl())) {

			if(mService == null){
				if(!isBind){
					bindService();
				}
				try {
					mSemaphList.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!mListTask.contains(videoBean)) {
					mListTask.add(videoBean);
				}
				mSemaphList.release();
			}else{
				mService.download(videoBean);
			}

		}
	}

	public void pauseDownload(VideoBean videoBean) {
		if (videoBean != null && mService != null) {
			// The service pauses by the bean's unique URL string, not by the bean itself.
			mService.pause(videoBean.getUrlunique());
		}
	}

	public void deleteDownload(List<VideoBean> tasks) {
		if (tasks != null && mService != null) {
			mService.deleteListTask(tasks);
		}
	}

	public void addDownLoadList(List<VideoBean> list) {
		for (VideoBean item : list) {
			// Each item goes through addDownLoad, so before the service connects, later items end
			// up nearer the front of the queue.
			addDownLoad(item);
		}
	}

	public void addDownLoad(VideoBean videoBean) {
		if (videoBean != null) {
			if (mService != null) {
				mService.addFirstListTask(videoBean);
			} else {//服务没有连接上
				if(!isBind){
					bindService();
				}
				try {
					mSemaphList.acquire();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!mListTask.contains(videoBean)) {
					mListTask.addFirst(videoBean);
				}
				mSemaphList.release();
			}
		}
	}

	public void startLoadAll() {

		mService.onStartAll();
	}

	private void initServiceConn() {
		mServiceConn = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {

			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = ((DownloadService.DownloadBinder) service).getService();
				if (mService != null) {
					mHandler.sendEmptyMessage(MSG_BIND_SUC);
				}
			}
		};
	}

	public void bindService() {
		isBind=true;
		initServiceConn();
		Intent intent = new Intent(mContext, DownloadService.class);
		// Starting before binding keeps the service running after an unbind, until destroy calls
		// stopService.
		mContext.startService(intent);
		mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	
	public boolean isBind() {
		return isBind;
	}
	
	public void destroy() {
		if (mService != null) {
			mContext.unbindService(mServiceConn);
			// isBind is reset so that a later bindService call can bind again; mService itself is
			// left set.
			isBind = false;
			Intent service = new Intent(mContext,DownloadService.class);
			mContext.stopService(service);
			mListTask.clear();
			mManager = null;
		}
	}
	
	public void onPauseAll(){
		if (mService != null) {
			mService.onPauseAll();
		}
	}

}
