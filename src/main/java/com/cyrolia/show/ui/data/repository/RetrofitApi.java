/*
 * Declares, as a Retrofit service interface, each HTTP endpoint the data layer calls: service
 * orders and voice calls, identity checks, community posts and comments, login and account
 * binding, profiles, live rooms and PK, gifts, video, payments, rankings and guilds. Each method's
 * annotations fix the HTTP verb and a relative path, which is resolved against the base URL the
 * Retrofit instance is built with. They also choose how arguments travel: as form fields, query
 * parameters, a caller-built RequestBody or multipart parts. Every method returns an RxJava 1
 * Observable of a BaseResponse wrapper, so decoding relies on the converter and call adapter
 * registered on that instance. The interface holds no state, and its requests do not depend on one
 * another.
 */
package com.cyrolia.show.ui.data.repository;

import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.ActivityMoreBean;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.AttentionInfo;
import com.cyrolia.show.ui.data.bean.AudioUrlEntity;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.data.bean.BlackBean;
import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.data.bean.ChatBean;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.bean.CurrencyRankItem;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.data.bean.FollowAnchorPageBean;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.data.bean.HomeTabItem;
import com.cyrolia.show.ui.data.bean.HotAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.HotThemesEntity;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LiveHotPkMixBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.MemberListBean;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.ThumbUpListBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.bean.UploadInfo;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitUserStatus;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.data.bean.me.NumberBindingInfo;
import com.cyrolia.show.ui.data.bean.me.PresentIcomebean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.Playroom_on;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.data.bean.room.SendUidbean;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.data.bean.transaction.RechargeInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.data.bean.vod.BuyAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.data.bean.websocket.AudienceInfo;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.CeritifiedreviseBean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import com.cyrolia.show.ui.presentation.ui.main.ranking.RankingListbean;
import com.cyrolia.show.ui.presentation.ui.main.ranking.Rankingbean;
import com.cyrolia.show.ui.presentation.ui.main.search.Search;
import com.cyrolia.show.ui.presentation.ui.room.player.ActivityListInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

interface RetrofitApi {

	/*----------------------------------------------广告-------------------------------------------------------------------------*/

	@FormUrlEncoded
	@POST("Advertisement/NewgetAmanList")
	Observable<BaseResponse<List<BigManEntity>>> getAmanList(@Field("page") String page,
															 @Field("keyword")String keyword,
															 @Field("f_path")String f_path,
															 @Field("uid")String uid);

	//取消预约
	@FormUrlEncoded
	@POST("Server/cancelVoiceCall")
	Observable<BaseResponse<String>> cancelVoiceCall(@Field("f_uid") String f_uid);

	//接单操作
	@FormUrlEncoded
	@POST("Server/answerVoiceCall")
	Observable<BaseResponse<String>> answerVoiceCall(@Field("sendUserUid") String sendUserUid,
													 @Field("f_id")String f_id);

	//结束通话
	@FormUrlEncoded
	@POST("Server/voiceCallEnd")
	Observable<BaseResponse<Object>> voiceCallEnd(@Field("uid") String uid,
												  @Field("curroomnum")String curroomnum);

	//获取电台主推荐信息
	@GET("Advertisement/getRecommend")
	Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(@Query("uid") String uid,
																 @Query("page")String page);

	//热门电台列表
	@GET("Advertisement/getHotAmanList")
	Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(@Query("uid") String uid,
																 @Query("page")String page);

	//首页分类
	@GET("Advertisement/serverType")
	Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType();

	//服务分类
	@GET("Advertisement/getServerType")
	Observable<BaseResponse<List<ServerTypeBean>>> getServerTypeBean();

	//更多分类列表
	@FormUrlEncoded
	@POST("Advertisement/getTypeList")
	Observable<BaseResponse<List<TypeListEntity>>> getTypeList(@Field("sort") String sort,
															   @Field("city") String city,
															   @Field("type_id") String type_id,
															   @Field("uid")String uid,
															   @Field("selType")String selType,
															   @Field("page")String page);

	/**
	 * Posts f_id, type_id and f_uid as form fields and decodes a list of TypeListEntity.
	 * getTypeList returns the same element type, so results from either call can be handled by the
	 * same code. Any null argument is left out of the form body instead of being sent as an empty
	 * field.
	 */
	@FormUrlEncoded
	@POST("Advertisement/pronounRecommend")
	Observable<BaseResponse<List<TypeListEntity>>> pronounRecommend(@Field("f_id") String f_id,
																	@Field("type_id") String type_id,
																	@Field("f_uid")String f_uid);

	//服务搜索地址
	@GET("Advertisement/ServerArea")
	Observable<BaseResponse<List<String>>> serverArea();

	//获取子分类
	@FormUrlEncoded
	@POST("Advertisement/secondary")
	Observable<BaseResponse<List<ServerTypeBean>>> getSecondary(@Field("type_id") String type_id);


	//订单条款
	@FormUrlEncoded
	@POST("Advertisement/serverAgreement")
	Observable<BaseResponse<AgreementEntity>> serverAgreement(@Field("type")String type);

	//订单协议
	@GET("Advertisement/Agreement")
	Observable<BaseResponse<AgreementEntity>> getAgreement(@Query("order_id") String order_id);

	//查询拒绝原因
	@FormUrlEncoded
	@POST("Advertisement/reason")
	Observable<BaseResponse<List<String>>> abolish_reason(@Field("type")String type);

	//立即预约
	@FormUrlEncoded
	@POST("Server/immediate_reservation")
	Observable<BaseResponse<String>> immediate_reservation(@Field("uid") String uid,
														   @Field("f_id")String f_id,
														   @Field("position")String position,
														   @Field("timelong")String timelong,
														   @Field("remarks")String remarks);

	//支付宝支付
	@FormUrlEncoded
	@POST("Server/aliyun_reservation_server")
	Observable<BaseResponse<String>> aliyun_reservation_server(@Field("uid") String uid,
															   @Field("o_id")String o_id,
															   @Field("f_price")String f_price);

	//微信支付
	@FormUrlEncoded
	@POST("Server/weixin_reservation_server")
	Observable<BaseResponse<WxpayInfo>> weixin_reservation_server(@Field("uid") String uid,
																  @Field("o_id")String o_id,
																  @Field("f_price")String f_price);

		//是否绑定手机号
	@FormUrlEncoded
	@POST("Server/is_bindingPhone")
	Observable<BaseResponse<OrderPhoneEntity>> is_bindingPhone(@Field("uid") String uid,
															   @Field("f_id")String f_id);

	//发起语音通话
	@FormUrlEncoded
	@POST("Server/invitationVoiceCall")
	Observable<BaseResponse<VoiceStatus>> invitationVoiceCall(@Field("f_id") String f_id,
															  @Field("f_uid")String f_uid);

	//确认语音通话
	@FormUrlEncoded
	@POST("Server/userVoiceCall")
	Observable<BaseResponse<VoiceStatus>> sureUserVoiceCall(@Field("f_uid") String f_uid,
															@Field("f_id")String f_id);

	//拒绝语音通话
	@FormUrlEncoded
	@POST("Server/refuseVoiceCall")
	Observable<BaseResponse<Object>> refuseVoiceCall(@Field("sendUserUid") String sendUserUid);

	//预约信息
	@FormUrlEncoded
	@POST("Server/getReservationInfo")
	Observable<BaseResponse<ReservationInfo>> getReservationInfo(@Field("f_id") String f_id,
																 @Field("uid")String uid);

	//服务信息
	@FormUrlEncoded
	@POST("Server/getServerInfo")
	Observable<BaseResponse<ServerDetailInfo>> getServerInfo(@Field("f_id") String f_id);

	//订单操作
	@FormUrlEncoded
	@POST("Server/orderOperation")
	Observable<BaseResponse<OrderOperationStatus>> orderOperation(@Field("uid") String uid,
																  @Field("o_id")String o_id,
																  @Field("type")String type,
																  @Field("o_status")String o_status,
																  @Field("reason")String reason);

	//订单详情
	@FormUrlEncoded
	@POST("Advertisement/OrderDetails")
	Observable<BaseResponse<OrderBean>> orderDetails(@Field("f_id") String f_id,
													 @Field("uid")String uid,
													 @Field("order_id")String order_id);

	//服务收益
	@FormUrlEncoded
	@POST("Server/getUserIncome")
	Observable<BaseResponse<ServerIncome>> serverIncome(@Field("uid") String uid);

	/**
	 * Sends f_id and type as query parameters on a GET and decodes the body as
	 * BaseResponse<Object>. Only the wrapper's own fields are usefully typed; the payload is
	 * whatever the converter makes of an untyped value. Because the request is a GET, a retry or a
	 * second subscription sends exactly the same URL again.
	 */
	@GET("Advertisement/saveSeaver")
	Observable<BaseResponse<Object>> IsreceiptService(@Query("f_id") String f_id,
													  @Query("type")String type);

	//增加阅读量
	@GET("Advertisement/incrAdvent")
	Observable<BaseResponse<String>> addAdvert(@Query("id") String roomId);


	/*--------------------------------------------发布服务者-----------------------------*/
	//我发布的服务
	@GET("Advertisement/myService")
	Observable<BaseResponse<List<ServiceInfo>>> myService(@Query("uid") String uid,
														  @Query("page")int page);

	//我参与
	@GET("Advertisement/newMyParticipation")
	Observable<BaseResponse<List<ServiceInfo>>> myPartake(@Query("uid") String uid,
														  @Query("page")int page);

	//服务管理
	@GET("Advertisement/ServiceManagement")
	Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(@Query("uid") String uid,
																	 @Query("type")String type,
																	 @Query("f_id")String f_id,
																	 @Query("page") int page);

	//服务详情
	@GET("Advertisement/ServerInfo")
	Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(@Query("uid") String uid,
																   @Query("f_id")String f_id);

	//获取服务订单详情
	@FormUrlEncoded
	@POST("Advertisement/voiceOrderDetails")
	Observable<BaseResponse<VoiceOrderDetailBean>> voiceOrderDetails(@Field("uid") String uid,
																	 @Field("order_id")String order_id);

