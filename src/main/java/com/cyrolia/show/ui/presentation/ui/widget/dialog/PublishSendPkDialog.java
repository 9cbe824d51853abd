/*
 * Runs the anchor's PK matching screen: a transparent full-screen dialog whose send button starts
 * a 15-second CountDownTimer with a matching animation, and whose switch icon toggles a string
 * state that is reported to the listener. The timer counts its ticks in endTime. On the fourth
 * tick it reports sendPKSelected(1), and from then on cancel and back only show a "matching"
 * toast. If the timer runs out, it reports sendPKSelected(2) and hindDialog stops the timer and
 * restores the idle screen. The text of tv_send_pk doubles as the state flag that the click
 * handlers test.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrolia.show.ui.R;

public class PublishSendPkDialog extends Dialog {
    private ImageView image_lianmai_back,image_lianmai_open,image_pipei_content;
    public String mType="1";//开关状态
    private LinearLayout ll_content;
    private Context mContext;
    private setOnCliceListener onSelectListener;
    private LottieAnimationView lottieAnimationView;
    /**
     * Counts the ticks since the current match started and is 0 when idle; a value of 4 or more
     * means the request has been reported, which blocks cancelling.
     */
    private int  endTime;
    private RelativeLayout  rl_content;
    private TextView  tv_send_pk,tv_title;
    /**
     * Created once in init; calling start() after cancel() begins a fresh 15-second run on the
     * same instance.
     */
    private CountDownTimer startPkTimer;

    public PublishSendPkDialog(Context context) {
        super(context, R.style.DialogStyle);
        //设置Dialog的宽高为屏幕的宽高
        mContext=context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window win = getWindow();
        View view = win.getDecorView();
        view.setPadding(0, 0, 0, 0);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams  layoutParams = win.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(layoutParams);
    }
    public void setiCallBack(setOnCliceListener iCallBack) {
        this.onSelectListener=iCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_publish_lianmai);
        init();
    }
    private void init(){
        image_lianmai_back=(ImageView) findViewById(R.id.image_lianmai_back);
        image_lianmai_open=(ImageView) findViewById(R.id.image_lianmai_open);
        image_pipei_content=(ImageView) findViewById(R.id.image_pipei_content);
        rl_content=(RelativeLayout) findViewById(R.id.rl_content);
        ll_content=(LinearLayout) findViewById(R.id.ll_content);
        tv_send_pk=(TextView) findViewById(R.id.tv_send_pk);
        tv_title=(TextView) findViewById(R.id.tv_title);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie_pipei_content);
        // 15000 ms in total with a 1000 ms interval gives about fifteen ticks before onFinish.
        startPkTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                endTime++;
                // Reports type 1 only on the fourth tick; before that, cancelling is still allowed
                // and nothing has been reported.
                if (endTime==4){
                    setCanceledOnTouchOutside(false);
                    setCancelable(false);
                    onSelectListener.sendPKSelected(1);
                }
            }

            @Override
            public void onFinish() {
                // On time-out the counter is reset, the back key and outside taps may close the
                // dialog again, type 2 is reported, and hindDialog restores the idle screen.
                endTime=0;
                setCanceledOnTouchOutside(true);
                setCancelable(true);
                Toast.makeText(mContext,"请求超时,请稍后再试",Toast.LENGTH_SHORT).show();
                 onSelectListener.sendPKSelected(2);
                 hindDialog();
            }
        };
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the outer area close the dialog only while it is idle and the label
                // still reads 发起PK; during matching they are ignored.
                if (tv_send_pk.getText().toString().equals("发起PK")){
                    dismiss();
                }
            }
        });
        // The empty listener makes ll_content clickable, so taps on it are consumed and do
        // nothing.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        image_lianmai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the fourth tick has reported a request and matching is still running, back
                // is refused with a toast. Otherwise it dismisses and resets the screen, so the
                // next show starts idle.
                if (endTime>=4&&tv_send_pk.getText().toString().equals("取消")){
                    Toast.makeText(mContext,"正在匹配PK对手",Toast.LENGTH_SHORT).show();
                }else{
                    dismiss();
                    hindDialog();
                }
            }
        });
        //发起点击
        tv_send_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label of 取消 means matching is running; any other label means the dialog is
                // idle and a tap starts a new match.
                if (tv_send_pk.getText().toString().equals("取消")){
                    if (endTime>=4){
                        Toast.makeText(mContext,"正在匹配PK对手",Toast.LENGTH_SHORT).show();
                    }else{
                        // Before the fourth tick the match can still be dropped, because no
                        // request has been reported yet.
                        hindDialog();
                    }
                }else{
                    // Swaps the static picture for the Lottie animation and relabels the button to
                    // 取消, which sends the next tap to the cancel branch.
                    image_pipei_content.setVisibility(View.GONE);
                    startPkTimer.start();
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.playAnimation();
                    tv_send_pk.setText("取消");
                    tv_send_pk.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    tv_send_pk.setBackgroundResource(R.drawable.shape_radius_21dp);
                    tv_title.setText("正在为您匹配对手...");
                    tv_title.setTextColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                }
            }
        });
        image_lianmai_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips "1" to "0" and "0" to "1"; any other value stays as it is and is reported
                // unchanged.
                if (mType.equals("1")){
                    mType="0";
                }else  if (mType.equals("0")) {
                    mType = "1";
                }
                onSelectListener.isOpenCloseSelected(mType);
            }
        });
    }
    /**
     * Sets only the switch icon from the caller's boolean; mType is left as it is.
     */
    public void updateLianmai(boolean type){
        if (type) {
            image_lianmai_open.setBackgroundResource(R.drawable.lm_anchor_pk_open);
        }else{
            image_lianmai_open.setBackgroundResource(R.drawable.lm_anchor_pk_close);
        }
    }
   /**
    * Stops the timer and restores the idle label, title, colours and picture. It does not dismiss
    * the dialog, so callers that want it closed also call dismiss.
    */
   public void hindDialog(){
       endTime=0;
       startPkTimer.cancel();
       image_pipei_content.setVisibility(View.VISIBLE);
       lottieAnimationView.setVisibility(View.GONE);
       lottieAnimationView.cancelAnimation();
       tv_send_pk.setText("发起PK");
       tv_send_pk.setTextColor(mContext.getResources().getColor(R.color.white));
       tv_send_pk.setBackgroundResource(R.drawable.shape_mutual_like_bj);
       tv_title.setText("系统会根据规则为您匹配PK对象优先匹配与您实力相当的主播");
       tv_title.setTextColor(mContext.getResources().getColor(R.color.view_c9));
    }
    public interface setOnCliceListener{
        void   isOpenCloseSelected(String type);
        void   sendPKSelected(int  type);

    }
}
