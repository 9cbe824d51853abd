/*
 * Callbacks a presenter invokes on the big-man screens to hand over loaded data. This covers
 * anchor and service lists, order details, authentication state, service types and management
 * info, follow results, reservation info, voice orders and calls, agreements and service areas.
 * Each method receives already-built beans or strings rather than raw responses. Loading and error
 * display come from BaseUiInterface, which this extends.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 大神界面显示的接口
 */
public interface IBigManInterface extends BaseUiInterface {
    //获取大神列表
    void getAmanList(List<BigManEntity> bigManEntities);

    /**
     * Receives the service entries that BigmanRecommendAdapter binds into its grid.
     */
    void getTypeList(List<TypeListEntity> typeListEntities);

    void orderDetails(OrderBean orderBean);

    void orderDetailInfo(ServerDetailInfo serverDetailInfo);

    void getstate(Authenticationlnfo authenticationlnfo);

    void getServerTypeBean(List<ServerTypeBean> serverTypeBeans);

    void getServiceType(List<ServiceType> serviceTypes);

    void getServiceManagementInfo(ServiceInfo serviceInfo);

    /**
     * Called with the server's message after a follow. onCancleFocusSuccess is its counterpart.
     */
    void onFocusSuccess(String msg);

    //取消关注成功的返回
    void onCancleFocusSuccess(String msg);

    void getReservationInfo(ReservationInfo reservationInfo);

    /**
     * Delivers the phone-binding check together with the f_id it was made for, so the screen can
     * continue with that service.
     */
    void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String f_id);

    /**
     * Receives a list of reason strings for the screen to offer.
     */
    void getReason(List<String> str);

    /**
     * Carries the operation type that was sent and the resulting status, plus the server's message.
     */
    void orderOperation(String type, OrderOperationStatus status, String msg);

    void voiceManagement(List<VoiceOrderBean> list);

    void voiceOrderDetails(VoiceOrderDetailBean orderDetailBean);

    /**
     * Delivers the call status together with the other party's user info.
     */
    void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo);

    void sureUserVoiceCall(UserInfo userInfo);

    void serverAgreement(AgreementEntity agreementEntity);

    /**
     * Receives the order id of the reservation just made.
     */
    void immediaterReservation(String o_id);

    /**
     * type tells the screen which agreement was loaded when several share this callback.
     */
    void getAgreement(AgreementEntity agreementEntity,String type);

    void serverArea(List<String> strings);
}