	//服务列表
	@FormUrlEncoded
	@POST("Advertisement/voiceManagement")
	Observable<BaseResponse<List<VoiceOrderBean>>> voiceManagement(@Field("f_id") String f_id,
																   @Field("page")int page);

	/*--------------------------------------------验证完善-----------------------------*/
	@GET("Approve/approve")
	Observable<BaseResponse<Authenticationlnfo>> getAuthentication(@Query("uid") String uid);

	/**
	 * The trailing slash is part of the path, so the request URL ends in getApproveStatus/. Some
	 * servers route that differently from the bare name, so keep the slash when editing. This
	 * method decodes the same Authenticationlnfo type as getAuthentication above. That method
	 * reaches Approve/approve by GET with uid as a query parameter, whereas this one posts uid as
	 * a form field.
	 */
	@FormUrlEncoded
	@POST("Approve/getApproveStatus/")
	Observable<BaseResponse<Authenticationlnfo>> getUserAuthenticationInfo(@Field("uid") String uid);

	/**
	 * A GET with uid in the query string. The result type CeritifiedreviseBean lives in the
	 * presentation package's transaction classes, so decoding here depends on that UI package.
	 * Moving or renaming that bean breaks this interface's build.
	 */
	@GET("Approve/select")
	Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(@Query("uid") String uid);

	/**
	 * The caller builds the whole RequestBody, including its content type and any multipart
	 * boundary, and Retrofit sends it unchanged with no form encoding. The server's answer is read
	 * as a String. Unlike uploadAvatar, nothing here wraps the data in a MultipartBody.Part, so
	 * the parameter name file says nothing about how the data is encoded.
	 */
	@POST("Approve/uploadApproveImage")
	Observable<BaseResponse<String>> uploadApproveImage(@Body RequestBody file);

	@FormUrlEncoded
	@POST("Approve/newApproveCheck")
	Observable<BaseResponse<String>> newApproveCheck(@Field("uid") String uid,
																 @Field("name") String name,
																 @Field("phone") String phone,
																 @Field("captcha") String captcha,
																 @Field("idcard") String card,
																 @Field("authorpic") String uploadhead,
																 @Field("beforepic") String positive,
																 @Field("reversepic") String opposite);

	/**
	 * Posts uid, name, card and captcha as form fields to Approve/checkPhone. Here the identity
	 * number travels under the name card, whereas newApproveCheck sends it as idcard. The payload
	 * is decoded as Object, so callers can rely only on the BaseResponse wrapper, not on a typed
	 * result.
	 */
	@FormUrlEncoded
	@POST("Approve/checkPhone")
	Observable<BaseResponse<Object>> getattestationsubmit(@Field("uid") String uid,
														  @Field("name") String name,
														  @Field("card") String card,
														  @Field("captcha") String captcha);
	/**
	 * Posts uid, phone and captcha to Approve/updPhone. This is the same Approve controller that
	 * SMsendCaptcha uses to request an SMS. The payload is an untyped Object, so success or
	 * failure shows only in the BaseResponse fields.
	 */
	@FormUrlEncoded
	@POST("Approve/updPhone")
	Observable<BaseResponse<Object>> SubmitCertification(@Field("uid") String uid,
														 @Field("phone") String phone,
														 @Field("captcha") String captcha);


	/**
	 * Sends the same three fields as sendCaptcha (phone, areacode and sign) but to Approve/sendSMS
	 * rather than Login/sendSMS, so the two are separate endpoints. Pick the one whose controller
	 * matches the rest of the flow, as Approve/updPhone does here. sign is passed through exactly
	 * as given; nothing in this method computes it.
	 */
	@FormUrlEncoded
	@POST("Approve/sendSMS")
	Observable<BaseResponse<String>> SMsendCaptcha(@Field("phone") String phone,
												 @Field("areacode")String areacode,
												 @Field("sign")String sign);

	/*--------------------------------------------服务者详情-----------------------------*/
	//历史接单
	@FormUrlEncoded
	@POST("Server/getUserOrderProfitInfo")
	Observable<BaseResponse<List<ServiceOrderIncome>>> getUserOrderProfitInfo(@Field("page")String type);

	//评定标签
	@GET("Advertisement/evaluate_label")
	Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(@Query("f_id")String f_id);


	//订单评定
	@FormUrlEncoded
	@POST("Advertisement/OrderEvaluate")
	Observable<BaseResponse<Object>> uploadOrderEvaluate(@Field("o_id") String o_id,
														 @Field("o_uid")String o_uid,
														 @Field("f_uid")String f_uid,
														 @Field("f_id")String f_id,
														 @Field("score")String score,
														 @Field("label_id")String label_id,
														 @Field("type")int satus);

	//上传服务者举报信息(发行接单者)
	@FormUrlEncoded
	@POST("Advertisement/Submission")
	Observable<BaseResponse<Object>> uploadReportingInfo(@Field("o_uid") String o_uid,
														 @Field("meetstatus")String meetstatus,
														 @Field("reason")String reason,
														 @Field("content")String content,
														 @Field("o_id")String o_id,
														 @Field("f_uid")String f_uid,
														 @Field("f_id")String f_id,
														 @Field("postsImageList")String postsImageList);

	//上传更新服务者举报图片
	@POST("Advertisement/uploadImageInfo")
	Observable<BaseResponse<String>> uploadImageReportingInfo(@Body RequestBody imageLists);

	//创建服务
	@FormUrlEncoded
	@POST("Server/userCreateServer")
	Observable<BaseResponse<String>> userCreateServer(@Field("uid") String uid,
													  @Field("cover")String cover,
													  @Field("title")String title,
													  @Field("introduce")String introduce,
													  @Field("position")String position,
													  @Field("timelong")String timelong,
													  @Field("price")String price,
													  @Field("type")String type,
													  @Field("typeid")String typeid,
													  @Field("postsImageList")String postsImageList,
													  @Field("isSendPosts") String isSendPosts);

	//上传服务信息
	@FormUrlEncoded
	@POST("Server/userCreateServer")
	Observable<BaseResponse<String>> userVoiceCreateServer(@Field("uid") String uid,
														  @Field("cover")String cover,
														  @Field("title")String title,
														  @Field("introduce")String introduce,
														  @Field("position")String position,
														  @Field("timelong")String timelong,
														  @Field("price")String price,
														  @Field("type")String type,
														  @Field("typeid")String typeid,
														  @Field("postsImageList")String
																  postsImageList,
														  @Field("coin")String coin,
														   @Field("wav_url")String wav_url,
														   @Field("persistentId")String persistentId,
														  @Field("isSendPosts") String isSendPosts);

	//编辑服务
	@FormUrlEncoded
	@POST("Server/userEditServer")
	Observable<BaseResponse<String>> userEditServer(@Field("uid") String uid,
														   @Field("cover")String cover,
														   @Field("title")String title,
														   @Field("introduce")String introduce,
														   @Field("position")String position,
														   @Field("timelong")String timelong,
														   @Field("price")String price,
														   @Field("type")String type,
														   @Field("typeid")String typeid,
								 				   			@Field("f_id")String f_id,
						 									@Field("postsImageList")String postsImageList,
														    @Field("coin")String coin,
														 	@Field("wav_url")String wav_url,
							   							   @Field("persistentId")String persistentId);

//	音频录制
	@POST("Advertisement/uploadServerTape")
	Observable<BaseResponse<AudioUrlEntity>> uploadTape(@Body RequestBody imageLists);


	/*--------------------------------------------帖子相关 CircleListFragment------------------------------------------------------*/
	//推荐列表
	@FormUrlEncoded
	@POST("CommunityHome/newAllPostlists")
	Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(@Field("page") String page);

	//关注列表
	@FormUrlEncoded
	@POST("CommunityHome/newAttentionPostlists")
	Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(@Field("page") String page);

	//热门列表
	@FormUrlEncoded
	@POST("CommunityHome/newHotPostlists")
	Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(@Field("page") String page);

	//上传帖子
	@POST("Community/add_posts/")
	Observable<BaseResponse<Object>> PushCircleList(@Body RequestBody requestBody);

	//帖子详情
	@FormUrlEncoded
	@POST("Community/posts_row")
	Observable<BaseResponse<DetailBean>> communityDetail(@Field("p_id") String p_id);

	//删除帖子
	@GET("Community/del_post")
	Observable<BaseResponse<String>> del_post(@Query("p_id") String p_id);

	//点赞点踩
	@FormUrlEncoded
	@POST("Tcomment/likeButton/")
	Observable<BaseResponse<String>> onlikeButton(@Field("p_id") String p_id,@Field("touid") String  likeUid);

	//点赞列表
	@FormUrlEncoded
	@POST("Community/likeButtonList")
	Observable<BaseResponse<List<AnchorSummary>>> zanList(@Field("p_id") String p_id);



//	编辑帖子
	@POST("Community/postTape")
	Observable<BaseResponse<AudioUrlEntity>> uploadCircle(@Body RequestBody requestBody);


	/*-----------------------------------------------------------------------------------------------------*/
	//获取话题列表
	@POST("Community/themelist/")
	Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList();

	//点击更多获取话题的列表
	@POST("Community/moreTheme/")
	Observable<BaseResponse<PullCoreListBean>> PullCoreleList();


	//根据话题ID获取改话题的帖子的列表
	@FormUrlEncoded
	@POST("Community/posts_list/")
	Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(@Field("tid") String tid,@Field("type") String type,@Field("page") String page);

	//获取手机验证码
	@FormUrlEncoded
	@POST("Login/sendSMS")
	Observable<BaseResponse<String>> sendCaptcha(@Field("phone") String phone,@Field("areacode") String areacode,@Field("sign") String sign);

	//忘记密码
	@FormUrlEncoded
	@POST("Login/editPassword")
	Observable<BaseResponse<String>> editPassword(@Field("phone") String phone,
													@Field("password") String password,
													@Field("captcha") String captcha);

	//	新手机号登陆简化注册
	@FormUrlEncoded
	@POST("Login/newMobileUserLogin")
	Observable<BaseResponse<LoginInfo>> newMobileUserLogin(@Field("phone") String phone,
														@Field("password") String password,
														@Field("captcha") String captcha);

