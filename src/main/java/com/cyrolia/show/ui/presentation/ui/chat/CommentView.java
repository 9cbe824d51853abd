/*
 * A vertical comment and reply input panel: an inflated text row with send, emoji, photo and
 * anonymous controls, followed by a 240dp emoji pager that is shown only on demand. The host must
 * call setReply or setComment to supply the Reply template, and initAnonymous to supply the
 * "0"/"1" flag, before the send and anonymous controls are used, because both handlers read those
 * fields. Sending copies the template into a new Reply with the typed text and passes it to
 * OnClickCommentListener. Photo picking goes through startActivityForResult and onActivityResult,
 * which the host activity must forward, and the chosen file path is kept in localPath.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.emoji.EmojiEditText;
import com.cyrolia.show.ui.emoji.EmojiTab;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.AnonymousDialog;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.utilities.PermissionCheckUtil;

/**
 * 悬浮层 
 */
@NBSInstrumented
public class CommentView extends LinearLayout implements View.OnClickListener  {

    private View mContainerView;
    private Context mContext;
    
    private ImageView  mIvImotion;
    private EmojiEditText mEditText;
    private View mEmojiView;
    private EmojiTab emojiTab;
    /**
     * Changes only in showInputKeyBoard (true) and hideInputKeyBoard (false), so it reflects what
     * this view last requested, not whether the keyboard is actually open.
     */
    private boolean isKeyBoardActive;
    private FrameLayout flSend;
    private ImageView mIvPhoto;
    
    private LinearLayout llCommentView;

    private TextView mTvAnonymous;
    private TextView tvSend;
    
    // 是否匿名
    private boolean isAnonymous;
    
    private AnonymousDialog anonymousDialog;
    /**
     * The flag copied into every sent Reply. The anonymous click handler calls equals on it, so
     * initAnonymous must have set it before that button is tapped.
     */
    private String anonymous;
    
    private RelativeLayout rlParentPhoto;
    private RelativeLayout rlPhoto;
    private SimpleDraweeView sdv_photo;
    private ImageView ivDelete;
    private RelativeLayout rlTools;
    
    /**
     * Template supplied by setReply or setComment. The send handler overwrites its content and
     * image before copying it, so it must be non-null by the time send is tapped.
     */
    private Reply reply;
    private OnClickCommentListener listener;
    /**
     * Colour of the send label while the input has text; rgb_999999 is used while it is empty.
     */
    private String rgb_333333 = "#333333";
    private String rgb_999999 = "#999999";
    
    // 选取图片的返回码
    public static final int IMAGE_REQUEST_CODE = 258;
    // 选取图片的类型
    private final String IMAGE_TYPE = "image/*";
    
    // 本地临时图片路径
    private String localPath;
    
    public CommentView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflated without a parent, so the layout_ attributes on the XML root are ignored and the
        // view gets default params when added below.
        mContainerView = LayoutInflater.from(mContext).inflate(R.layout.widget_comment, null);
        mEditText = (EmojiEditText) mContainerView.findViewById(R.id.input_edit_text);
        flSend = (FrameLayout) mContainerView.findViewById(R.id.fl_send_toggle);
        mIvImotion = (ImageView) mContainerView.findViewById(R.id.iv_emotion);
        mIvPhoto = (ImageView) mContainerView.findViewById(R.id.iv_photo);
        llCommentView = (LinearLayout) mContainerView.findViewById(R.id.ll_commentView);
        mTvAnonymous = (TextView) mContainerView.findViewById(R.id.tv_anonymous);
        tvSend = (TextView) mContainerView.findViewById(R.id.tv_send);
        
        rlParentPhoto = (RelativeLayout) mContainerView.findViewById(R.id.rl_parent_photo);
        rlPhoto = (RelativeLayout) mContainerView.findViewById(R.id.rl_photo);
        sdv_photo = (SimpleDraweeView) mContainerView.findViewById(R.id.sdv_photo);
        ivDelete = (ImageView) mContainerView.findViewById(R.id.iv_delete_photo);
        rlTools = (RelativeLayout) mContainerView.findViewById(R.id.rl_comment_tools);
        
