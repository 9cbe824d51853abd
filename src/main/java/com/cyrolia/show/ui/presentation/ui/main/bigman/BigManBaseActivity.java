/*
 * Base for the big-man screens: initBigMan sets the layout, reads the login info, creates the
 * BigManPresenter and wires the title bar, so a subclass must call it in onCreate before anything
 * uses presenter or loginInfo, and onDestroy relies on it too. The voice call takes two server
 * steps: inviteVoiceCall packs the big man into a UserInfo and asks whether a call is possible,
 * and invitationVoiceCall shows either a refusal reason or a confirm dialog. The confirm asks the
 * presenter to start the call, and sureUserVoiceCall turns the returned UserInfo into a VoiceMsg
 * and opens the voice chat.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.bean.VoiceMsg;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.List;

/**
 * The big-man screens driven by {@link BigManPresenter}: each answers the callbacks of its own
 * requests and leaves the others empty. Also holds the title bar and the voice-call invitation
 * that the service lists and the service page share.
 */
public abstract class BigManBaseActivity extends BaseActivity implements IBigManInterface {

    /**
     * Created in initBigMan; null until then.
     */
    protected BigManPresenter presenter;
    /**
     * Logged-in user, read in initBigMan; its user id is sent as the caller in sureUserVoiceCall.
     */
    protected LoginInfo loginInfo;

    /**
     * Must be called once from a subclass's onCreate after super.onCreate, because setContentView
     * has to run before the title views are looked up.
     */
    protected void initBigMan(int layoutId, String title) {
        setContentView(layoutId);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter = new BigManPresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Asks the server whether the big man of a voice service can take a call now. */
    protected void inviteVoiceCall(String f_id, String f_uid, String nickname, String avatar, String coin) {
        // Both id and uid get f_uid because the confirm dialog reads getUid and sureUserVoiceCall
        // reads getId; f_id and coin ride along so the voice message can carry them.
        UserInfo info = new UserInfo();
        info.setId(f_uid);
        info.setUid(f_uid);
        info.setNickname(nickname);
        info.setAvatar(avatar);
        info.setCoin(coin);
        info.setF_id(f_id);
        presenter.invitationVoiceCall(f_id, f_uid, info);
    }

    /** A status means the call is refused (its reason is shown); none lets the user confirm. */
    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        if (status != null) {
            // Codes map one-based onto the refused-reasons array: status "2" shows reasons[1]. A
            // code that does not parse becomes 0 and, like any code above the array length,
            // returns without a toast.
            String[] reasons = getResources().getStringArray(R.array.bigman_voice_refused);
            int code = parse(status.getStatus());
            if (code >= 1 && code <= reasons.length) toastShort(reasons[code - 1]);
            return;
        }
        // With no status, the user confirms in the dialog, which hands back the UserInfo to send
        // with the confirm request.
        VoiceSureDialog dialog = new VoiceSureDialog(this, userInfo);
        dialog.setiCallBack(new VoiceSureDialog.ICallBack() {
            @Override
            public void onClick(UserInfo info) {
                presenter.sureUserVoiceCall(info.getUid(), info);
            }
        });
        dialog.show();
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
        VoiceMsg msg = new VoiceMsg();
        msg.setAli_avatar(userInfo.getAvatar());
        msg.setF_uid(userInfo.getId());
        msg.setNickname(userInfo.getNickname());
        // The caller is the logged-in user; the big man's id, name, avatar, coin and f_id come
        // from the UserInfo the presenter passes back.
        msg.setSendUserUid(loginInfo.getUserId());
        msg.setAndroidCoin(userInfo.getCoin());
        msg.setF_id(userInfo.getF_id());
        ActivityJumper.jumpToVoiceChat(this, msg, 0);
    }

    /**
     * Reads a decimal integer; anything Integer.parseInt rejects, including null, gives 0.
     */
    protected static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's requests before the activity is torn down.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * Empty defaults from here to the end: a subclass that issues the matching presenter request
     * must override the callback, or the answer is dropped.
     */
    @Override
    public void getAmanList(List<BigManEntity> bigManEntities) {
    }

    @Override
    public void getTypeList(List<TypeListEntity> typeListEntities) {
    }

    @Override
    public void orderDetails(OrderBean orderBean) {
    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serverDetailInfo) {
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> serverTypeBeans) {
    }

    @Override
    public void getServiceType(List<ServiceType> serviceTypes) {
    }

    @Override
    public void getServiceManagementInfo(ServiceInfo serviceInfo) {
    }

    @Override
    public void onFocusSuccess(String msg) {
    }

    @Override
    public void onCancleFocusSuccess(String msg) {
    }

    @Override
    public void getReservationInfo(ReservationInfo reservationInfo) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String f_id) {
    }

    @Override
    public void getReason(List<String> str) {
    }

    @Override
    public void orderOperation(String type, OrderOperationStatus status, String msg) {
    }

    @Override
    public void voiceManagement(List<VoiceOrderBean> list) {
    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean) {
    }

    @Override
    public void serverAgreement(AgreementEntity agreementEntity) {
    }

    @Override
    public void immediaterReservation(String o_id) {
    }

    @Override
    public void getAgreement(AgreementEntity agreementEntity, String type) {
    }

    @Override
    public void serverArea(List<String> strings) {
    }
}