	//是否新手机号
	@GET("Login/isNewPhone")
	Observable<BaseResponse<Loginisperfectbean>> isNewPhone(@Query("phone") String phone);

	//绑定手机号
	@GET("Personage/editbindingPhone")
	Observable<BaseResponse<BindingBean>> bindingPhoto(@Query("phone") String phone,
													   @Query("captcha")String captcha);

	//绑定手机号
	@GET("Login/bindingPhone")
	Observable<BaseResponse<BindingBean>> bindingPhoto(@Query("phone") String phone,
													   @Query("captcha")String captcha,
													   @Query("uid")String uid,
													   @Query("password")String password);

//		绑定账号
	@FormUrlEncoded
	@POST("Personage/user_binding_account_number")
	Observable<BaseResponse<Playroom_on>> bindingAccountNumber(@Field("uid") String uid,
																@Field("type") String type,
																@Field("openid") String openid,
																@Field("payload") String payload);


	//	解绑
	@FormUrlEncoded
	@POST("Personage/untying_account_number")
	Observable<BaseResponse<Playroom_on>> untyingAccountNumber(@Field("uid") String uid,
															   @Field("type") String type,
															   @Field("openid") String openid,
															   @Field("mobile") String mobile);

	//获取绑定情况
	@GET("Personage/user_binding_info")
	Observable<BaseResponse<NumberBindingInfo>> userBindingInfo();


	/**
	 * Posts the push device token and uid as two form fields to the Jpush controller; the answer
	 * is an untyped Object payload. pushdevice further down reports uid, version and devices by
	 * GET to Login/setUser, a separate endpoint. Registering the token here therefore sends no
	 * version or device fields.
	 */
	@FormUrlEncoded
	@POST("Jpush/getDevices_token")
	Observable<BaseResponse<Object>> putDeviceToken(@Field("devicestoken") String devicestoken, @Field("uid") String uid);

	/*--------------------------------------------用戶  ------------------------------------------------------------------*/
	//我的头像 //返回头像地址
	@Multipart
	@POST("Personal/uploadAvatar")
	Observable<BaseResponse<String>> uploadAvatar(@Part MultipartBody.Part file);

	//上传用户头像 //返回头像地址
	@Multipart
	@POST("Personal/uploadUserAvatar")
	Observable<BaseResponse<String>> newUploadAvatar(@Part MultipartBody.Part file);

	//上传海报
	@Multipart
	@POST("Personal/uploadPoster")
	Observable<BaseResponse<String>> uploadRoomPic(@Part MultipartBody.Part file);

	//设置头像  //返回头像地址
	@FormUrlEncoded
	@POST("Personage/uploadAvatarNickname")
	Observable<BaseResponse<String>> uploadUserInfo(@Field("uid") String uid, @Field("ali_avatar") String ali_avatar, @Field("nickname") String nickname);

	//提交位置
	@FormUrlEncoded
	@POST("Personage/getPosition")
	Observable<BaseResponse<String>> submitLocation(@Field("lng") String lng,@Field("lat") String lat,
													@Field("city") String city);

	//编辑资料
	@FormUrlEncoded
	@POST("Personage/compileInfo")
	Observable<BaseResponse<String>> editProfile(@Field("uid") String uid,
											  @Field("profile") String profile,
											  @Field("liketype") String liketype,
											  @Field("hobby") String hobby);

	//兴趣列表
	@GET("Personage/hobbyList")
	Observable<BaseResponse<List<HobbyInfo>>> hobbyList(@Query("type") String type);

	//兴趣列表(编辑资料)
	@GET("Personage/hobbyList")
	Observable<BaseResponse<List<HobbyInfo>>> hobbyList_MyEditProfile(@Query("type") String type,
																	  @Query("status") String status);

	//兴趣内容
	@GET("Personage/hobbyContents")
	Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(@Query("tid") String tid);

	//个性设置的获取
	@GET("Personage/selNewVisitUserStatus")
	Observable<BaseResponse<VisitUserStatus>> selNewVisitUserStatus();

	//个性设置的更新
	@FormUrlEncoded
	@POST("Personage/watchJurisdiction")
	Observable<BaseResponse<String>> updataPrivacySetting(@Field("type") String type);
	/*--------------------------------------------USER  OTHER  ------------------------------------------------------------------*/

	//	他人详情
	@FormUrlEncoded
	@POST("Personage/userProfile")
	Observable<BaseResponse<UserInforBean>> getUserInformationData(@Field("uid") String uid,
															@Field("type") String type);

	//	他人详情
	@FormUrlEncoded
	@POST("Personage/userProfile")
	Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(@Field("uid") String uid,
															 @Field("type") String type,
															 @Field("page") int page);

	//用户照片获取
	@GET("Album/selAlbum/")
	Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(@Query("uid") String uid);

	//用户照片删除
	@FormUrlEncoded
	@POST("Album/delAlbum/")
	Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(@Field("albumid") String albumid,
															   @Field("uid") String uid);

	/**
	 * Overloads editProfile. This two-argument form posts profile and token to Personal/edit,
	 * while the four-argument form posts uid, profile, liketype and hobby to
	 * Personage/compileInfo. Java chooses between them by argument count, so adding or removing an
	 * argument at a call site quietly changes both the endpoint and the fields sent.
	 */
	@FormUrlEncoded
	@POST("Personal/edit")
	Observable<BaseResponse<String>> editProfile(@Field("profile") String profile, @Field("token") String token);


	//用户照片上传
	@Multipart
	@POST("Album/uploadAlbum/")
	Observable<BaseResponse<List<PhotoListBean>>> PushPhotoList(@Part MultipartBody.Part file);

	//用户照片上传
	@POST("Personage/uploadAlbum")
	Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(@Body RequestBody requestBody);

	//我的评论列表
	@GET("Tcomment/getDynamic")
	Observable<BaseResponse<List<NotificationInfo>>> getNotification(@Query("uid") String uid, @Query("page") int page);

	//判断子评论是否存在
	@GET("Tcomment/is_existence")
	Observable<BaseResponse<NotificationInfo>> getExistence(@Query("c_id") String c_id,
															@Query("p_id") String p_id,
															@Query("r_id") String r_id);

	//帖子评论是否允许匿名
	@FormUrlEncoded
	@POST("Tcomment/is_anonymous/")
	Observable<BaseResponse<String>> commentIsAnonymous(@Field("p_id") String p_id,
													 @Field("uid") String uid);

	//获取帖子评论列表
	@GET("Tcomment/getNewComment")
	Observable<BaseResponse<List<CommentEntity>>> getCommentList(@Query("p_id") String p_id,
																 @Query("page") String page);

	//帖子评论接口
	@POST("Tcomment/publishComment/")
	Observable<BaseResponse<Anonymous>> publishComment(@Body RequestBody requestBody);

	//获取评论回复列表
	@GET("Tcomment/selReplys")
	Observable<BaseResponse<CommentEntity>> getAllReplies(@Query("c_id") String c_id,
														  @Query("page") int page);

	//删除帖子评论
	@FormUrlEncoded
	@POST("Tcomment/delComment/")
	Observable<BaseResponse<String>> delComment(@Field("c_id") String c_id,@Field("p_id") String p_id,
												@Field("type")String type);

	/**
	 * Posts uid to Personage/topUserInfo and decodes a single UserInfo. getPersonageTopUserInfo
	 * sends an identical request but declares a list of MatchingUserInfo. A single response body
	 * cannot fit both shapes, so whichever method does not match the body fails in the converter
	 * and reports through onError.
	 */
	@FormUrlEncoded
	@POST("Personage/topUserInfo")
	Observable<BaseResponse<UserInfo>> getTopUserInfo(@Field("uid") String uid);

	//主播信息
	@FormUrlEncoded
	@POST("Personage/anchorInfo")
	Observable<BaseResponse<AnchorInfo>> getAnchorInfo(@Field("uid") String uid);

	//是否关注
	@GET("Chat/is_attention")
	Observable<BaseResponse<VisitUserBean>> isFollow(@Query("attuid") String attuid);

	/*--------------------------------------------MY ------------------------------------------------------------------*/
	//谁看过我
	@FormUrlEncoded
	@POST("Personal/selVisit/")
	Observable<BaseResponse<VisitiongBean>> queryVisitionglist(@Field("uid") String uid,
															   @Field("page") int page);

	//看过谁
	@GET("WatchTake/selWatchTake")
	Observable<BaseResponse<WatchTakeBean>> loadWatchList(@Query("uid") String uid);

	//订阅
	@GET("WatchTake/addTake")
	Observable<BaseResponse<VodAnchorSummary>> addSubscribe(@Query("uid") String uid,
															@Query("vid") String vid);

	//添加观看记录
	@GET("Personage/addWatchHistory")
	Observable<BaseResponse<Object>> addWatchHistory(@Query("vid") String vid,
													 @Query("sid") String sid,
													 @Query("watchtime") String watchtime);


	//删除订阅主播
	@GET("WatchTake/delTake")
	Observable<BaseResponse<Object>> removieTakeList(@Query("data") String data);

	//删除看过谁
	@GET("WatchTake/delWatHis")
	Observable<BaseResponse<Object>> removieWatchList(@Query("data") String data);

	//喜欢的主播
	@GET("Personal/followees")
	Observable<BaseResponse<PageBean<AnchorSummary>>>  getUserStars(@Query("uid") String uid, @Query("type") String type, @Query("page") int page);

	//粉丝
	@GET("Personal/followers")
	Observable<BaseResponse<PageBean<AnchorSummary>>>  getUserFans(@Query("uid") String uid, @Query("type") String type, @Query("page") int page);

	//点赞列表
	@FormUrlEncoded
	@POST("Personage/userLikeList")
	Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(@Field("page") int page);

	//点赞
	@FormUrlEncoded
	@POST("Personage/userLike")
	Observable<BaseResponse<String>> thumbUpLikeYouClick(@Field("touid") String touid);

	//添加喜欢路主播
	@GET("Personal/follow")
	Observable<BaseResponse<Object>> followAnchor(@Query("uid") String uid,
												  @Query("isSendPosts") String isSendPosts);

	//删除喜欢的用户
	@GET("Personal/unfollow")
	Observable<BaseResponse<Object>> unfollowAnchor(@Query("uid") String uid);


