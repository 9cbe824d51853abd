/*
 * Drives sharing through ShareSDK with state held in static fields. A selectSharePlatform variant
 * dismisses any earlier popup and creates a SharePopupWindow, which shows itself. Its buttons call
 * sharePlatform, which records index and context, dismisses the popup and picks the text, image or
 * video builder by type. Each builder fills ShareParams per platform and sets shareway, then
 * directShare starts the share. Its listener sends a status message to callback, which turns
 * status, index and the stored fields into an EventBus event. The callback reads those static
 * fields when the result arrives, so a later share started before then overwrites them.
 */
package com.cyrolia.show.ui.util.share;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrolia.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;
import com.cyrolia.show.ui.util.Event.EvenToShare;
import com.cyrolia.show.ui.util.Event.EvenToVod;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.mob.tools.utils.UIHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * ShareSDK的工具类
 */
public class ShareSdkUtil {
	/** 分享的图片 */
	public static final int SHARE_IMAGE = 2;
	/** 分享的视频 */
	public static final int SHARE_VIDEO = 1;
	/** 分享的文本 */
	public static final int SHARE_CONTENT = 3;
	/** 分享结果回调的消息标识 */
	private static final int MSG_ACTION_CCALLBACK = 4;
	/**
	 * Compared against index in callback, not against msg.what: index 5 makes callback post mExcel
	 * and mDate.
	 */
	public static  final int MSG_ACTION_SHARE_GUILD = 5;

	/**
	 * Read by callback to choose the event: 9 gives EvenToVod, 10 gives EvenToShare, 5 gives
	 * EventRoom with excel and date, 4 on success only gives EventRoom with pid and touserid, and
	 * any other value gives EventRoom with the status.
	 */
	private static int index;

	/**
	 * Set only by the ten-argument sharePlatform; other calls leave the values from an earlier
	 * share, or null.
	 */
	private static String mExcel;
	private static String mDate;
	private static String mTouserid;
	/**
	 * mTouserid and mPid are set only by selectCircleSharePlatform and read only when a share
	 * succeeds with index 4.
	 */
	private static String mPid;
	private static String shareway;
	private static Context mContext;
	/**
	 * The single popup currently tracked; every selectSharePlatform variant and every
	 * sharePlatform call dismisses it first.
	 */
	private static SharePopupWindow popupWindow;

	public static void initShareSdk(Context context) {
	}

	/**
	 * 选择第三方平台登陆
	 *
	 * @param :Platform
	 *            :第三方
	 * 
	 * @return 无
	 */
	public static void loginThirdPlatform(Context context, String platformName, PlatformActionListener l) {
		initShareSdk(context);
		// A null platform is skipped; otherwise the result of showUser is reported to l through
		// its callbacks.
		Platform plat = ShareSDK.getPlatform(platformName);
		if (plat != null) {
			plat.setPlatformActionListener(l);
			plat.showUser(null);
		}
	}

	/**
	 * 关注新浪微博
	 *
	 * @param :Platform
	 *            :第三方
	 * 
	 * @return 无
	 */
	public static void attentionWeibo(Context context, String account, String platformName, PlatformActionListener l) {
		initShareSdk(context);
		// The outcome of followFriend(account) is reported to l.
		Platform weibo = ShareSDK.getPlatform( platformName);
		weibo.setPlatformActionListener(l);
		weibo.followFriend(account);
	}

	/**
	 * 选择分享的平台
	 *
	 * @param :Platform
	 *            :第三方
	 * @param :type:分享的类型，视频还是图片
	 * @param :title:分享的标题
	 * @param :content：分享的内容
	 * @param :img:分享的图片
	 * @param :targetUrl:分享的url
	 * @return 无
	 */
	public static void selectSharePlatform(Activity activity, int showAtLocationId, int type, String title, String content, String img, String targetUrl) {
		if (activity != null) {
			if (popupWindow != null)
				popupWindow.dismiss();
			// The view found by showAtLocationId is the popup's anchor and must exist, since the
			// popup reads its height and shows itself at it.
			popupWindow = new SharePopupWindow(activity.findViewById(showAtLocationId), activity, type, title, content, img, targetUrl);
		}
	}

