/*
 * Callbacks that the order-list fragments implement for ServiceManagePresenter: the first page,
 * further pages, operation results with their code and status, and agreement data fetched before
 * an operation is confirmed.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceManageInterface extends BaseUiInterface {
    void getstate(ServiceInfo serviceInfo);
    void showData(List<ServiceInfo> data);
    void showMore(List<ServiceInfo> data);
    void orderOperation(String data,String o_id,String type,String o_status);
    void getAgreement(AgreementEntity entity,String status,String orderId,String o_status);

}
