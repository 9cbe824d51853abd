/*
 * Callbacks a view implements to receive evaluation labels, an uploaded image's URL, and notice
 * that a report or evaluation succeeded.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.other;

import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceOtherInterface extends BaseUiInterface {

    void getServerType(List<ServiceTypeItem> data);

    void getImageUrl(String url);

    void getCreateSuccess();
}
