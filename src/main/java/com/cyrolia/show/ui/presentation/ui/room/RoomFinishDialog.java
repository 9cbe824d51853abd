/*
 * A dialog shown when a session ends. It displays the host's photo and name, and its two buttons
 * report to a FinishDialogListener. For room type 2 it hides the go-to-other button, shows the
 * comment area and requests the session result. That result fills in the audience count, coin
 * income and nickname, then starts the chat room teardown. The result request is held in
 * subscription and is cancelled when the dialog is dismissed. A back press goes to the listener's
 * onFinish when a listener is set, so the listener decides when the dialog closes.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomFinishDialog extends Dialog {

	public static interface FinishDialogListener {
		void onFinish();

		void onFinishToOther();
	}

	private BaseActivity activity;
	private SimpleDraweeView smv_photo;
	private TextView tv_name;
	private TextView mSeePeople, mCoin;
	private TextView tv_title;

	private Button finish;
	private Button toOther;
	private LinearLayout ll_comment;
	private String mRoomId;
	private int mRoomType;
	private String mUserName, mPhoto;
	private AnchorManager am;
	private Subscription subscription;
	private FinishDialogListener mListener;

	/**
	 * Only stores the arguments and creates an AnchorManager. Views are found and filled in
	 * onCreate.
	 */
	public RoomFinishDialog(BaseActivity context, String roomId, int roomType, String name, String photo) {
		super(context, R.style.DialogStyle);
		activity = context;
		mRoomId = roomId;
		mRoomType = roomType;
		mUserName = name;
		mPhoto = photo;
		am = new AnchorManager();
	}

	public void setListener(FinishDialogListener l) {
		this.mListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_playroomj_finish);
		// findView must run before initView, which uses every view it finds.
		findView();
		initView();
	}

	private void findView(){
		tv_title = (TextView)findViewById(R.id.tv_title);
		mSeePeople = (TextView) findViewById(R.id.dialog_room_finish_users_num);
		mCoin = (TextView) findViewById(R.id.dialog_room_finish_my_gain);

		tv_name = (TextView)findViewById(R.id.tv_name);

		finish = (Button) findViewById(R.id.playroom_return);
		toOther = (Button) findViewById(R.id.playroom_to_other);
		smv_photo = (SimpleDraweeView)findViewById(R.id.smv_photo);
		ll_comment = (LinearLayout)findViewById(R.id.ll_comment);
	}
	private void initView(){
		this.setCancelable(false);
		// Loads the photo resized to a 90 dp square.
		FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mPhoto),PixelUtil.dp2px(activity,90),PixelUtil.dp2px(activity,90),smv_photo);
		tv_name.setText(mUserName);
		
		// 2: 离线房间
		if(mRoomType == 2){
			// Only offline rooms (type 2) fetch the session result. Other types keep the name and
			// photo given to the constructor.
			entryOfflineRoom();
			toOther.setVisibility(View.GONE);
			ll_comment.setVisibility(View.VISIBLE);
		}else{
			toOther.setVisibility(View.VISIBLE);
			ll_comment.setVisibility(View.GONE);
		}
		
		// The session result request is cancelled on dismiss, so its callback won't
		// touch a closed dialog.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (subscription != null) {
					subscription.unsubscribe();
				}
			}
		});
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
				if (mListener != null) {
					mListener.onFinish();
				}
                NBSEventTraceEngine.onClickEventExit();
			}
		});
		toOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
				if (mListener != null) {
					mListener.onFinishToOther();
				}
                NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	
	@Override
	public void onBackPressed(){
		// With no listener, the superclass handles back, but setCancelable(false) stops it from
		// closing the dialog. With a listener, onFinish runs and the dialog stays open unless the
		// listener dismisses it.
		if(mListener == null){
			super.onBackPressed();
		}else{
			mListener.onFinish();
		}
		
	}
	
	// 游玩结束请求
	private void entryOfflineRoom() {
		// Runs the request on an io thread and delivers the result on the main thread, so
		// onSuccess can update views directly.
		subscription = am.entryOfflineRoom(mRoomId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<LiveRoomInfo>>(activity) {

					@Override
					public void onSuccess(BaseResponse<LiveRoomInfo> response) {
						// Starts the chat room teardown only after the session result arrives. It
						// is not kept in subscription, so dismiss does not cancel the teardown.
						destroyChatRoom();
						LiveRoomInfo info = response.getData();
						mSeePeople.setText(info.getAudienceCount());
						String coinStr = info.getCoinIncome();
						// A null or empty coin income is shown as 0.
						if(TextUtils.isEmpty(coinStr)){
							coinStr = "0";
						}
						tv_name.setText(info.getNickname());
						mCoin.setText(coinStr);
					}
				});
	}

	/**
	 * Uses the same io-thread and main-thread pattern. The returned subscription is not kept, and
	 * the success callback does nothing.
	 */
	private void destroyChatRoom() {

		am.destroyChatRoom(mRoomId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<Object>>(activity) {
					@Override
					public void onSuccess(BaseResponse<Object> response) {

					}
				});
	}

	/**
	 * tv_title is set in onCreate, so this must only be called once the dialog has been created.
	 */
	public void updateTitle(String msg){
		tv_title.setText(msg);
	}
}