	//播放记录
	@GET("Playback/playbackList")
	Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(@Query("uid") String uid);


	//清除播放记录
	@GET("Playback/delPlayBack")
	Observable<BaseResponse<Object>> deletePlayBack(@Query("pid") String pid);

	//回放观看数
	@GET("Playback/watchsum")
	Observable<BaseResponse<Object>> wacthsum(@Query("pid") String pid,
											  @Query("uid") String uid,
											  @Query("wuid") String wuid);

	//删除动态
	@FormUrlEncoded
	@POST("Personage/del_Dynamic")
	Observable<BaseResponse<Object>> deleteDynamic(@Field("uid") String uid,
												   @Field("dynamicid") String dynamicid);
	//	删除自己动态
	@GET("Tcomment/delDynamic/")
	Observable<BaseResponse<Object>> delDynamic();

	//置顶帖子/取消置顶
	@GET("personage/topDynamic")
	Observable<BaseResponse<Object>> topDynamic(@Query("dynamicid") String dynamicid,
                                            @Query("type") String type);

	//个人中心接口
	@GET("Personal/profile")
	Observable<BaseResponse<UserInfo>> getUserInfo(@Query("uid") String uid);

	//贡献榜
	@GET("Personal/contributeList")
	Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(@Query("user_id") String user_id,
																			 @Query("page") int page);

	//提现记录
	@GET("User/cashhistory/")
	Observable<BaseResponse<PresentIcomebean>> getPresentRecord();

	/*--------------------------------------------live  ------------------------------------------------------------------*/
	//房间轮播
	@GET("Advertisement/getLiveactivity")
	Observable<BaseResponse<List<LiveBanner>>> getRoomBanner(@Query("uid")String uid);

	//直播轮播
	@FormUrlEncoded
	@POST("Live/getLiveBanner")
	Observable<BaseResponse<List<LiveBanner>>> getLiveBanner(@Field("type") String type);

	//视频保存
	@GET("Qiniu/saveAs")
	Observable<BaseResponse<LiveRoomInfo>> Savevideo(@Query("uid") String uid,
													 @Query("starttime")String starttime,
													 @Query("endtime")String endtime,
													 @Query("watchsum")String watchsum);

	//贡献值查询
	@FormUrlEncoded
	@POST("Ranking/userGuardRanking")
	Observable<BaseResponse<List<Rankingbean>>> getRankingBean(@Field("page") String page,
															   @Field("uid")String uid,
															   @Field("type") String type);

	//个人中心榜单接口
	@FormUrlEncoded
	@POST("Ranking/ranking")
	Observable<BaseResponse<List<Rankingbean>>> getRankingBean(@Field("token") String token,
															   @Field("page") String page,
															   @Field("type") String type,
															   @Field("uid")String uid);

	/**
	 * Shares the Personage/userProfile path with getUserInformationData, getUserAndPhotoData and
	 * getLatestNewsData; each declares its own result type. The requests differ only in verb and
	 * fields, chiefly the value sent under type, which this method takes through the parameter
	 * named status. page is a String here but an int in two of the sibling methods; either way it
	 * is sent as decimal text.
	 */
	@FormUrlEncoded
	@POST("Personage/userProfile")
	Observable<BaseResponse<List<ServerInfo>>> getServerInfoList(@Field("uid") String uid,
																 @Field("type") String status,
																 @Field("page")String page);

	/**
	 * A GET with uid and data as query parameters. Whatever data holds is sent as one query value,
	 * which Retrofit percent-encodes, so reserved characters in it need no manual escaping. The
	 * result is an untyped Object payload.
	 */
	@GET("Islove/follows")
	Observable<BaseResponse<Object>> getLikeFollow(@Query("uid") String uid,
												   @Query("data") String data);
	//猜你喜欢
	@GET("Islove/islove")
	Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(@Query("uid") String uid);

	//获取充值选项
	@GET("Personal/getchargeoption")
	Observable<BaseResponse<RechargeInfo>> getRechargeInfo();

	//支付宝充值
	@POST("LivePay/aliPay")
	Observable<BaseResponse<String>> generateRechargeOrder(@Query("num") String num);

	//微信充值
	@POST("LivePay/appWeixin")
	Observable<BaseResponse<WxpayInfo>> generateRechargeWechat(@Query("num") String num,
															   @Query("uid") String uid);

	//充值规则
	@GET("LivePay/rule/")
	Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl();

	//礼物更新
	@GET("Gift/collection")
	Observable<BaseResponse<List<Gift>>> getAvailableGifts();

	//送礼
	@GET("Gift/sendGift")
	Observable<BaseResponse<UserInfo>> sendGift(@Query("uid") String uid,
												@Query("to_uid")String to_uid,
												@Query("gift_id")String gift_id,
												@Query("curroomnum")String curroomnum);

	//送礼
	@GET("Gift/sendGift")
	Observable<BaseResponse<UserInfo>> sendGift(@Query("uid") String uid, @Query("to_uid")String to_uid, @Query("gift_id")String gift_id);

	//获取用户盈利信息
	@GET("Personal/income")
	Observable<BaseResponse<IncomeBean>> getIncomeBean();

	//查询取现密码是否设置
	@GET("LivePay/getWithdrawInfo")
	Observable<BaseResponse<String>> getWithdrawInfo();

	//发送取现验证码
	@GET("LivePay/sendSMS")
	Observable<BaseResponse<String>> sendcode(@Query("uid") String uid);

	//取现接口
	@FormUrlEncoded
	@POST("LivePay/newWithdrawDeposit/")
	Observable<BaseResponse<Object>> withDraw(@Field("openid") String uid,
											  @Field("amount") String amount,
											  @Field("captcha") String captcha,
											  @Field("uid") String cash_password,
											  @Field("is_president") String is_president,
											  @Field("enc") String enc,
											  @Field("withdrawType")String withdrawType,
											  @Field("is_Aman")String is_Aman);
	//绑定个人银行卡(个人中心接口)
	@FormUrlEncoded
	@POST("LivePay/userBindingBankcardInfo")
	Observable<BaseResponse<BankcardInfo>> userBindingBankcardInfo(@Field("uid")String uid);
	//绑定银行卡
	@POST("LivePay/uploadBankcardInfo")
	Observable<BaseResponse<BankcardInfo>> uploadBankcardInfo(@Body RequestBody requestBody);

	//轮播列表
	@GET("VideoList/directseeding")
	Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(@Query("type") String type);
	//热播主播列表
	@GET("Live/hotList")
	Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(@Query("page") int page);

	//热门推荐用户
	@GET("Live/HotRecommendUser")
	Observable<BaseResponse<List<HotAnchorSummary>>> getHotAnchor();

	//热门单人列表
	@GET("Live/hotSingleList")
	Observable<BaseResponse<LiveHotPkMixBean>> getPkMixAnchor();

	//关注的直播
	@GET("Live/attentionList")
	Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(@Query("uid") String uid,
																	 @Query("page") int page);

	/**
	 * The path begins with lowercase live, while most live endpoints use Live. HTTP treats URL
	 * paths as case-sensitive, so the spelling is sent exactly as written and should not be
	 * normalised. The call takes no parameters and decodes its payload into Anonymous, the same
	 * type publishComment returns.
	 */
	@GET("live/getListCount")
	Observable<BaseResponse<Anonymous>> getListCount();

	//更多热播主播列表
	@GET("Live/recommend")
	Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(@Query("size") String size,
                                                                    @Query("page") int page);
	//获取榜单数据
	@GET("Ranking/incomeAll")
	Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_monthRaningList(@Query("page") int page);

	/**
	 * The six ranking getters pair up by path, not by name. Names containing a 1 (day1, week1 and
	 * month1) hit the contribute paths Day, Week and All; names without a 1 hit the matching
	 * income paths. Both month-named getters map to the All paths. Each takes an int page sent as
	 * a query parameter and decodes into RankingListbean<Rankingbean>.
	 */
	@GET("Ranking/contributeDay")
	Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_day1RaningList(@Query("page") int page);

	/**
	 * Requests Ranking/contributeWeek; its income-side counterpart is getAll_weekRaningList below.
	 * page is an int, so it is always sent and cannot be left out, unlike the String page fields
	 * elsewhere in this interface, which disappear when null.
	 */
	@GET("Ranking/contributeWeek")
	Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_week1RaningList(@Query("page") int page);

	/**
	 * Named month1 but requests Ranking/contributeAll. Its income counterpart,
	 * getAll_monthRaningList, likewise requests Ranking/incomeAll. Go by the path rather than the
	 * name when choosing which board to load.
	 */
	@GET("Ranking/contributeAll")
	Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_month1RaningList(@Query("page") int page);

	/**
	 * Loads the daily income board. The request has the same shape as getAll_day1RaningList above
	 * and differs only in the path. Swapping the two methods still compiles and runs, but returns
	 * the other board.
	 */
	@GET("Ranking/incomeDay")
	Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_dayRaningList(@Query("page") int page);

	/**
	 * Loads the weekly income board and pairs with getAll_week1RaningList on the contribute side.
	 * Both decode into RankingListbean<Rankingbean>, whose type argument is fixed by the
	 * declaration, so the converter builds Rankingbean elements for every board.
	 */
	@GET("Ranking/incomeWeek")
	Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_weekRaningList(@Query("page") int page);

	//获取虚拟人排行榜
	@GET("Ranking/getThreeRanking")
	Observable<BaseResponse<RankingListBean>> getThreeRanking();
	//获取虚大神榜排行榜
	@GET("Ranking/getYwThreeRanking")
	Observable<BaseResponse<RankingListBean>> getBigmanRanking();

	//我的关注
	@GET("Chat/getAttens/")
	Observable<BaseResponse<List<AttentionInfo>>> getAttentionList();
	//我的关注
	@FormUrlEncoded
	@POST("Attention/getAttentionLiveList")
	Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(@Field("page")int page,
																		  @Field("type")String type);
	/*--------------  ------------------------------------------FIND------------------------------------------------------------------*/
	@GET("personal/silFollowList")
	Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(@Query("page") int page);

