/*
 * Lists the callbacks ServiceMyPresenter makes on its screen after each request finishes. These
 * cover refreshed and appended service lists, the authentication state, an order's new status with
 * the ids that were sent, and agreement content together with the order details the request
 * carried.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceMyInterface extends BaseUiInterface {


    /**
     *
     * 展示刷新数据
     */
    void showData(List<ServiceInfo> ServiceInfos);


    /**
     *
     * 展示更多
     */
    void showMore(List<ServiceInfo> ServiceInfos);

    /**
     * 认证状态
     */
    void getstate(Authenticationlnfo data);

    /**
     * 操作之后的订单状态
     */
    void orderOperation(String status, String o_id, String type, String oStatus);

    /**
     * 协议内容
     */
    void getAgreement(AgreementEntity  entity, String type, String oid, String o_status);
}
