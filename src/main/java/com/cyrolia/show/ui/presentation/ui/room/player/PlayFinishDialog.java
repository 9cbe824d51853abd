/*
 * Shows a non-cancelable dialog with a round photo, a count text and three clickable views, and
 * forwards each click to a PlayDialogListener. onCreate inflates the layout, then findView binds
 * the views, and initView must run after findView because it uses them. initView starts a worker
 * thread that downloads the photo, falls back to a default drawable, and blurs the result. The
 * thread stores the blurred image in the shared bitmap field and then sends message 1 to mHandler,
 * which sets it as the background. Dismissing the dialog unsubscribes any stored subscription.
 */
package com.cyrolia.show.ui.presentation.ui.room.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.BitmapUtils;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import rx.Subscription;

@NBSInstrumented
public class PlayFinishDialog extends Dialog implements View.OnClickListener {
	private Button mFocus;
	private TextView mGoMain;
	private ImageView mReturn; 
	private PlayDialogListener mListener;
	private SimpleDraweeView sv_photo;
    private TextView whacth;
    /**
     * sum is shown unchanged in the count text. photo feeds both the avatar, only when it is
     * non-null, and the blurred background download.
     */
    private String sum,photo;
    /**
     * When true, the follow button is hidden, but it still gets its click listener.
     */
    private boolean play;
    private Context activity;
    /**
     * The worker thread writes this field and mHandler reads it. The assignment comes before the
     * message is sent.
     */
    private Bitmap bitmap;
    private ImageView bkg;
    private Subscription subscription;

    public PlayFinishDialog(Context activity,String sum,String photo,boolean play) {
		super(activity, R.style.DialogStyle);
		this.photo = photo;
		this.sum = sum;
		this.activity = activity;
		this.play = play;
	}
	
	public void setListener(PlayDialogListener listener){
		mListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_room_publish_finish);
		findView();
		initView();
	}

	private void findView() {
		bkg = (ImageView) findViewById(R.id.iv_bkg);
		mGoMain = (TextView) findViewById(R.id.playroom_finish);
		mFocus = (Button) findViewById(R.id.dialog_room_finish_btn_follow);
		mReturn = (ImageView) findViewById(R.id.iv_return);
		sv_photo = (SimpleDraweeView) findViewById(R.id.smv_photo);
		whacth = (TextView) findViewById(R.id.sum_whacth);
	}

	private void initView() {
		// Back and outside touches do not cancel the dialog. The back key reaches the
		// onBackPressed override instead.
		setCancelable(false);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (subscription != null) {
					subscription.unsubscribe();
				}
			}
		});
		mReturn.setOnClickListener(this);
		mGoMain.setOnClickListener(this);
		if (play){
			mFocus.setVisibility(View.GONE);
		}
		mFocus.setOnClickListener(this);
		// The avatar is requested at 100dp square, converted to pixels for the current screen.
		if (photo != null){
			FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(photo), PixelUtil.dp2px(activity,100),PixelUtil.dp2px(activity,100),sv_photo);
		}

		whacth.setText(sum);
		// The download and blur run off the calling thread. The result goes back through mHandler
		// so that only the handler's thread touches the background view.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap m=getBitMBitmap(SourceFactory.wrapUcloudPath(photo));
				// getBitMBitmap returns null when the connection or the decode fails. The default
				// head drawable is used instead, so the blur always gets a bitmap.
				if (m == null){
					m = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(),R.drawable.ic_default_head);
				}
				bitmap = BitmapUtils.blur(activity,m);
				Message message = new Message();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		});
		thread.start();
	}
	
	 /**
	  * Created without a Looper argument, the handler runs on the thread that built the dialog.
	  * Only what == 1 changes the view.
	  */
	 public Handler mHandler = new Handler() {

		    public void handleMessage(Message msg) {
		        switch (msg.what) {
		        case 1:
		            bkg.setImageBitmap(bitmap);
		            break;
		        default:
		            break;
		        }
		        super.handleMessage(msg);
		    }
		};
	/**
	 * Opens a connection to urlpath and decodes its stream. An IOException, which includes a
	 * malformed URL, is printed and yields null. A stream that cannot be decoded also yields null.
	 */
	public static Bitmap getBitMBitmap(String urlpath) {
		Bitmap map = null;
		try {
			URL url = new URL(urlpath);
			URLConnection conn=NBSInstrumentation.openConnection(url.openConnection());
			conn.connect();
			InputStream in;
			in = conn.getInputStream();
			map = NBSBitmapFactoryInstrumentation.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// With no listener set, a click does nothing at all, not even dismiss.
		if (mListener==null){
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// The return view maps to onFinish and the follow button to onClickFollow. Every other
		// clicked view, here the go-main text, maps to onGoMain. The dialog is dismissed after the
		// listener runs.
		if (v == mReturn){
			mListener.onFinish();
		}else if (v == mFocus){
			mListener.onClickFollow();
		}else{
		    mListener.onGoMain();
		}
		dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
	
	@Override
	public void onBackPressed() {
		// With a listener, back only calls onFinish and does not dismiss the dialog. Without one,
		// the default handling runs, which does not cancel because the dialog is non-cancelable.
		if (mListener == null){
			super.onBackPressed();
		} else {
			mListener.onFinish();
		}
	}
	
	public interface PlayDialogListener {
	    void onGoMain();
	    void onClickFollow();
		void onFinish();
	}
}