	/**
	 * The Java parameter uid is sent under the form name to_uid, and type is passed through as
	 * given. The path uses lowercase personal, as does getAnchorQqFollow above, while the other
	 * Personal endpoints are capitalised. Each path is sent exactly as written.
	 */
	@FormUrlEncoded
	@POST("personal/silFollow")
	Observable<BaseResponse<Object>> silFollow(@Field("to_uid") String uid,
											   @Field("type")String type);

	//版本检测
	@FormUrlEncoded
	@POST("AppVersion/detection")
	Observable<BaseResponse<VersionInfo>> isVersion(@Field("type") String type,@Field("version") String version,
													@Field("appName") String appName);

	//版本更新
	@GET("AppVersion/getContent")
	Observable<BaseResponse<List<String>>> getUpdataMessage(@Query("type") String type);
	/*-----------------------------------------热门列表相关-------------------------------------------------------------------*/
	//热播主播列表(推流)
	@FormUrlEncoded
	@POST("Qiniu/getLiveUser")
	Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(@Field("uid") String uid);

	/**
	 * Posts four String form fields (uid, roomID, distinguish and is_oneself) and decodes a
	 * LoginInfo, the same type the login endpoints return, so the room lookup shares that model. A
	 * null field is left out of the form rather than sent empty.
	 */
	@FormUrlEncoded
	@POST("RyServer/selectChatRoom")
	Observable<BaseResponse<LoginInfo>> selectChatRoom(@Field("uid") String uid,
														 @Field("roomID") String roomID,
														 @Field("distinguish") String distinguish,
													   @Field("is_oneself")String is_oneself);

	//创建聊天室
	@FormUrlEncoded
	@POST("RyServer/createChatRoom")
	Observable<BaseResponse<Object>> createChatRoom(@Field("uid") String uid);

	//销毁聊天室
	@GET("RyServer/destroyChatRoom")
	Observable<BaseResponse<Object>> destroyChatRoom(@Query("roomID") String roomID);

	//获取推流地址
	@FormUrlEncoded
	@POST("Qiniu/getPushAddress")
	Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(@Field("roomID") String roomID,
																   @Field("type") String type);
	//获取拉流地址
	@FormUrlEncoded
	@POST("Qiniu/getPullAddress")
	Observable<BaseResponse<String>> getPlaybackUrl(@Field("roomID") String roomID,
													@Field("type") String type);

	//	房间禁言
	@FormUrlEncoded
	@POST("RyServer/addGagUser")
	Observable<BaseResponse<Object>> addGagUser(@Field("uid") String uid,
												@Field("roomID") String roomID);

	//关闭直播间
	@GET("SwitchPlay/closeLive")
	Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(@Query("roomID") String roomID);



//	房主是否在线
	@GET("Live/queryStatus")
	Observable<BaseResponse<Playroom_on>> getplayon(@Query("uid") String uid);


	//退出房间
	@GET("RyServer/exitChatRoom")
	Observable<BaseResponse<Object>> getLiveRoomInfo(@Query("uid") String uid,
													 @Query("roomID") String roomID);
	//热门回播
	@GET("Live/Hotplayback/")
	Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList();

	/**
	 * Overloads the one-argument setLiveStatus below, but the two hit different endpoints. This
	 * four-argument form sends a GET to SwitchPlay/newLive with uid, live_type, title and
	 * p_position as query parameters; the Java name prn_position exists only locally. The other
	 * form POSTs to Live/start. Retrofit percent-encodes a title containing spaces or non-ASCII
	 * text in the query string.
	 */
	@GET("SwitchPlay/newLive")
	Observable<BaseResponse<Object>> setLiveStatus(@Query("uid") String uid,
												   @Query("live_type") String live_type,
												   @Query("title") String title,
												   @Query("p_position")String prn_position);


	@POST("Live/start")
	Observable<BaseResponse<Object>> setLiveStatus(@Query("uid") String uid);


	/**
	 * Has the same shape as the one-argument setLiveStatus: an empty-bodied POST to Live/stop with
	 * uid in the query string. The payload is an untyped Object, so only the BaseResponse fields
	 * tell the caller whether the request was accepted.
	 */
	@POST("Live/stop")
	Observable<BaseResponse<Object>> stopLiveStatus(@Query("uid") String uid);


//	踢出房间
	@FormUrlEncoded
	@POST("RyServer/addBlockUser")
	Observable<BaseResponse<Object>> selectOutRoom(@Field("uid") String uid,
												@Field("roomID") String roomID);

	//	查询亲密度
	@GET("Fans/anchorInfo")
	Observable<BaseResponse<RoomAnchorInfoFansInfo>> anchorFansInfo(@Query("anchor_uid") String anchor_uid);

	//	加入粉丝团
	@GET("Fans/userAdd")
	Observable<BaseResponse<String>> userAddFans(@Query("anchor_uid") String anchor_uid);

	//房间礼物调取接口
	@GET("Gift/getMountsGiftUrl")
	Observable<BaseResponse<List<GiftDownloadEntity>>> getGiftList();


	/**
	 * A GET to Action/rankingmore with actid and an int page. The page arrives as one
	 * ActivityMoreBean rather than as a List, so callers read the entries out of that bean.
	 */
	@GET("Action/rankingmore")
	Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(@Query("actid") String actid,
																	@Query("page") int page);
	//	关闭亲密度功能
	@GET("Fans/anchorClose")
	Observable<BaseResponse<Object>> anchorCloseFans();

	//	查询亲密度说明
	@GET("Fans/explainStr")
	Observable<BaseResponse<String>> getExplainStr();

	//	开启亲密度功能
	@GET("Fans/anchorOpen")
	Observable<BaseResponse<Object>> anchorOpenFans();

	//	亲密度列表
	@GET("Fans/anchorList")
	Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(@Query("anchor_uid") String anchor_uid,
                                                                       @Query("page") int page);


	//	发起连麦
	@GET("Live/anchorConnectVideoUser")
	Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(@Query("uid") String uid,
                                                                 @Query("touid") String touid,
                                                                 @Query("type") String type);


	/**
	 * Takes no parameters and keeps the lowercase live path as written. It shares the RoomLianmai
	 * result type with anchorConnectVideoUser and getAnchorConnectVideoAuth, so one model carries
	 * all three responses.
	 */
	@GET("live/getPkGz")
	Observable<BaseResponse<RoomLianmai>> getPkGz();

	/**
	 * A GET with uid, anchorUid and size as query parameters; the result is an untyped Object.
	 * getUserCancelConnectVideo and getCloseConnectVideo below both send the same uid and
	 * anchorUid pair without size, each to its own path.
	 */
	@GET("Live/userApplicationConnectVideo")
	Observable<BaseResponse<Object>> getUserApplicationConnectVideo(@Query("uid") String uid,
																	@Query("anchorUid") String anchorUid,
																	@Query("size") String size);
	//	主播端关闭、允许连麦
	@GET("Pk/setAllPkStatus")
	Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(@Query("uid") String uid,
															   @Query("status") String status);
	//获取声网Token
	@GET("Live/getAgoraioToken")
	Observable<BaseResponse<String>> getAgoraioToken(@Query("uid") String uid,
													 @Query("curroomnum") String curroomnum);

	//取消连麦
	@GET("Live/userCancelConnectVideo")
	Observable<BaseResponse<Object>> getUserCancelConnectVideo(@Query("uid") String uid,
															   @Query("anchorUid") String anchorUid);

	//	主播端申请连麦列表
	@GET("Pk/getAnchorConnectPkAuth")
	Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(@Query("uid") String uid);

	/**
	 * A GET to Live/closeConnectVideo with uid and anchorUid, identical in shape to
	 * getUserCancelConnectVideo. Both parameters are Strings, so passing the pair in the wrong
	 * order still compiles.
	 */
	@GET("Live/closeConnectVideo")
	Observable<BaseResponse<Object>> getCloseConnectVideo(@Query("uid") String uid,
														  @Query("anchorUid") String anchorUid);

	//	获取pk榜数据
	@GET("Pk/getPkList")
	Observable<BaseResponse<RoomPkJiluBean>> loadPkJilu(@Query("uid") String uid,
														@Query("page") int page);

	//	获取pk列表
	@GET("Pk/anchorConnectPkUser")
	Observable<BaseResponse<RoomPkInfo>> anchorPkUser(@Query("uid") String uid,
													  @Query("touid") String touid,
													  @Query("type") String type,
													  @Query("all_pk_push") String all_pk_push);

	//	申请PK
	@FormUrlEncoded
	@POST("Pk/userApplicationConnectPk")
	Observable<BaseResponse<String>> sendPk(@Field("uid") String uid,
											@Field("touid") String touid);

	//	结束PK
	@FormUrlEncoded
	@POST("Pk/endPk")
	Observable<BaseResponse<String>> endPk(@Field("uid") String uid,
										   @Field("touid") String touid,
										   @Field("pid") String pid,
										   @Field("type") String type);

	//	获取好友列表
	@GET("live/getFriendPk")
	Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(@Query("uid") String uid);

	/**
	 * Sends a single query parameter named fields. The result, MixPlayerOtherInfo, is also what
	 * mikeUp returns, so both decode into one model. The path starts with lowercase smf, like
	 * mikeUp, while upSuccess, mixAsk, askRefuse and mikeDown use Smf. Each path is sent exactly
	 * as written.
	 */
	@GET("smf/getOther")
	Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(@Query("fields") String fields);

	//	上麦成功
	@GET("Smf/upSuccess")
	Observable<BaseResponse<UserInfo>> upSuccess(@Query("stream_id") String stream_id);

	//	一键PK
	@GET("Pk/allPk")
	Observable<BaseResponse<String>> sendAllPk(@Query("uid") String uid);

	//	一键取消PK
	@GET("Pk/cancelPk")
	Observable<BaseResponse<String>> cancelAllPk(@Query("uid") String uid);

	//获取私聊相关信息
	@GET("Friends/getLiveUser")
	Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser();

	//附近的人
	@GET("Friends/getNearbyUser")
	Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(@Query("query") String query,
																   @Query("page") String page);

	/**
	 * Takes no parameters and returns a Splashbean, the same type getPopupStatus returns. A
	 * subscriber receives one onNext with the decoded wrapper followed by onCompleted. A non-2xx
	 * HTTP status arrives instead as onError carrying an HttpException.
	 */
	@GET("Login/the_peacock")
	Observable<BaseResponse<Splashbean>> getSplash();