	public static void selectSharePlatform(Activity activity, int showAtLocationId, int type, String title, String content, String img, String targetUrl, int index) {
		if (activity != null) {
			if (popupWindow != null)
				popupWindow.dismiss();
			// Same as above, but the caller's index reaches sharePlatform and so decides which
			// event callback posts.
			popupWindow = new SharePopupWindow(activity.findViewById(showAtLocationId), activity, type, title, content, img, targetUrl , index);
		}
	}
	public static void selectSharePlatform(Activity activity, int showAtLocationId, int type, String title, String content, String img, String targetUrl, final UVideoMainView mplay) {
		if (activity != null) {
			if (popupWindow != null)
				popupWindow.dismiss();
			popupWindow = new SharePopupWindow(activity.findViewById(showAtLocationId), activity, type, title, content, img, targetUrl);
			// Hides the player's system UI when the popup closes, if a player was given.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					if(mplay!=null)mplay.setSystemUIVisible(false);
				}
			});
		}
	}

	public static void selectCircleSharePlatform(Activity activity, int showAtLocationId, int type, String title, String content, String img, String targetUrl, int index, String touserid, String pid) {
		if (activity != null) {
			if (popupWindow != null)
				popupWindow.dismiss();
			// Stored before the popup opens so that a later success with index 4 can include them
			// in EventRoom.
			mTouserid = touserid;
			mPid = pid;
			popupWindow = new SharePopupWindow(activity.findViewById(showAtLocationId), activity, type, title, content, img, targetUrl , index);
		}
	}

	/**
	 * 选择分享的平台
	 *
	 * @param :Platform
	 *            :第三方
	 * @param :type:分享的类型，视频还是图片
	 * @param :title:分享的标题
	 * @param :content：分享的内容
	 * @param :img:分享的图片
	 * @param :targetUrl:分享的url
	 * @return 无
	 */
	public static void sharePlatform(Context context, String platformName, int type, String title, String content, String img, String targetUrl, int shareIndex) {
		// A type other than SHARE_VIDEO, SHARE_IMAGE or SHARE_CONTENT still stores index and
		// context and dismisses the popup, but shares nothing.
		index = shareIndex;
		mContext = context;
		if (popupWindow != null)
			popupWindow.dismiss();
		initShareSdk(context);
		if (type == SHARE_VIDEO) {
			shareMediaVideo(context, platformName, title, content, img, targetUrl);
		} else if (type == SHARE_IMAGE) {
			shareMediaImage(context, platformName, title, content, img, targetUrl);
		} else if (type == SHARE_CONTENT) {
			shareMediaContent(context, platformName, title, content, img, targetUrl);
		}
	}

	/**
	 * Same dispatch as the eight-argument version; excel and date are kept for callback, which
	 * posts them whenever index is 5.
	 */
	public static void sharePlatform(Context context, String platformName, int type, String title, String content, String img, String targetUrl, int shareIndex, String excel, String date) {
		index = shareIndex;
		mExcel = excel;
		mDate = date;
		mContext = context;
		if (popupWindow != null)
			popupWindow.dismiss();
		initShareSdk(context);
		if (type == SHARE_VIDEO) {
			shareMediaVideo(context, platformName, title, content, img, targetUrl);
		} else if (type == SHARE_IMAGE) {
			shareMediaImage(context, platformName, title, content, img, targetUrl);
		} else if (type == SHARE_CONTENT) {
			shareMediaContent(context, platformName, title, content, img, targetUrl);
		}
	}

	/**
	 * 分享文本
	 *
	 * @param :Platform
	 *            :第三方
	 * @param :title:分享的标题
	 * @param :content：分享的内容
	 * @param :img:分享的图片
	 * @param :targetUrl:分享的url
	 * @return 无
	 */
	private static void shareMediaContent(Context context, String platformName, String title, String content, String img, String targetUrl) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Every platform in the text share gets the webpage type, the title URL and the image URL
		// before the per-platform fields.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		// 分享消息中的超链接，设定此链接后，微信好友和微信朋友圈里使用已安装微信客户端的用户点击分享消息后进入微信客户端显示消息详情的界面，消息详情的界面中有超链接，点击后，打开该链接。设定在消息详情界面里的超链接的URL。
		sp.setTitleUrl(targetUrl);
		// 在微信好友和微信朋友圈里使用未安装微信客户端的用户点击分享消息后进入网页版微信的界面，消息详情的界面中有图片，点击后，打开该链接。设定在消息详情界面里的图片的URL。会收到http请求
		sp.setImageUrl(img);
		// Text, image and video shares each assign shareway for their platform. platformName must
		// be non-null. A platform matching no branch gets only the share type, title URL and
		// image URL.
		shareway = shareWayOf(platformName);
		if (platformName.equals(SinaWeibo.NAME)) {
			// 完整内容(微博分享内容) 如果以+链接的形式 UI会有
			sp.setTitle(title);
			// Content and URL are joined with no separator, e.g. content "abc" and URL "u" give
			// the text "abcu".
			sp.setText(content + targetUrl);
		} else if (platformName.equals(Wechat.NAME)) {
			// 微信好友分享指向链接 本SDK中有设置（微信、微信朋友圈和微信收藏信息载体）
			sp.setUrl(targetUrl);
			// 微信好友分享的标题
			sp.setTitle(title);
			sp.setText(content);
		} else if (platformName.equals(WechatMoments.NAME)) {
			sp.setUrl(targetUrl);
			// Moments uses content as both the title and the text; title is not used for this
			// platform.
			sp.setTitle(content);
			sp.setText(content);
		} else if (platformName.equals(QZone.NAME)) {
			// 摘录者标题数据
			sp.setTitle(title);

			// 正文内容数据
			sp.setText(content);
			// QZone gets a fixed site label in place of a value from the caller.
			sp.setSite("示例应用");
		} else if (platformName.equals(QQ.NAME)) {
			sp.setTitle(title);
			// 正文内容数据
			sp.setText(content);
		}
		directShare(context, platformName, sp);
	}

	/**
	 * 分享图片
	 *
	 * @param :Platform
	 *            :第三方
	 * @param :title:分享的标题
	 * @param :content：分享的内容
	 * @param :img:分享的图片
	 * @param :targetUrl:分享的url
	 * @return 无
	 */
	private static void shareMediaImage(Context context, String platformName, String title, String content, String img, String targetUrl) {
		// img is set as a local image path for every platform; only Weibo gets the webpage type
		// and a fixed title, and only QZone gets title, title URL, text and site.
		Platform.ShareParams sp = new Platform.ShareParams();
		shareway = shareWayOf(platformName);

		if (platformName.equals(SinaWeibo.NAME)) {// 分享到新浪微博
			sp.setShareType(Platform.SHARE_WEBPAGE);
			// 不同微博需要不同的分享内容 分享的为图文
			sp.setTitle("示例应用");
			sp.setText(content);
		} else if (platformName.equals(QZone.NAME)) {
			// 分享类型
			sp.setShareType(Platform.SHARE_IMAGE);
			// 摘录者标题数据 qzone
			sp.setTitle(title);
			// 摘录者标题url数据 qzone
			sp.setTitleUrl(targetUrl);
			// 摘录者摘录内容数据 qzone
			sp.setText(content);
			// 摘录者标记数据 qzone
			sp.setSite("示例应用");
		} else {
			// 分享类型
			sp.setShareType(Platform.SHARE_IMAGE);
		}
		// 所有平台本地图片数据
		sp.setImagePath(img);
		directShare(context, platformName, sp);
	}

	/**
	 * 分享视频
	 *
	 * @param :Platform
	 *            :第三方
	 * @param :title:分享的标题
	 * @param :content：分享的内容
	 * @param :img:分享的图片
	 * @param :targetUrl:分享的url
	 * @return 无
	 */
	private static void shareMediaVideo(Context context, String platformName, String title, String content, String img, String targetUrl) {
		// Every platform gets the video type, the title and the image URL; QQ has no branch, so it
		// gets only these.
		Platform.ShareParams sp = new Platform.ShareParams();
		shareway = shareWayOf(platformName);
		sp.setShareType(Platform.SHARE_VIDEO);
		sp.setTitle(title);
		sp.setImageUrl(img);
		if (platformName.equals(SinaWeibo.NAME)) {// 分享到新浪微博
			// Weibo's text is the title, not the content.
			sp.setText(title);
		} else if (platformName.equals(Wechat.NAME)) {
			sp.setUrl(targetUrl);
			sp.setText(content);
		} else if (platformName.equals(WechatMoments.NAME)) {
			sp.setUrl(targetUrl);
			sp.setText(content);
		} else if (platformName.equals(QZone.NAME)) {
			sp.setTitleUrl(targetUrl);
			sp.setText(content);
			sp.setSite("示例应用");
		}

		directShare(context, platformName, sp);

	}

	/**
	 * The label returned here is what callback puts into events; a platform outside these five
	 * yields null.
	 */
	private static String shareWayOf(String platformName) {
		if (platformName.equals(SinaWeibo.NAME)) return "weibo";
		if (platformName.equals(Wechat.NAME)) return "wechat";
		if (platformName.equals(WechatMoments.NAME)) return "timeline";
		if (platformName.equals(QZone.NAME)) return "Qzone";
		if (platformName.equals(QQ.NAME)) return "qq";
		return null;
	}

	/**
	 * 启动自带客户端
	 *
	 * @param :Platform
	 *            :第三方
	 * @param :ShareParams:分享的样式参数，类型，标题，内容，图片，url
	 * 
	 * @return 无
	 */
	private static void directShare(Context context, String platformName, Platform.ShareParams sp) {
		final Platform platform = ShareSDK.getPlatform(platformName);
		platform.SSOSetting(true);
		// Each outcome becomes a message for callback: arg1 is 1 for success, 2 for error and 3
		// for cancel, arg2 is the action, and obj is the platform or the throwable.
		platform.setPlatformActionListener(new PlatformActionListener() {

			// 分享成功的回调状态方法
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				Log.d("ShareSDK", "onComplete ---->  分享成功");
				Message msg = new Message();
				msg.what = MSG_ACTION_CCALLBACK;
				msg.arg1 = 1;
				msg.arg2 = action;
				msg.obj = platform;
				UIHandler.sendMessage(msg, callback);

			}

			// 分享失败的回调状态方法
			public void onError(Platform platform, int action, Throwable t) {
				Log.d("ShareSDK", "onError ---->  分享失败" + t.getStackTrace().toString());
				Log.d("ShareSDK", "onError ---->  分享失败" + t.getMessage());
				t.getMessage();
				t.printStackTrace();
				Log.e("shuju", "====" + t.getMessage());
				t.printStackTrace();
				Message msg = new Message();
				msg.what = MSG_ACTION_CCALLBACK;
				// 标识失败
				msg.arg1 = 2;
				msg.arg2 = action;
				msg.obj = t;
				UIHandler.sendMessage(msg, callback);
			}

			// 分享取消的回调状态方法
			public void onCancel(Platform platform, int action) {
				Log.e("shuju", "====onCancel");
				Message msg = new Message();
				msg.what = MSG_ACTION_CCALLBACK;
				// 标识取消
				msg.arg1 = 3;
				msg.arg2 = action;
				msg.obj = platform;
				UIHandler.sendMessage(msg, callback);
			}

		});
		// Returns after starting the share; the outcome arrives later through the listener above.
		platform.share(sp);
	}

	/**
	 * Reads only arg1 from the message and combines it with the static index, shareway and stored
	 * fields; the status is sent as a string, e.g. success with index 4 posts EventRoom("4", "1",
	 * shareway, mPid, mTouserid).
	 */
	private static Handler.Callback callback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// An arg1 outside 1 to 3 posts nothing.
			switch (msg.arg1) {
			case 1:
				// 成功

				if (9 == index) {
					EventBus.getDefault().post(new EvenToVod("" + msg.arg1, shareway));
				} else if (4 == index) {
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway ,mPid ,mTouserid));
				} else if (10 == index) {
					EventBus.getDefault().post(new EvenToShare("" + msg.arg1,shareway));
				} else if (MSG_ACTION_SHARE_GUILD == index) {
					EventBus.getDefault().post(new EventRoom("" + index, mExcel, mDate));
				} else{
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway));
				}

				break;
			case 2:
				// 失败
				if (9 == index) {
					EventBus.getDefault().post(new EvenToVod("" + msg.arg1, shareway));
				} else if (MSG_ACTION_SHARE_GUILD == index) {
					EventBus.getDefault().post(new EventRoom("" + index, mExcel, mDate));
				} else if (10 == index) {
					EventBus.getDefault().post(new EvenToShare("" + msg.arg1,shareway));
				} else {
					// Index 4 reaches this branch on failure, so pid and touserid are sent only
					// for success.
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway));
				}
				break;
			case 3:
				// 取消
				if (9 == index) {
					EventBus.getDefault().post(new EvenToVod("" + msg.arg1, shareway));
				} else if (MSG_ACTION_SHARE_GUILD == index) {
					EventBus.getDefault().post(new EventRoom("" + index, mExcel, mDate));
				} else if (10 == index) {
					EventBus.getDefault().post(new EvenToShare("" + msg.arg1,shareway));
				} else{
					EventBus.getDefault().post(new EventRoom("" + index, "" + msg.arg1, shareway));
				}
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback, per
			// the Handler.Callback contract.
			return false;
		}
	};

}
