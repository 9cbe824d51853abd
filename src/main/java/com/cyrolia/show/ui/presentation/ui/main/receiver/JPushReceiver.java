/*
 * Handles JPush broadcasts by dispatching on the intent action; most actions are only logged, and
 * only a notification tap triggers work. For a tap, onReceive parses the cn.jpush.android.EXTRA
 * JSON into an ExtrasBean and stores both the raw string and the parsed bean in fields. It then
 * either opens the order screen directly or asks MianPresenter for the logged-in user's live info.
 * The presenter was built with this receiver as its MainUiInterface, and the
 * getLiveUserInfo(LiveRoomInfo) callback reads the context and extras fields that onReceive saved,
 * so onReceive must run before that callback. printBundle formats every extra for the debug log.
 */
package com.cyrolia.show.ui.presentation.ui.main.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainUiInterface;
import com.cyrolia.show.ui.presentation.ui.main.MianPresenter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

@NBSInstrumented
public class JPushReceiver extends BroadcastReceiver implements MainUiInterface{
    private static final String TAG = "JPush";
    /**
     * Saved on every onReceive call so the later getLiveUserInfo callback has a Context to start
     * an activity with.
     */
    private Context context;

    /**
     * Built with this receiver as the UI interface, so presenter results land in the callbacks
     * below.
     */
    private MianPresenter presenter = new MianPresenter(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        // printBundle walks every extra, so the whole bundle is logged before the action is
        // inspected.
        Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户点击打开了通知");
            // The raw JSON string is kept in a field because the later getLiveUserInfo callback
            // forwards it to MainActivity.
            extras = bundle.getString("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            // Gson fills ExtrasBean by matching JSON keys to its field names; keys with no
            // matching field are ignored, and missing ones stay null.
            data = NBSGsonInstrumentation.fromJson(gson,extras, ExtrasBean.class);
            // Order messages need MainActivity running; if it is not, an order tap does nothing
            // and does not fall through to the live-info branch.
            if (data != null && "order".equals(data.getType())){ //订单消息
                if (MainActivity.getIsRunning()) {
                    // Only when sendObject equals "Aman" is the logged-in user's id passed; any
                    // other sender gets an empty string.
                    if ("Aman".equals(data.getSendObject())){
                        ActivityJumper.jumpToOrderActivity(context,data.getF_id(),data.getO_id(), LocalDataManager.getInstance().getLoginInfo().getUserId());
                    }else{
                        ActivityJumper.jumpToOrderActivity(context,data.getF_id(),data.getO_id(), "");
                    }
                }
            }else{
                if (presenter == null){
                    presenter = new MianPresenter(this);
                }
                if (MainActivity.getIsRunning()) {
                    // Any non-order tap, including a null parse result, asks for the logged-in
                    // user's live info, again only while MainActivity is running.
                    presenter.getLiveUserInfo(LocalDataManager.getInstance().getLoginInfo().getUserId());
                }
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter matching the type stored under it; the two non-string
        // keys are handled first.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty EXTRA adds no line to the output; only an info log is
                // written.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level JSON key becomes its own line tagged with the outer bundle
                    // key, e.g. {"type":"order"} yields key:cn.jpush.android.EXTRA, value: [type -
                    // order].
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA only logs an error; lines already appended and the
                    // remaining bundle keys are still printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * The receiver shows no UI, so these MainUiInterface callbacks do nothing and the dialog ones
     * return null.
     */
    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String datasource) {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void isVersion(VersionInfo info) {

    }

    @Override
    public void Rongconnit(RongTokenBean info) {

    }

    @Override
    public void giftList(List<GiftDownloadEntity> data) {

    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo data) {
        // Starts MainActivity with the saved extras only when is_live is non-empty and not "1"; a
        // null result or an empty is_live does nothing.
        if (data != null && !TextUtils.isEmpty(data.getIs_live()) && !"1".equals(data.getIs_live())){
            context.startActivity(MainActivity.jPushcreateIntent(context, extras));
        }
    }

    /**
     * State from the most recent notification tap, overwritten on each one: the raw EXTRA JSON and
     * its parsed form.
     */
    String extras;
    ExtrasBean data;

    @Override
    public void getSplash(int type, Splashbean data) {

    }

    /**
     * 额外参数javabean
     */
    class ExtrasBean implements Serializable{
        /**
         * Field names must match the EXTRA JSON keys, since Gson maps them by name; type and
         * sendObject steer the tap handling, and o_id and f_id go to the order screen.
         */
        private String title;
        private String content;
        private String o_id;
        private String f_id;
        private String type;
        private String sendObject;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getO_id() {
            return o_id;
        }

        public void setO_id(String o_id) {
            this.o_id = o_id;
        }

        public String getF_id() {
            return f_id;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSendObject() {
            return sendObject;
        }

        public void setSendObject(String sendObject) {
            this.sendObject = sendObject;
        }
    }



}