	//推送播放地址
	@GET("Jpush/attention_push")
	Observable<BaseResponse<SendUidbean>> sendPlayuid(@Query("uid") String uid);

	/**
	 * This four-argument overload also sends curroomnum; the three-argument form below hits the
	 * same Gift/send_privilege_gift path without it. Retrofit omits null query values, so passing
	 * null for curroomnum here produces the same request as the shorter overload. sendGift uses
	 * the same pairing for Gift/sendGift.
	 */
	@GET("Gift/send_privilege_gift")
	Observable<BaseResponse<UserInfo>> sendTqGift(@Query("uid") String uid,
												  @Query("to_uid")String to_uid,
												  @Query("gift_id")String gift_id,
												  @Query("curroomnum")String curroomnum);

	/**
	 * The three-argument form sends uid, to_uid and gift_id only. It decodes the same UserInfo
	 * type as both sendGift overloads, so callers can treat the results of either gift path alike.
	 */
	@GET("Gift/send_privilege_gift")
	Observable<BaseResponse<UserInfo>> sendTqGift(@Query("uid") String uid,
                                                  @Query("to_uid")String to_uid,
                                                  @Query("gift_id")String gift_id);


	//获取虚大神列表
	@FormUrlEncoded
	@POST("Ranking/getServerOrderRanking")
	Observable<BaseResponse<List<Rankingbean>>> getServerOrderRanking(@Field("page") String page,
																	  @Field("type") String type,
																	  @Field("uid")String uid);

	/**
	 * A GET to Gift/getactsum with uid, touid and gid, decoding a single Gift. The gift id travels
	 * under gid here, while the sending calls use gift_id. Callers must therefore put the same
	 * value under a different name depending on the method.
	 */
	@GET("Gift/getactsum")
	Observable<BaseResponse<Gift>> isSendGift(@Query("uid") String uid,
											  @Query("touid") String touid,
											  @Query("gid") String gid);

	/*----------------------------------------------------------------礼物赠送------------------------------------------------------------------*/
	//	发送喇叭
	@FormUrlEncoded
	@POST("PrivilegeVip/send_horn")
	Observable<BaseResponse<LiveRoomInfo>> sendLaba(@Field("uid") String uid,
                                                    @Field("touid") String touid,
                                                    @Field("type") String type,
                                                    @Field("coin") String coin,
                                                    @Field("content") String content,
                                                    @Field("curroomnum") String curroomnum);

	//	赠送座驾
	@FormUrlEncoded
	@POST("PrivilegeVip/send_mounts_gift")
	Observable<BaseResponse<Gift>> buyZuoji(@Field("uid") String uid,
											@Field("touid") String touid,
											@Field("day") String day,
											@Field("coin") String coin,
											@Field("mounts_id") String mounts_id);

	//	设置座驾显示
	@FormUrlEncoded
	@POST("PrivilegeVip/set_user_mounts_show")
	Observable<BaseResponse<Object>> setUserMountsShow(@Field("uid") String uid,
													   @Field("mounts_id") String mounts_id,
													   @Field("is_cancel") String is_cancel);

	/*----------------------------------------------------------------帖子相关------------------------------------------------------------------*/
	//分享帖子
	@GET("Tcomment/share/")
	Observable<BaseResponse<String>> sharedCircle(@Query("p_id") String p_id,
												  @Query("touid") String touid);
	//话题分享
	@GET("Tcomment/shareThemes/")
	Observable<BaseResponse<String>> sharedThemes(@Query("t_id") String t_id);

	//用户服务举报图片上传
	@POST("Server/uploadImageInfo")
	Observable<BaseResponse<String>> uploadImageInfo(@Body RequestBody imageLists);

	//上传帖子图片
	@POST("Community/uploadPostsImage")
	Observable<BaseResponse<String>> uploadPostsImage(@Body RequestBody imageLists);


	/*-------------------------------------------------------WEBSCOKET------------------------------------------------------------------------*/
	@GET("Playback/robot")
	Observable<BaseResponse<List<AudienceInfo>>> getAudience();


	//获取观众喇叭信息
	@GET("Personal/getBigHorn")
	Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn();

	/**
	 * Posts only coin as a form field; the request carries no user id. It returns the same
	 * MyPackerLabaInfo type as getBiglabaHorn, so one model serves both the purchase reply and the
	 * horn query.
	 */
	@FormUrlEncoded
	@POST("PrivilegeVip/buyBigHorn")
	Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(@Field("coin") String coin);


	//活动列表
	@GET("Action/New_activitylist")
	Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(@Query("uid") String uid);

	/*----------------------------------------------------------------举报相关------------------------------------------------------------------*/
	//	主播举报
	@GET("Watch/reportdis")
	Observable<BaseResponse<Object>> getReport(@Query("cid") String cid,
											   @Query("touid") String touid,
											   @Query("uid") String uid,
											   @Query("vid") String vid,
											   @Query("is_shortvideo") String is_shortvideo);

	//	主播评价
	@GET("Watch/evaluate")
	Observable<BaseResponse<Object>> getEvaluate(@Query("cid") String cid,
                                                 @Query("touid") String touid,
                                                 @Query("type") String type,
                                                 @Query("uid") String uid,
                                                 @Query("vid") String vid,
                                                 @Query("is_shortvideo") String is_shortvideo);

	/**
	 * A GET to Watch/New_abstracts with sid, uid, vid and type as query parameters. The result,
	 * VodAnchorBean, is also declared by getDownloadInfo, getComments and getRecommend, so that
	 * one bean is decoded from four different endpoints.
	 */
	@GET("Watch/New_abstracts")
	Observable<BaseResponse<VodAnchorBean>> getAbstracts(@Query("sid") String sid,
                                                         @Query("uid") String uid,
                                                         @Query("vid") String vid,
                                                         @Query("type") String type);

	//阿里云视频接口
	@GET("AliyunVideo/getvideo")
	Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(@Query("videoid") String videoid);

	/**
	 * Posts token as a form field and decodes an UploadInfo. No file content is sent by this call;
	 * only the token field travels. The method name starts with a capital letter, so call sites
	 * must use the exact spelling GetUploadInfo.
	 */
	@FormUrlEncoded
	@POST("AliyunVideo/get_Upload_address")
	Observable<BaseResponse<UploadInfo>> GetUploadInfo(@Field("token") String token);

	//	视频演员
	@GET("Watch/videoactor/")
	Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(@Query("vid") String vid);

	//	视频简介
	@GET("Watch/videoIntro")
	Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(@Query("vid") String vid);

	//	视频缓存信息
	@GET("CacheVideo/UserSupportCache")
	Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(@Query("uid") String uid,
															@Query("vid") String vid);

	//	下载次数
	@GET("CacheVideo/add_down_count")
	Observable<BaseResponse<Object>> sendDownloadCount(@Query("vid") String vid,
													   @Query("sid") String sid);

	//打赏
	@GET("Gratuity/coinbalance_ranking")
	Observable<BaseResponse<LargessAnchorBean>> getLargess(@Query("vid") String vid);

	//	打赏
	@GET("Gratuity/send_coinbalance")
	Observable<BaseResponse<Object>> sendCoinbalance(@Query("coinbalance") String coinbalance,
													 @Query("uid") String uid,
													 @Query("vid") String vid);

	//	评论
	@GET("Watch/publishComment")
	Observable<BaseResponse<String>> sendComment(@Query("vid") String vid,
												 @Query("uid") String uid,
												 @Query("discuss") String discuss,
												 @Query("isSendPosts") String isSendPosts);

	//	获取视频的评论
	@GET("Watch/getcomment")
	Observable<BaseResponse<VodAnchorBean>> getComments(@Query("uid") String uid,
														@Query("vid") String vid,
														@Query("page") int page,
														@Query("is_shortvideo") String is_shortvideo);

	//	推荐
	@GET("Watch/recommend")
	Observable<BaseResponse<VodAnchorBean>> getRecommend(@Query("vid") String vid,
														 @Query("is_shortvideo") String is_shortvideo);

	//	分享
	@FormUrlEncoded
	@POST("Gratuity/share")
	Observable<BaseResponse<String>> sendShare(@Field("uid") String uid,
											   @Field("shareway") String shareway,
											   @Field("sid") String sid,
											   @Field("sign") String sign,
											   @Field("roomID") String roomID);

	//	视频分享
	@FormUrlEncoded
	@POST("Favorable/videoshare")
	Observable<BaseResponse<String>> sendShare(@Field("uid") String uid,
											   @Field("vid") String vid,
											   @Field("sid") String sid);


	//贡献度分享
	@FormUrlEncoded
	@POST("Live/userShareLiveSuccuess")
	Observable<BaseResponse<String>> sendShare(@Field("uid") String uid);
	//增加短视频观看数
	@GET("Watch/addwatchsum")
	Observable<BaseResponse<String>> addWatchShortVideo(@Query("shortvideoid") String shortvideoid);
	//	弹幕
	@GET("Barrage/getBarrage/")
	Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(@Query("sid") String sid);

	/**
	 * Posts uid, sid, content, colour and sendtime as form fields. Retrofit form-URL-encodes the
	 * content, so spaces and non-ASCII text are escaped automatically and need no manual encoding.
	 * sendtime is sent as whatever string the caller gives; nothing here formats it.
	 */
	@FormUrlEncoded
	@POST("Barrage/publishBarrage/")
	Observable<BaseResponse<String>> sendDanmu(@Field("uid") String uid,
                                               @Field("sid") String sid,
                                               @Field("content") String content,
                                               @Field("colour") String colour,
                                               @Field("sendtime") String sendtime);

	//		视频关注
	@GET("Personal/follow")
	Observable<BaseResponse<String>> starUser(@Query("uid") Integer userid, @Query("isSendPosts") String isSendPosts);

	//视频取消关注
	@GET("Personal/unfollow")
	Observable<BaseResponse<String>> unStarUser(@Query("uid") Integer userid);

	//判断用户是否此主播购买过
	@GET("VideoPay/getPayPrice")
	Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(@Query("uid") String uid, @Query("sid") String sid);

