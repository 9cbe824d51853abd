/*
 * Defines the callbacks a screen implements to receive the results of its data requests, on top of
 * the base UI contract. Most methods take a whole BaseResponse wrapping either a VodAnchorBean or
 * a list. The coin-balance, subscribe and send-comment callbacks take only strings, and
 * getAliyunVideo takes a video id and a year.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VodInterface extends BaseUiInterface{

    void getUrl(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    void  getDanmuDataCallback(BaseResponse<List<DanmuDataBean>> response);

    /**
     * getCoinbalanceSuccess and getCoinbalancefail form a pair: the first delivers the balance
     * text, the second an error message.
     */
    void  getCoinbalanceSuccess(String Coin);

    /**
     * The recharge pair carries no data; only which method is called signals the outcome.
     */
    void showRechargeSuccess();

    void showRechargeError();


    void  getCoinbalancefail(String msg);

    void appComments(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    void loadFirst(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    //获取评论列表显示
    void showComments(String comments_nums,BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    void getAliyunVideo(String vid, int year);

    void showInfo(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse,int type);

    //显示相关推荐列表
    void showRecommend(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    //显示精彩集锦列表
    void showTrailers(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    //显示主创人员
    void showPerformer(BaseResponse<List<VodAnchorSummary>> response);

    //点击订阅UI回调
    void addSubscribe(String dateType);

    //发送评论
    void  SendComment(String dateType);

    //显示下载资源列表
    void showDownloadInfo(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);

    //更新下载资源 清晰度
    void updateDownloadInfo(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse);
}
