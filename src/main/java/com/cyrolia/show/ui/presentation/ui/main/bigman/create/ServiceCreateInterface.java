/*
 * Callbacks that ServiceCreatePresenter uses to pass results back to the service-creation screen.
 * They cover image URLs matched by request id, success or failure of create and edit, service
 * detail, service types, the recording price, uploaded recording data and the voice-service
 * result. The presenter makes each of these calls on the Android main thread.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ServiceCreateInterface  extends BaseUiInterface {

    /**
     * 上传图片获取服务器的地址
     * @param path
     * @param requestID
     */
    void getImageUrl(String path,int requestID);

    /**
     * 成功发布服务
     */
    void getCreateSuccess();

    /**
     * 发布失败
     */
    void onError();

    /**
     * Receives the service detail loaded by service id.
     */
    void getstate(ServerDetailInfo data);

    /**
     * Receives the list of service types.
     */
    void getServerType(List<ServiceType> data);

    /***
     *获取服务器价格
     */
    void tapeServerPrice(ServerCreateBean serverCreateBean);
    /**
     * Receives the tape URL and persistentId of an uploaded recording.
     */
    void uploadTape(String data,String persistentId);
    /**
     * Receives the data string returned after a voice service is published.
     */
    void userVoiceCreateServer(String data);

}