	//优惠券
	@FormUrlEncoded
	@POST("Favorable/couponbuy")
	Observable<BaseResponse<String>> couponPay(@Field("uid") String uid,
                                               @Field("sid") String sid,
                                               @Field("cid") String cid, @Field("fid") String fid,
                                               @Field("token") String token,
                                               @Field("sign")String sign);

	//金币优惠券
	@FormUrlEncoded
	@POST("VideoPay/useCoin")
	Observable<BaseResponse<String>> payBean(@Field("discount") String cid,
                                             @Field("needcoin") String fid,
                                             @Field("uid") String token,
                                             @Field("sid") String sign);

	//支付宝优惠券
	@FormUrlEncoded
	@POST("VideoPay/aliPay")
	Observable<BaseResponse<String>> payAlipay(@Field("num") String cid, @Field("uid") String fid, @Field("sid") String token,
                                               @Field("discount") String sign);

	//微信优惠券
	@FormUrlEncoded
	@POST("VideoPay/WxPay")
	Observable<BaseResponse<WxpayInfo>> payWechat(@Field("num") String cid, @Field("uid") String fid,
                                                  @Field("sid") String sign, @Field("discount") String token);


	//优惠券
	@FormUrlEncoded
	@POST("Favorable/mycouponall")
	Observable<BaseResponse<List<CouponBean>>> getListCoupon(@Field("uid") String uid,
                                                             @Field("page") String page, @Field("token") String token,
                                                             @Field("type") String type);

	//优惠券中心列表
	@FormUrlEncoded
	@POST("Favorable/mybuycoupon")
	Observable<BaseResponse<CouponBuyBean>> getCoupon(@Field("uid") String uid, @Field("vid") String vid,
                                                      @Field("token") String token,
                                                      @Field("page") String page);


	//评论举报
	@POST("Tcomment/report")
	Observable<BaseResponse<Object>> TcommentReport(@Body RequestBody imageLists);
	//相册举报
	@POST("Album/report")
	Observable<BaseResponse<Object>> AlbumReport(@Body RequestBody imageLists);
//退群处理
	@FormUrlEncoded
	@POST("NewGuild/userQuitGuild")
	Observable<BaseResponse<String>> userQuitGuild(@Field("uid") String uid);

	/**
	 * Posts uid and decodes a QuitGuildEntity, the same type getUserCreateGuildApprove returns.
	 * userQuitGuild just above posts the same single uid field to NewGuild/userQuitGuild and gets
	 * a String back instead.
	 */
	@FormUrlEncoded
	@POST("NewGuild/getQuitGuildAuth")
	Observable<BaseResponse<QuitGuildEntity>> getQuitGuildAuth(@Field("uid") String uid);

	//	特权会员金币支付
	@FormUrlEncoded
	@POST("PrivilegeVip/coinPayPrivilegeVip")
	Observable<BaseResponse> getCoinPayPrivilegeVip(@Field("uid") String uid,
													@Field("price") String price,
													@Field("tid") String tid);

	//	特权会员支付宝支付
	@FormUrlEncoded
	@POST("PrivilegeVip/aliPayPrivilegeVip")
	Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(@Field("uid") String uid,
																	@Field("tid") String tid,
																	@Field("price") String price);

	//	特权会员微信支付
	@FormUrlEncoded
	@POST("PrivilegeVip/wxPayPrivilegeVip")
	Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(@Field("uid") String uid,
																	  @Field("tid") String tid,
																	  @Field("price") String price);

	//	特权会员状态
	@GET("PrivilegeVip/selUserVipStatus")
	Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus();

	//	特权会员价格
	@GET("PrivilegeVip/privilege_vip_price")
	Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice();

	//	用户座驾列表
	@FormUrlEncoded
	@POST("PrivilegeVip/user_mounts_list")
	Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(@Field("uid") String uid,
																		 @Field("type") String type);

	/**
	 * A POST with no parameters, so Retrofit sends an empty body. getZqGiftList below requests the
	 * same PrivilegeVip/mounts_gift path by GET and decodes a list of Gift, while this method
	 * decodes a list of MatchingUserInfo. The verb and the result type are the only differences
	 * between them.
	 */
	@POST("PrivilegeVip/mounts_gift")
	Observable<BaseResponse<List<MatchingUserInfo>>> getPrivilegeMountsGift();

	//	座驾礼物列表
	@GET("PrivilegeVip/mounts_gift")
	Observable<BaseResponse<List<Gift>>> getZqGiftList();

	//	获取token
	@FormUrlEncoded
	@POST("RyServer/getToken")
	Observable<BaseResponse<RongTokenBean>> getToken(@Field("uid") String uid);

	//	大礼物列表
	@GET("PrivilegeVip/privilege_gift")
	Observable<BaseResponse<List<Gift>>> getTqGiftList();

	//	移动端余额充值
	@FormUrlEncoded
	@POST("VipPay/aliPay")
	Observable<BaseResponse<String>> vipPayAlipay(@Field("num") String cid, @Field("uid") String fid, @Field("tid") String token);

	// vip余额充值
	@FormUrlEncoded
	@POST("VipPay/useCoinvip")
	Observable<BaseResponse<Object>> vipPayBean(@Field("num") String cid, @Field("uid") String fid, @Field("tid") String token);

	//移动端
	@FormUrlEncoded
	@POST("VipPay/WxPay")
	Observable<BaseResponse<WxpayInfo>> vipPayWechat(@Field("num") String cid, @Field("uid") String fid, @Field("tid") String token);

	//保存判断是否首次登陆
	@POST("Login/isPerfectUserInfo")
	Observable<BaseResponse<Loginisperfectbean>> whether_first(@Query("uid") String uid);

//	取现金历史拍
	@FormUrlEncoded
	@POST("NewGuild/getGuildMemberRecord")
	Observable<BaseResponse<List<CashBean>>> cashHistory(@Field("uid") String uid,
														 @Field("page") String page);

	//	创建公会
	@FormUrlEncoded
	@POST("NewGuild/createGuild")
	Observable<BaseResponse<GuildInformation>> createGuild(@Field("uid") String uid,
														   @Field("familyimg") String familyimg,
														   @Field("familyname") String familyname,
														   @Field("familyinfo") String familyinfo,
														   @Field("invitation_code")String invitation_code);

	//	上传公会头像
	@Multipart
	@POST("NewGuild/uploadGuildImage")
	Observable<BaseResponse<String>> uploadGuildImage(@Part MultipartBody.Part file);

	//	查询公会扶持状态
	@GET("NewGuild/getCreateGuildStatus")
	Observable<BaseResponse<GuildInformation>> getGuildStatus(@Query("uid") String uid,
															  @Query("invitation_code")String invitation_code);

	//	查询用户是否具备创建公会权限
	@FormUrlEncoded
	@POST("NewGuild/getUserCreateGuildApprove")
	Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(@Field("uid") String uid);

	//获取公会的加入列表
	@FormUrlEncoded
	@POST("NewGuild/getGuildAddMember")
	Observable<BaseResponse<List<VisitUserBean>>> getGuildAddMember(@Field("uid") String uid,
																	@Field("familyid") String familyid,
																	@Field("page") String page);

	//获取公会的收益记录
	@FormUrlEncoded
	@POST("NewGuild/getGuildIncomeHistory")
	Observable<BaseResponse<List<GuildIncomeHistory>>> getGuildIncomeHistory(@Field("uid") String uid,
																			 @Field("page") String page);

	//获取公会收益
	@FormUrlEncoded
	@POST("NewGuild/guildIncome")
	Observable<BaseResponse<GuildIncomeBean>> guildIncome(@Field("uid") String uid);


	//加入公会
	@GET("NewGuild/userJoinGuild")
	Observable<BaseResponse<GuildInformation>> joinGuild(@Query("uid") String uid, @Query("invitation_code")String invitation_code);

	//公会列表
	@FormUrlEncoded
	@POST("GuildList/guildList")
	Observable<BaseResponse<List<GuildListEntity>>> guildRankingList(@Field("page") String page);

	//公会排行
	@FormUrlEncoded
	@POST("Ranking/guildRanking")
	Observable<BaseResponse<List<GuildRankingBean>>> guildRanking(@Field("type") String type,
																  @Field("page") String page);

	//提交意见反馈
	@FormUrlEncoded
	@POST("Gratuity/user_Opinion")
	Observable<BaseResponse<String>> feedback(@Field("uid") String uid,
											  @Field("content") String content,
											  @Field("version") String version,
											  @Field("tel") String tel,
											  @Field("type")String type);

	//获取新的历史记录
	@GET("Personage/userProfile")
	Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(@Query("uid") String uid,
															   @Query("type") String type,
															   @Query("page") int page);

//	完善资料
	@FormUrlEncoded
	@POST("Personage/editProfile")
	Observable<BaseResponse<String>> upLoadEditProfile(@Field("uid") String uid,
													   @Field("profile") String profile,
													   @Field("liketype") String liketype,
													   @Field("usermy") String usermy,
													   @Field("hobby") String hobby);
	//热门主题
	@GET("NewCommunity/hot_themes/")
	Observable<BaseResponse<List<HotThemesEntity>>> hot_themes();

	//推荐用户
	@GET("NewCommunity/recommendUser/")
	Observable<BaseResponse<List<AnchorSummary>>> recommendUser();

	//获取我的动态
	@FormUrlEncoded
	@POST("CommunityHome/profilePostlists/")
	Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(@Field("uid") String uid,
																		@Field("page") String page);

	//更新地理位置
	@GET("Live/bdLocation")
	Observable<BaseResponse<Object>> reportLocation(@Query("uid") String uid, @Query("city")String city);

	//获取热门推流地址
	@GET("live/getListFlow")
	Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(@Query("type") String type,
																 @Query("page")int page);

	//推荐列表
	@GET("/Friends/vip")
	Observable<BaseResponse<MatchingMySoundInfo>> screenVipUser(@Query("status") String status, @Query("option") String option);

	//删除个播
	@GET("ShortVideo/delShortVideo")
	Observable<BaseResponse<String>> delShortVideo(@Query("shortvideoid") String shortvideoid, @Query("uid")String uid);