        // The photo cell is a square one third of the screen width minus a 20dp inset. For
        // example, if getWidth returns 1080 and the inset converts to 60 px, width is 1020 and the
        // cell is 340 by 340.
        int width = DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 20.0F);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(width/3, width/3);
        rlParams.leftMargin = PixelUtil.dp2px(mContext, 10.0F);
        rlPhoto.setLayoutParams(rlParams);
        
        // The input row is added first and the emoji pager second, so in this vertical layout the
        // pager opens underneath the input.
        addView(mContainerView);
        
        emojiTab = new EmojiTab();
        mEmojiView = emojiTab.obtainTabPager(mContext);
        mEmojiView.setVisibility(GONE);
        addView(mEmojiView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.height = PixelUtil.dp2px(mContext, 240.0F);
        mEmojiView.setLayoutParams(params);
        mEmojiView.setBackgroundColor(Color.WHITE);
        
        ivDelete.setOnClickListener(this);
        
        // 点击输入框弹出软键盘
        mEditText.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN triggers the keyboard switch. Returning false lets the edit
				// text still handle the touch, for example to place the cursor.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					showInputKeyBoard();
					showCommentTools();
					hideEmoticonBoard();
				}
				return false;
			}
		});
        mIvImotion.setOnClickListener(this);
        mIvPhoto.setOnClickListener(this);
        
        emojiTab.setOnItemClickListener(new IEmojiItemClickListener() {

            @Override
            public void onEmojiClick(String emoji) {
            	// When an OnEmotionListener is set, the emoji goes to it and the local edit text
            	// is left unchanged.
            	if (emotionListener != null) {
                    emotionListener.onEmojiClick(emoji);
                } else {
                    // selectPos is the cursor position plus the emoji length, checked against 100.
                    // For example, a cursor at 98 plus a 2-char emoji gives 100, which is rejected
                    // with a toast. Otherwise the emoji is appended to the end of the text,
                    // whatever the cursor position, and the cursor moves to selectPos if that
                    // still lies within the new text.
                    int selectPos = mEditText.getSelectionStart()+emoji.toString().length();
                    if(selectPos >= 100){
                    	CustomToast.makeCustomText(mContext, "评论内容不能超过100字符", Toast.LENGTH_LONG).show();
                    }else{
                        mEditText.setText(mEditText.getText().toString() + emoji);
                        if(selectPos <= mEditText.getText().length()){
                        	mEditText.setSelection(selectPos);
                        }else{
                        	mEditText.setSelection(mEditText.getSelectionStart());
                        }
                    }
                }
            }

            @Override
            public void onDeleteClick() {
                if (emotionListener != null) {
                    emotionListener.onDeleteClick();
                } else {

                    // Sends a synthetic backspace, so the edit text's own key handling decides
                    // what gets deleted.
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    mEditText.dispatchKeyEvent(event);
                }
            }
        });
        flSend.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
            	NBSEventTraceEngine.onClickEventEnter(view, this);
                // The text is read before the field is cleared, and the field is cleared whether
                // or not anything is then sent.
                String content = mEditText.getText().toString();
                mEditText.getText().clear();
                mEditText.setText("");
                reply.setContent(content);
                // The image is always blanked here, so a comment sent through this handler carries
                // an empty image and never localPath.
                reply.setImage("");
                if(!TextUtils.isEmpty(content)){
                	if (listener != null) {
                		reply.setAnonymous(anonymous);
                		// A fresh copy is handed to the listener, so later calls that mutate the
                		// shared reply template do not change an already-sent object.
                		Reply tempRely = new Reply();
                		tempRely.setC_id(reply.getC_id());
                		tempRely.setTocid(reply.getTocid());
                		tempRely.setAnonymous(reply.getAnonymous());
                		tempRely.setId(reply.getId());
                		tempRely.setAvatar(reply.getAvatar());
                		tempRely.setContent(reply.getContent());
                		tempRely.setTouid(reply.getTouid());
                		tempRely.setImage(reply.getImage());
                		tempRely.setP_avatar(reply.getP_avatar());
                		tempRely.setP_nick(reply.getP_nick());
                		tempRely.setNickname(reply.getNickname());
                		tempRely.setIs_vip(reply.getIs_vip());
                		tempRely.setTonickname(reply.getTonickname());
                		tempRely.setUid(reply.getUid());
                		tempRely.setTouid(reply.getTouid());
                		tempRely.setTo_anonymous(reply.getTo_anonymous());
                		tempRely.setP_id(reply.getP_id());
                        listener.sendComment(tempRely);
                    }	
                }else{
                	// An empty input only shows a toast. When no listener is registered, non-empty
                	// text is dropped, because it was already cleared above.
                	CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "回复内容不能为空", Toast.LENGTH_LONG).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        mEditText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            	String temp = s.toString();
            	// At 100 or more characters this only warns; the text itself is not trimmed.
            	if(temp.length() >= 100){
            		CustomToast toast = CustomToast.makeCustomText(getContext(), "评论能容不能超过100字符", Toast.LENGTH_SHORT);
            		toast.show();
            	}
            	// The send label turns grey when the input is empty and dark once it has text.
            	if(TextUtils.isEmpty(s.toString())){
            		tvSend.setTextColor(Color.parseColor(rgb_999999));
            	}else{
            		tvSend.setTextColor(Color.parseColor(rgb_333333));
            	}
            }
        });
        mTvAnonymous.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View view) {
            	NBSEventTraceEngine.onClickEventEnter(view, this);
            	// 弹出匿名 未被匿名
            	if (!isAnonymous) {
            		// From "0", the dialog is shown and only its confirm callback switches to "1".
            		// From any other value, the tap switches straight back to "0".
            		if (anonymous.equals("0")) {
            			anonymousDialog = new AnonymousDialog(mContext);
            			anonymousDialog.setiCallBack(new AnonymousDialog.ICallBack() {
            				
            				@Override
            				public void onDismiss() {
            				}
            				
            				@Override
            				public void onClick() {
            					anonymousDialog.dismiss();
            					// Confirming anonymity also closes the emoji pager, so the panel
            					// returns to its input state.
            					hideEmoticonBoard();
            					anonymous = "1";
            					mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_name), null, null, null);
            				}
            			});
            			anonymousDialog.show();
            		}else {
        				anonymousDialog.dismiss();
        				anonymous = "0";
        				mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_nuname), null, null, null);
        			}
            	}
            	// 匿名
            	if (emotionListener != null) {
            		emotionListener.onAnonymous();
            	}
            	NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        // Consuming every touch on the panel stops it from reaching the views beneath it.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费触摸事件，避免透传到下层视图
                return true;
            }
        });
    }

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The emoji icon swaps the keyboard and photo area for the pager. The photo icon asks the
		// listeners to pick an image while none is stored, and otherwise just reveals the existing
		// preview area. The delete icon clears the stored photo.
		switch (v.getId()) {
		case R.id.iv_emotion:
			setEmoticonBoard();
			hideInputKeyBoard();
			hiddenPhotoBoard();
			break;
		case R.id.iv_photo:
			hideEmoticonBoard();
			if (TextUtils.isEmpty(localPath)) {
				if (emotionListener != null) {
					emotionListener.onSelectPhoto();
				}
				// 选取图片
				if (listener != null) {
					listener.onSelectPhoto();
				}
			} else {
				showPhotoBoard();
			}
			break;
		case R.id.iv_delete_photo:
			delLocalPhoto();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private void hiddenPhotoBoard(){
		rlParentPhoto.setVisibility(View.GONE);
	}

	private void showPhotoBoard(){
		rlParentPhoto.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Resets the photo icon and empties localPath, so the next photo tap asks for a new image. The
	 * preview container rlParentPhoto stays visible, with only its image and delete icon hidden.
	 */
	private void delLocalPhoto() {
		setIvPhoto(false);
		localPath = "";
		sdv_photo.setVisibility(View.GONE);
		ivDelete.setVisibility(View.GONE);
	}
    
    /**
     * Reports the flag kept by the show and hide keyboard methods.
     */
    private boolean isKeyBoardActive(){
        return isKeyBoardActive;
    }
    
    public void hideInputKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is closed using the edit text's window token, so this has an effect
        // only while the edit text is attached to a window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
        isKeyBoardActive = false;
    }
    
    private void showInputKeyBoard(){
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
        isKeyBoardActive = true;
    }
    
    public void hideEmoticonBoard(){
        mEmojiView.setVisibility(GONE);
    }
    
    private void setEmoticonBoard(){
        mEmojiView.setVisibility(VISIBLE);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    public void setOnEmotionListener(OnEmotionListener listener){
        this.emotionListener = listener;
    }
    
    public void setOnClickCommentListener(OnClickCommentListener listener){
    	this.listener = listener;
    }
    
    /**
     * Prepares a reply to a named user. It shows the tools row, hides the photo button, puts the
     * nickname into the hint, and always opens the keyboard.
     */
    public void setReply(Reply reply){
    	hideEmoticonBoard();
    	showCommentTools();
    	this.reply = reply;
        mEditText.setHint("回复：" + reply.getNickname());
        mIvPhoto.setVisibility(View.GONE);
        showInputKeyBoard();
    }
    
    // default false
    public void setComment(Reply reply, boolean isHiddenInputKeyBoard){
    	hideEmoticonBoard();
    	this.reply = reply;
    	mEditText.setHint("写评论");
    	mIvPhoto.setVisibility(View.GONE);
    	if (!isHiddenInputKeyBoard) {
    		showInputKeyBoard();
		}
    }
    
    public void setComment(Reply reply){
    	setComment(reply, false);
    }
    
    /**
     * true shows the icon used once an image has been chosen; false restores the default photo
     * icon.
     */
    public void setIvPhoto(boolean isCheck){
    	if (isCheck) {
    		mIvPhoto.setImageResource(R.drawable.comment_unselect_photo_icon);
		}else {
			mIvPhoto.setImageResource(R.drawable.circle_crieat_photo);
		}
    }
    
    /**
     * Only "1" counts as anonymous. Any other string is treated as not anonymous but stored
     * unchanged, and a null argument throws NullPointerException at equals.
     */
    public void initAnonymous (String anonymous) {
    	if (anonymous.equals("1")) {
    		isAnonymous = true;
    		mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_name), null, null, null);
		}else {
			isAnonymous = false;
			mTvAnonymous.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.circle_crieat_nuname), null, null, null);
		}
    	this.anonymous = anonymous;
    }
    
    /**
     * The picker opens only while no photo is stored, and only when
     * PermissionCheckUtil.requestPermissions returns true for the camera permission with request
     * code 100. With a photo already stored, a toast says only one image is allowed.
     */
    public void startActivityForResult(Activity activity){
        if (TextUtils.isEmpty(localPath)) {
            String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
            if(PermissionCheckUtil.requestPermissions(activity, mPermissionList, 100)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }
        }else {
        	CustomToast.makeCustomText(mContext, "只能选择一张图片", Toast.LENGTH_LONG).show();
		}
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (IMAGE_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            // 获取图片路径
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(selectedImage, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                localPath = cursor.getString(column_index);
            }
            cursor.close();
            
            sdv_photo.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            sdv_photo.setImageURI(Uri.parse("file://" + localPath));
            setIvPhoto(true);
            
            showPhotoBoard();
        }
    }
    
    /**
     * When set, emoji and delete taps go here instead of editing the local text, while anonymous
     * and photo taps notify it in addition to the local handling.
     */
    public interface OnEmotionListener{
        void onEmojiClick(String emoji);
        void onDeleteClick();
        void onAnonymous();
        void onSelectPhoto();
    }

    public void hiddenCommentTools() {
		rlTools.setVisibility(View.GONE);
	}
	
	public void showCommentTools() {
		rlTools.setVisibility(View.VISIBLE);
	}
    
	/**
	 * Package-private and read by the anonymous listeners in init. A null value means the built-in
	 * emoji handling is used.
	 */
	OnEmotionListener emotionListener;
	
    /**
     * Receives each sent Reply copy and photo-pick requests; the host is expected to call
     * startActivityForResult in response to onSelectPhoto.
     */
    public interface OnClickCommentListener{
    	void sendComment(Reply reply);
        void onSelectPhoto();
    }
}