	//获取声录
	@GET("Timbre/matchingInfo")
	Observable<BaseResponse<MatchingMySoundInfo>> matchingInfo(@Query("uid") String uid,
															   @Query("type") String type);

	//获取声录(推荐)
	@GET("Timbre/matchingInfo")
	Observable<BaseResponse<List<MatchingUserInfo>>> matchingInfo(@Query("uid") String uid,
																  @Query("type") String type,
																  @Query("page") String page);

	/**
	 * Sends the same request as getTopUserInfo, field for field; only the declared result differs,
	 * a list of MatchingUserInfo instead of one UserInfo. Choose between the two methods by the
	 * shape the caller needs to read.
	 */
	@FormUrlEncoded
	@POST("Personage/topUserInfo")
	Observable<BaseResponse<List<MatchingUserInfo>>> getPersonageTopUserInfo(@Field("uid") String uid);

	//获取声音完整度
	@GET("Timbre/isDayUpdate")
	Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate();


	//获取朋友圈相关信息
	@GET("Timbre/matchingUser")
	Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(@Query("page") String page);


	//喜欢用户
	@GET("Timbre/addLikeUser")
	Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(@Query("uid") String uid, @Query("touid") String touid);

	//上传声音
	@POST("Timbre/uploadTape")
	Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(@Body RequestBody requestBody);

//	邮箱登录
	@FormUrlEncoded
	@POST("login/emaillogin")
	Observable<BaseResponse<LoginInfo>> loginByEmail(@Field("email") String phone,
													 @Field("password") String password);

	//获取国家列表
	@GET("Login/countryAll")
	Observable<BaseResponse<List<CityEntity>>> QueryCountry();

	/**
	 * Posts phone and captcha to login/verify and decodes a LoginInfo, like the password, email
	 * and third-party logins. The path uses lowercase login, while sendCaptcha and several other
	 * login calls use Login. Each path is sent exactly as written.
	 */
	@FormUrlEncoded
	@POST("login/verify")
	Observable<BaseResponse<LoginInfo>> loginByCaptcha(@Field("phone") String phone, @Field("captcha") String captcha);

	//邮箱找回密码
	@FormUrlEncoded
	@POST("login/editemail")
	Observable<BaseResponse<String>> loginForGet(@Field("email") String email);

	//邮箱注册
	@FormUrlEncoded
	@POST("login/register_email")
	Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(@Field("email") String email,
																  @Field("password") String password);

	//第三方登陆
	@FormUrlEncoded
	@POST("login/thirdPartyLogin")
	Observable<BaseResponse<LoginInfo>> thirdLogin(@Field("openid") String openid,
												   @Field("type") String type,
												   @Field("payload") String payload,
												   @Field("is_new_user") String is_new_user);

	//更新头像
	@FormUrlEncoded
	@POST("Login/uploadAvatar")
	Observable<BaseResponse<Object>> thirdLoginTwo(@Field("uid") String uid,
												   @Field("type") String type,
												   @Field("payload") String payload);



	/**
	 * A GET to Login/passwordLogin with accountNumber and password as query parameters, decoded
	 * into LoginInfo like the other login calls. Retrofit percent-encodes both values, so reserved
	 * characters such as & or = are escaped before they reach the URL.
	 */
	@GET("Login/passwordLogin")
	Observable<BaseResponse<LoginInfo>> passwordLogin(@Query("accountNumber") String accountNumber,
		@Query("password") String password);

	//注册
	@GET("user/register/")
	Observable<BaseResponse<LoginInfo>> register(@Query("username") String username,
												 @Query("password") String password);
	//自动登录
	@FormUrlEncoded
	@POST("Login/autoLogin/")
	Observable<BaseResponse<LoginInfo>> autoLogin(@Field("token") String token,
												  @Field("username") String username);
	//上报设备
	@GET("Login/setUser/")
	Observable<BaseResponse<Object>> pushdevice(@Query("uid") String uid,@Query("version") String version,
												@Query("devices") String devices);

	//搜索主播
	@GET("Live/search")
	Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(@Query("query") String query,
                                                                   @Query("page") int page);

	//搜索视频
	@GET("VideoList/searchVideo")
	Observable<BaseResponse<SearchBean>> queryResults(@Query("keyword") String keyword,
													  @Query("page") int page);

	//黑名单列表
	@FormUrlEncoded
	@POST("Chat/queryBlacklist/")
	Observable<BaseResponse<BlackBean>> queryBlacklist(@Field("uid") String uid);

	/**
	 * Posts uid and blackuid to Chat/addBlack/. removeBlacklist below sends the same pair to
	 * Chat/removeBlacklist/, and queryBlacklist returns the current list as a BlackBean. The
	 * trailing slashes are part of each path and are sent as written.
	 */
	@FormUrlEncoded
	@POST("Chat/addBlack/")
	Observable<BaseResponse<Object>> addChatBlack(@Field("uid") String uid,
												  @Field("blackuid") String blackuid);

	/**
	 * Mirrors addChatBlack, with the same two form fields. Both decode an untyped Object, so
	 * callers learn the outcome only from the BaseResponse wrapper.
	 */
	@FormUrlEncoded
	@POST("Chat/removeBlacklist/")
	Observable<BaseResponse<Object>> removeBlacklist(@Field("uid") String uid,
													 @Field("blackuid") String blackuid);

	/**
	 * Posts to_uid to Smf/ask and decodes a UserInfo. askRefuse, mikeUp and mikeDown below take
	 * the same single to_uid field. They differ only in path and result type, which are String,
	 * MixPlayerOtherInfo and Object respectively.
	 */
	@FormUrlEncoded
	@POST("Smf/ask")
	Observable<BaseResponse<UserInfo>> mixAsk(@Field("to_uid") String to_uid);

	/**
	 * Sends the same single field as mixAsk, to Smf/askRefuse; the payload is read as a String.
	 */
	@FormUrlEncoded
	@POST("Smf/askRefuse")
	Observable<BaseResponse<String>> askRefuse(@Field("to_uid") String to_uid);

	/**
	 * Uses a lowercase smf path, unlike its neighbours' Smf, and it is sent exactly as written. It
	 * decodes a MixPlayerOtherInfo, the same type getMixOtherInfo returns.
	 */
	@FormUrlEncoded
	@POST("smf/mikeUp")
	Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(@Field("to_uid") String to_uid);

	/**
	 * Posts to_uid to Smf/mikeDown. The payload is an Object, so only the wrapper's fields are
	 * usable.
	 */
	@FormUrlEncoded
	@POST("Smf/mikeDown")
	Observable<BaseResponse<Object>> mikeDown(@Field("to_uid") String to_uid);

	//服务类型
	@GET("Server/getServerType")
	Observable<BaseResponse<List<ServiceType>>> getServerType();

	//密友列表
	@GET("Album/selFans")
	Observable<BaseResponse<ChatBean>> selFans(@Query("type") String type);

	//热门列表
	@GET("NewVideoList/videoTopTag")
	Observable<BaseResponse<List<HomeTabItem>>> getHomeTabItem();

	//动态列表
	@GET("NewVideoList/videoTypeData")
	Observable<BaseResponse<Moviebean>> loadMovieInfo(@Query("cid") String cid,
													  @Query("page") int page,
													  @Query("type") String type,
													  @Query("is_new") String is_new);

	//全部视频
	@GET("VideoList/Allvideo")
	Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(@Query("cid") String cid,
																 @Query("page") int page);

	/**
	 * A GET to NewVideoList/getShortVideoList with uid, an int page and flushtype, decoding a list
	 * of MovieInfo. loadMovieFirstPage returns the same element type, while loadMovieInfo wraps
	 * its results in a Moviebean instead. page is an int, so it is always sent.
	 */
	@GET("NewVideoList/getShortVideoList")
	Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(@Query("uid") String uid,
                                                                 @Query("page") int page,
                                                                 @Query("flushtype") String flushtype);

	//说明页
	@GET("Personage/knowQsn")
	Observable<BaseResponse<String>> knowQsn();

	//	查询是否要已读pop
	@GET("Personage/getPopupStatus")
	Observable<BaseResponse<Splashbean>> getPopupStatus(@Query("version") String version,
                                                        @Query("device") String device);

	//同意协议
	@GET("Personage/consentAgreement")
	Observable<BaseResponse<String>> consentAgreement(@Query("version") String version,
                                                      @Query("device") String device);

	/**
	 * Posts familyid and decodes a GuildInfoBean. guildMemberList below sends the same familyid
	 * together with a String page. No uid is sent here, so the request names only the guild.
	 */
	@FormUrlEncoded
	@POST("NewGuild/guildInvitation")
	Observable<BaseResponse<GuildInfoBean>> guildInvitation(@Field("familyid") String familyid);

	//家庭成员列表
	@FormUrlEncoded
	@POST("GuildList/guildMemberList")
	Observable<BaseResponse<MemberListBean>> guildMemberList(@Field("page") String page,
                                                             @Field("familyid") String familyid);


	//直播列表
	@GET("Live/liveList")
	Observable<BaseResponse<CircleLiveBean>> getCircleLive(@Query("page") int page);
//热门话题轮播
	@GET("NewCommunity/New_banner_hotthemes")
	Observable<BaseResponse<CircleBannerBean>> getCircleHotHead();
//获取私聊价格
	@GET("Server/tapeServerPrice")
	Observable<BaseResponse<ServerCreateBean>> tapeServerPrice();
	/**
	 * Takes no parameters and decodes a CircleBannerBean. getCircleHotHead returns the same type
	 * from NewCommunity/New_banner_hotthemes, so one model is read from two banner paths. The
	 * trailing slash in Community/getbanner/ is sent as written.
	 */
	@GET("Community/getbanner/")
	Observable<BaseResponse<CircleBannerBean>> getbanner();

//搜索帖子
	@GET("Community/searchtopic/")
	Observable<BaseResponse<SearchCircleBean>> queryCircleResults(@Query("keyword") String keyword,
                                                                  @Query("page") int page);
//搜索标签
	@GET("VideoList/hotwords")
	Observable<BaseResponse<List<Search>>> queryInintal();

//		超级会员
	@GET("VipPay/selVip")
	Observable<BaseResponse<VipBean>> getVip(@Query("uid") String uid);
}
