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
import com.cyrolia.show.ui.domain.LocalDataManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The ISource that SourceFactory builds: each call goes to the RetrofitApi method of the same
 * purpose, with its arguments in the declared order. Where RetrofitApi takes more arguments, the
 * missing ones are left out of the request (null); where it takes a request body, the arguments
 * go as form-data, and a value that names a local file is sent as that file. Every request
 * carries the logged-in user's token in the "token" header.
 */
class RetrofitSource implements ISource {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final RetrofitApi api;

    RetrofitSource() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        LoginInfo login = LocalDataManager.getInstance().getLoginInfo();
                        if (login != null && login.getToken() != null) {
                            request = request.newBuilder().header("token", login.getToken()).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        api = new Retrofit.Builder()
                .baseUrl(SourceFactory.host("https://api.showapp.example") + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitApi.class);
    }

    private static boolean isLocalFile(String value) {
        return value != null && value.startsWith("/") && new File(value).isFile();
    }

    private static RequestBody fileBody(String path) {
        return RequestBody.create(OCTET_STREAM, new File(path));
    }

    private static MultipartBody.Part filePart(String name, String path) {
        return MultipartBody.Part.createFormData(name, new File(path).getName(), fileBody(path));
    }

    /**
     * A form-data body of name/value pairs. A null value is left out.
     */
    private static RequestBody form(String... pairs) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pairs.length; i += 2) {
            String name = pairs[i];
            String value = pairs[i + 1];
            if (isLocalFile(value)) {
                builder.addFormDataPart(name, new File(value).getName(), fileBody(value));
            } else if (value != null) {
                builder.addFormDataPart(name, value);
            }
        }
        return builder.build();
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> register(String phone, String code) {
        return api.register(phone, code);
    }

    @Override
    public Observable<BaseResponse<String>> sendCaptcha(String phone, String type, String nation) {
        return api.sendCaptcha(phone, type, nation);
    }

    @Override
    public Observable<BaseResponse<String>> SMsendCaptcha(String phone, String type, String nation) {
        return api.SMsendCaptcha(phone, type, nation);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String code) {
        return api.loginByCaptcha(phone, code);
    }

    @Override
    public Observable<BaseResponse<SearchBean>> queryResults(String type, int page) {
        return api.queryResults(type, page);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String password) {
        return api.passwordLogin(phone, password);
    }

    @Override
    public Observable<BaseResponse<List<TypeListEntity>>> getTypeList(String type, String page, String size, String sort, String filter, String title) {
        return api.getTypeList(type, page, size, sort, filter, title);
    }

    @Override
    public Observable<BaseResponse<List<TypeListEntity>>> pronounRecommend(String filter, String page, String size) {
        return api.pronounRecommend(filter, page, size);
    }

    @Override
    public Observable<BaseResponse<String>> sharedCircle(String type, String id) {
        return api.sharedCircle(type, id);
    }

    @Override
    public Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String type, String pwd) {
        return api.loginRegistered(type, pwd);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByEmail(String email, String pwd) {
        return api.loginByEmail(email, pwd);
    }

    @Override
    public Observable<BaseResponse<String>> commentIsAnonymous(String targetId, String userId) {
        return api.commentIsAnonymous(targetId, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> deletePlayBack(String targetId) {
        return api.deletePlayBack(targetId);
    }

    @Override
    public Observable<BaseResponse<String>> sharedThemes(String labelImg) {
        return api.sharedThemes(labelImg);
    }

    @Override
    public Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone) {
        return api.isNewPhone(phone);
    }

    @Override
    public Observable<BaseResponse<AgreementEntity>> getAgreement(String labelImg) {
        return api.getAgreement(labelImg);
    }

    @Override
    public Observable<BaseResponse<String>> knowQsn() {
        return api.knowQsn();
    }

    @Override
    public Observable<BaseResponse<String>> loginForGet(String privatekey) {
        return api.loginForGet(privatekey);
    }

    @Override
    public Observable<BaseResponse<String>> getWithdrawInfo() {
        return api.getWithdrawInfo();
    }

    @Override
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String push_id, String tapename) {
        return api.bindingPhoto(push_id, tapename);
    }

    @Override
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String oldPhone, String oldPhoneCode, String newPhone, String newPhoneCode) {
        return api.bindingPhoto(oldPhone, oldPhoneCode, newPhone, newPhoneCode);
    }

    @Override
    public Observable<BaseResponse<VersionInfo>> isVersion(String mobile_type, String version, String code) {
        return api.isVersion(mobile_type, version, code);
    }

    @Override
    public Observable<BaseResponse<OrderPhoneEntity>> is_bindingPhone(String push_id, String tapename) {
        return api.is_bindingPhone(push_id, tapename);
    }

    @Override
    public Observable<BaseResponse<Object>> sendCoinbalance(String targetId, String owner_uid, String level) {
        return api.sendCoinbalance(targetId, owner_uid, level);
    }

    @Override
    public Observable<BaseResponse<List<Search>>> queryInintal() {
        return api.queryInintal();
    }

    @Override
    public Observable<BaseResponse<String>> generateRechargeOrder(String goodsId) {
        return api.generateRechargeOrder(goodsId);
    }

    @Override
    public Observable<BaseResponse<VodAnchorSummary>> addSubscribe(String token, String anchorId) {
        return api.addSubscribe(token, anchorId);
    }

    @Override
    public Observable<BaseResponse<Object>> addWatchHistory(String userId, String anchorId, String time) {
        return api.addWatchHistory(userId, anchorId, time);
    }

    @Override
    public Observable<BaseResponse<String>> aliyun_reservation_server(String server_id, String remark, String extra) {
        return api.aliyun_reservation_server(server_id, remark, extra);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> weixin_reservation_server(String server_id, String remark, String extra) {
        return api.weixin_reservation_server(server_id, remark, extra);
    }

    @Override
    public Observable<BaseResponse<ReservationInfo>> getReservationInfo(String type, String serverId) {
        return api.getReservationInfo(type, serverId);
    }

    @Override
    public Observable<BaseResponse<List<String>>> serverArea() {
        return api.serverArea();
    }

    @Override
    public Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(String movieId) {
        return api.getAliyunVideo(movieId);
    }

    @Override
    public Observable<BaseResponse<BlackBean>> queryBlacklist(String token) {
        return api.queryBlacklist(token);
    }

    @Override
    public Observable<BaseResponse<Object>> removeBlacklist(String token, String userId) {
        return api.removeBlacklist(token, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> putDeviceToken(String token, String playerId) {
        return api.putDeviceToken(token, playerId);
    }

    @Override
    public Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(String movieId) {
        return api.loadlntroduction(movieId);
    }

    @Override
    public Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String id) {
        return api.showPlayBackInfo(id);
    }

    @Override
    public Observable<BaseResponse<List<String>>> abolish_reason(String labelImg) {
        return api.abolish_reason(labelImg);
    }

    @Override
    public Observable<BaseResponse<Playroom_on>> getplayon(String player_on) {
        return api.getplayon(player_on);
    }

    @Override
    public Observable<BaseResponse<Object>> selectOutRoom(String tokens, String url) {
        return api.selectOutRoom(tokens, url);
    }

    @Override
    public Observable<BaseResponse<Object>> createChatRoom(String nicknames) {
        return api.createChatRoom(nicknames);
    }

    @Override
    public Observable<BaseResponse<Object>> destroyChatRoom(String roomId) {
        return api.destroyChatRoom(roomId);
    }

    @Override
    public Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String payPwd, String bankName, String bankNo, String bankNo1) {
        return api.bindingAccountNumber(payPwd, bankName, bankNo, bankNo1);
    }

    @Override
    public Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String payPwd, String bankName, String bankNo, String password) {
        return api.untyingAccountNumber(payPwd, bankName, bankNo, password);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_dayRaningList(int cityName) {
        return api.getAll_dayRaningList(cityName);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_day1RaningList(int cityName) {
        return api.getAll_day1RaningList(cityName);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_weekRaningList(int cityName) {
        return api.getAll_weekRaningList(cityName);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_week1RaningList(int cityName) {
        return api.getAll_week1RaningList(cityName);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_monthRaningList(int cityName) {
        return api.getAll_monthRaningList(cityName);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_month1RaningList(int cityName) {
        return api.getAll_month1RaningList(cityName);
    }

    @Override
    public Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl() {
        return api.getHtmlUrl();
    }

    @Override
    public Observable<BaseResponse<GuildInfoBean>> guildInvitation(String guildId) {
        return api.guildInvitation(guildId);
    }

    @Override
    public Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String token) {
        return api.getattestationinfo(token);
    }

    @Override
    public Observable<BaseResponse<Object>> getattestationsubmit(String token, String name, String certificatesid, String certificatesimg) {
        return api.getattestationsubmit(token, name, certificatesid, certificatesimg);
    }

    @Override
    public Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String type, String time, String page) {
        return api.getRankingBean(type, time, page);
    }

    @Override
    public Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String type, String time, String page, String anchorId) {
        return api.getRankingBean(type, time, page, anchorId);
    }

    @Override
    public Observable<BaseResponse<List<Rankingbean>>> getServerOrderRanking(String type, String time, String page) {
        return api.getServerOrderRanking(type, time, page);
    }

    @Override
    public Observable<BaseResponse<CommentEntity>> getAllReplies(String owner_uid, int page) {
        return api.getAllReplies(owner_uid, page);
    }

    @Override
    public Observable<BaseResponse<List<CommentEntity>>> getCommentList(String targetId, String page) {
        return api.getCommentList(targetId, page);
    }

    @Override
    public Observable<BaseResponse<List<CashBean>>> cashHistory(String payWay, String Amount) {
        return api.cashHistory(payWay, Amount);
    }

    @Override
    public Observable<BaseResponse<CouponBuyBean>> getCoupon(String orderId, String couponId, String goodsId, String payPwdStr) {
        return api.getCoupon(orderId, couponId, goodsId, payPwdStr);
    }

    @Override
    public Observable<BaseResponse<List<CouponBean>>> getListCoupon(String status, String couponId, String goodsId, String payPwdStr) {
        return api.getListCoupon(status, couponId, goodsId, payPwdStr);
    }

    @Override
    public Observable<BaseResponse<String>> couponPay(String orderId, String couponId, String goodsId, String payPwdStr, String price, String way) {
        return api.couponPay(orderId, couponId, goodsId, payPwdStr, price, way);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> generateRechargeWechat(String goodsId, String money_type) {
        return api.generateRechargeWechat(goodsId, money_type);
    }

    @Override
    public Observable<BaseResponse<List<VisitUserBean>>> getGuildAddMember(String key, String ownerUid, String page) {
        return api.getGuildAddMember(key, ownerUid, page);
    }

    @Override
    public Observable<BaseResponse<String>> userEditServer(String owner_uid, String server_id, String labeTitle, String labelImg, String price, String use_time, String remark, String extra, String source_platform, String book_time, String cycle, String intervals, String user_type, String book_pw) {
        return api.userEditServer(owner_uid, server_id, labeTitle, labelImg, price, use_time, remark, extra, source_platform, book_time, cycle, intervals, user_type, book_pw);
    }

    @Override
    public Observable<BaseResponse<String>> editProfile(String owner_uid, String wx_id, String images, String title) {
        return api.editProfile(owner_uid, wx_id, images, title);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> payWechat(String order_no, String good_id, String room_id, String way) {
        return api.payWechat(order_no, good_id, room_id, way);
    }

    @Override
    public Observable<BaseResponse<String>> payAlipay(String order_no, String good_id, String room_id, String way) {
        return api.payAlipay(order_no, good_id, room_id, way);
    }

    @Override
    public Observable<BaseResponse<String>> payBean(String order_no, String good_id, String room_id, String way) {
        return api.payBean(order_no, good_id, room_id, way);
    }

    @Override
    public Observable<BaseResponse<Object>> removieTakeList(String vodId) {
        return api.removieTakeList(vodId);
    }

    @Override
    public Observable<BaseResponse<Object>> removieWatchList(String vodId) {
        return api.removieWatchList(vodId);
    }

    @Override
    public Observable<BaseResponse<WatchTakeBean>> loadWatchList(String page) {
        return api.loadWatchList(page);
    }

    @Override
    public Observable<BaseResponse<VoiceStatus>> invitationVoiceCall(String owner_uid, String userNickname) {
        return api.invitationVoiceCall(owner_uid, userNickname);
    }

    @Override
    public Observable<BaseResponse<String>> sendPk(String uid, String PKuids) {
        return api.sendPk(uid, PKuids);
    }

    @Override
    public Observable<BaseResponse<String>> cancelVoiceCall(String order_id) {
        return api.cancelVoiceCall(order_id);
    }

    @Override
    public Observable<BaseResponse<String>> answerVoiceCall(String voice_call_id, String owner_uid) {
        return api.answerVoiceCall(voice_call_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<VoiceStatus>> sureUserVoiceCall(String order_id, String owner_uid) {
        return api.sureUserVoiceCall(order_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> refuseVoiceCall(String order_id) {
        return api.refuseVoiceCall(order_id);
    }

    @Override
    public Observable<BaseResponse<String>> askRefuse(String voiceCallId) {
        return api.askRefuse(voiceCallId);
    }

    @Override
    public Observable<BaseResponse<Object>> voiceCallEnd(String voice_call_id, String owner_uid) {
        return api.voiceCallEnd(voice_call_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> vipPayWechat(String order_no, String good_id, String use_num) {
        return api.vipPayWechat(order_no, good_id, use_num);
    }

    @Override
    public Observable<BaseResponse<String>> vipPayAlipay(String order_no, String good_id, String use_num) {
        return api.vipPayAlipay(order_no, good_id, use_num);
    }

    @Override
    public Observable<BaseResponse<Object>> vipPayBean(String order_no, String good_id, String use_num) {
        return api.vipPayBean(order_no, good_id, use_num);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> myService(String order_no, int page) {
        return api.myService(order_no, page);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> myPartake(String order_no, int page) {
        return api.myPartake(order_no, page);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(String owner_uid, String uid, String game_hid, int page) {
        return api.getServiceManagement(owner_uid, uid, game_hid, page);
    }

    @Override
    public Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn() {
        return api.getBiglabaHorn();
    }

    @Override
    public Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String count) {
        return api.buyBigHorn(count);
    }

    @Override
    public Observable<BaseResponse<Object>> silFollow(String uid, String fans_uid) {
        return api.silFollow(uid, fans_uid);
    }

    @Override
    public Observable<BaseResponse> getCoinPayPrivilegeVip(String order_no, String use_month, String money) {
        return api.getCoinPayPrivilegeVip(order_no, use_month, money);
    }

    @Override
    public Observable<BaseResponse<Object>> withDraw(String payWay, String Amount, String certificatesid, String TransferMoney, String orderId, String businessUid, String paypwd, String fee) {
        return api.withDraw(payWay, Amount, certificatesid, TransferMoney, orderId, businessUid, paypwd, fee);
    }

    @Override
    public Observable<BaseResponse<String>> upLoadEditProfile(String nickname, String sex, String birthday, String signer, String avatar) {
        return api.upLoadEditProfile(nickname, sex, birthday, signer, avatar);
    }

    @Override
    public Observable<BaseResponse<String>> onlikeButton(String value, String owner_uid) {
        return api.onlikeButton(value, owner_uid);
    }

    @Override
    public Observable<BaseResponse<List<String>>> getUpdataMessage(String platform) {
        return api.getUpdataMessage(platform);
    }

    @Override
    public Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(String server_id, String owner_uid) {
        return api.getServiceManagementInfo(server_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String order_no, String use_month, String money) {
        return api.getPrivilegeAliPayPrivilegeVip(order_no, use_month, money);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String order_no, String use_month, String money) {
        return api.getPrivilegeWxPayPrivilegeVip(order_no, use_month, money);
    }

    @Override
    public Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice() {
        return api.getPrivilegeVipPrice();
    }

    @Override
    public Observable<BaseResponse<VoiceOrderDetailBean>> voiceOrderDetails(String order_id, String record_id) {
        return api.voiceOrderDetails(order_id, record_id);
    }

    @Override
    public Observable<BaseResponse<OrderBean>> orderDetails(String order_id, String record_id, String owner_uid) {
        return api.orderDetails(order_id, record_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<OrderOperationStatus>> orderOperation(String order_id, String start_time, String record_id, String operation, String remark) {
        return api.orderOperation(order_id, start_time, record_id, operation, remark);
    }

    @Override
    public Observable<BaseResponse<List<VoiceOrderBean>>> voiceManagement(String uid, int start) {
        return api.voiceManagement(uid, start);
    }

    @Override
    public Observable<BaseResponse<String>> uploadUserInfo(String nickname, String sex, String birthday) {
        return api.uploadUserInfo(nickname, sex, birthday);
    }

    @Override
    public Observable<BaseResponse<Object>> getLiveRoomInfo(String distance, String user_table) {
        return api.getLiveRoomInfo(distance, user_table);
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(String server_status, String list_img) {
        return api.getDownloadInfo(server_status, list_img);
    }

    @Override
    public Observable<BaseResponse<IncomeBean>> getIncomeBean() {
        return api.getIncomeBean();
    }

    @Override
    public Observable<BaseResponse<PresentIcomebean>> getPresentRecord() {
        return api.getPresentRecord();
    }

    @Override
    public Observable<BaseResponse<Object>> sendDownloadCount(String voice_album_id, String cindex) {
        return api.sendDownloadCount(voice_album_id, cindex);
    }

    @Override
    public Observable<BaseResponse<RongTokenBean>> getToken(String owner_uid) {
        return api.getToken(owner_uid);
    }

    @Override
    public Observable<BaseResponse<UploadInfo>> GetUploadInfo(String qiniu_token) {
        return api.GetUploadInfo(qiniu_token);
    }

    @Override
    public Observable<BaseResponse<String>> sendcode(String phone) {
        return api.sendcode(phone);
    }

    @Override
    public Observable<BaseResponse<Object>> SubmitCertification(String idCard, String idCardId, String idCard2) {
        return api.SubmitCertification(idCard, idCardId, idCard2);
    }

    @Override
    public Observable<BaseResponse<BankcardInfo>> userBindingBankcardInfo(String type) {
        return api.userBindingBankcardInfo(type);
    }

    @Override
    public Observable<BaseResponse<NumberBindingInfo>> userBindingInfo() {
        return api.userBindingInfo();
    }

    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String ids, String val) {
        return api.DeletePhotoList(ids, val);
    }

    @Override
    public Observable<BaseResponse<ServerDetailInfo>> getServerInfo(String server_id) {
        return api.getServerInfo(server_id);
    }

    @Override
    public Observable<BaseResponse<Object>> uploadReportingInfo(String targetId, String type, String reason, String content, String image1, String image2, String image3, String contact) {
        return api.uploadReportingInfo(targetId, type, reason, content, image1, image2, image3, contact);
    }

    @Override
    public Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(String type) {
        return api.getServeEvaluateLabel(type);
    }

    @Override
    public Observable<BaseResponse<Object>> getEvaluate(String order_id, String stars, String uid, String labels, String remark, String type) {
        return api.getEvaluate(order_id, stars, uid, labels, remark, type);
    }

    @Override
    public Observable<BaseResponse<List<CityEntity>>> QueryCountry() {
        return api.QueryCountry();
    }

    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String page) {
        return api.getPhotoList(page);
    }

    @Override
    public Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String owner_uid, String targetId, int page) {
        return api.getLatestNewsData(owner_uid, targetId, page);
    }

    @Override
    public Observable<BaseResponse<UserInforBean>> getUserInformationData(String owner_uid, String targetId) {
        return api.getUserInformationData(owner_uid, targetId);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String order_time, int start) {
        return api.queryAnchors(order_time, start);
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(String tapeurl, String tapetime) {
        return api.addLikeUser(tapeurl, tapetime);
    }

    @Override
    public Observable<BaseResponse<Authenticationlnfo>> getUserAuthenticationInfo(String order_no) {
        return api.getUserAuthenticationInfo(order_no);
    }

    @Override
    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid) {
        return api.getAuthentication(uid);
    }

    @Override
    public Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String start, int page) {
        return api.queryVisitionglist(start, page);
    }

    @Override
    public Observable<BaseResponse<VisitUserStatus>> selNewVisitUserStatus() {
        return api.selNewVisitUserStatus();
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> screenVipUser(String source_id, String order_id) {
        return api.screenVipUser(source_id, order_id);
    }

    @Override
    public Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String banner_id, int page) {
        return api.loadwonderfulAnchors(banner_id, page);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(String payPwd) {
        return api.getUserInfo(payPwd);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> upSuccess(String uid) {
        return api.upSuccess(uid);
    }

    @Override
    public Observable<BaseResponse<List<AnchorSummary>>> zanList(String time) {
        return api.zanList(time);
    }

    @Override
    public Observable<BaseResponse<String>> addAdvert(String disorder_desc) {
        return api.addAdvert(disorder_desc);
    }

    @Override
    public Observable<BaseResponse<Object>> addGagUser(String records, String time) {
        return api.addGagUser(records, time);
    }

    @Override
    public Observable<BaseResponse<String>> delComment(String vodId, String replyId, String authorId) {
        return api.delComment(vodId, replyId, authorId);
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getComments(String vodId, String authorId, int start, String time) {
        return api.getComments(vodId, authorId, start, time);
    }

    @Override
    public Observable<BaseResponse<String>> sendShare(String order_no) {
        return api.sendShare(order_no);
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getRecommend(String anchorId, String movieId) {
        return api.getRecommend(anchorId, movieId);
    }

    @Override
    public Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(String movieId) {
        return api.getPerformer(movieId);
    }

    @Override
    public Observable<BaseResponse<LargessAnchorBean>> getLargess(String movieId) {
        return api.getLargess(movieId);
    }

    @Override
    public Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String game_id) {
        return api.hobbyList(game_id);
    }

    @Override
    public Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String game_id) {
        return api.getHobbyContents(game_id);
    }

    @Override
    public Observable<BaseResponse<List<ServiceOrderIncome>>> getUserOrderProfitInfo(String uid) {
        return api.getUserOrderProfitInfo(uid);
    }

    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> getFindLiveUser() {
        return api.getFindLiveUser();
    }

    @Override
    public Observable<BaseResponse<Object>> IsreceiptService(String order_id, String stars_text) {
        return api.IsreceiptService(order_id, stars_text);
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate() {
        return api.isSoundUpdate();
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String account, String pwd, String type) {
        return api.newMobileUserLogin(account, pwd, type);
    }

    @Override
    public Observable<BaseResponse<Anonymous>> getListCount() {
        return api.getListCount();
    }

    @Override
    public Observable<BaseResponse<Loginisperfectbean>> whether_first(String push_id) {
        return api.whether_first(push_id);
    }

    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String type) {
        return api.getMatchingUser(type);
    }

    @Override
    public Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList() {
        return api.PullCircleList();
    }

    @Override
    public Observable<BaseResponse<Object>> topDynamic(String order_id, String owner_uid) {
        return api.topDynamic(order_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> delDynamic() {
        return api.delDynamic();
    }

    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String click_num, String clickget_num) {
        return api.getNearbyUser(click_num, clickget_num);
    }

    @Override
    public Observable<BaseResponse<List<ServiceType>>> getServerType() {
        return api.getServerType();
    }

    @Override
    public Observable<BaseResponse<Object>> reportLocation(String click_num, String clickget_num) {
        return api.reportLocation(click_num, clickget_num);
    }

    @Override
    public Observable<BaseResponse<String>> sendDanmu(String content, String nickname, String te, String ca, String cont) {
        return api.sendDanmu(content, nickname, te, ca, cont);
    }

    @Override
    public Observable<BaseResponse<List<NotificationInfo>>> getNotification(String order_id, int start) {
        return api.getNotification(order_id, start);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteDynamic(String order_id, String owner_uid) {
        return api.deleteDynamic(order_id, owner_uid);
    }

    @Override
    public Observable<BaseResponse<List<AnchorSummary>>> getAnchorQqFollow(int page) {
        return api.getAnchorQqFollow(page);
    }

    @Override
    public Observable<BaseResponse<Object>> unfollowAnchor(String anchorId) {
        return api.unfollowAnchor(anchorId);
    }

    @Override
    public Observable<BaseResponse<VisitUserBean>> isFollow(String anchorId) {
        return api.isFollow(anchorId);
    }

    @Override
    public Observable<BaseResponse<Object>> getLikeFollow(String anchorId, String type) {
        return api.getLikeFollow(anchorId, type);
    }

    @Override
    public Observable<BaseResponse<List<AnchorSummary>>> recommendUser() {
        return api.recommendUser();
    }

    @Override
    public Observable<BaseResponse<String>> unStarUser(Integer userId) {
        return api.unStarUser(userId);
    }

    @Override
    public Observable<BaseResponse<String>> userAddFans(String userId) {
        return api.userAddFans(userId);
    }

    @Override
    public Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(String roomId) {
        return api.getLiveUserInfo(roomId);
    }

    @Override
    public Observable<BaseResponse<NotificationInfo>> getExistence(String uid, String value, String token) {
        return api.getExistence(uid, value, token);
    }

    @Override
    public Observable<BaseResponse<Object>> setLiveStatus(String roomId) {
        return api.setLiveStatus(roomId);
    }

    @Override
    public Observable<BaseResponse<Object>> stopLiveStatus(String roomId) {
        return api.stopLiveStatus(roomId);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getTopUserInfo(String id) {
        return api.getTopUserInfo(id);
    }

    @Override
    public Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page) {
        return api.getThumbUpListData(page);
    }

    @Override
    public Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String type, int page) {
        return api.getCurrencyRankList(type, page);
    }

    @Override
    public Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int start) {
        return api.loadHotAnchors(start);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String cityName, int start) {
        return api.loadRecommendAnchors(cityName, start);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList() {
        return api.loadtenList();
    }

    @Override
    public Observable<BaseResponse<String>> cancelAllPk(String movieId) {
        return api.cancelAllPk(movieId);
    }

    @Override
    public Observable<BaseResponse<String>> endPk(String movieId, String user_table, String remark, String time) {
        return api.endPk(movieId, user_table, remark, time);
    }

    @Override
    public Observable<BaseResponse<PullCoreListBean>> PullCoreleList() {
        return api.PullCoreleList();
    }

    @Override
    public Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String cityName, int start) {
        return api.loadFollowedLives(cityName, start);
    }

    @Override
    public Observable<BaseResponse<List<BigManEntity>>> getAmanList(String nation, String type, String page, String size) {
        return api.getAmanList(nation, type, page, size);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(String level, String nation) {
        return api.getAmanRecommend(level, nation);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(String game_id, String page) {
        return api.getHotAmanAnchor(game_id, page);
    }

    @Override
    public Observable<BaseResponse<List<ServerInfo>>> getServerInfoList(String game_v, String orderId, String start) {
        return api.getServerInfoList(game_v, orderId, start);
    }

    @Override
    public Observable<BaseResponse<String>> newApproveCheck(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
        return api.newApproveCheck(value1, value2, value3, value4, value5, value6, value7, value8);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(String anchorId, int page) {
        return api.getListFlow(anchorId, page);
    }

    @Override
    public Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String otherUid, String uid, int page) {
        return api.getUserAndPhotoData(otherUid, uid, page);
    }

    @Override
    public Observable<BaseResponse<AgreementEntity>> serverAgreement(String data) {
        return api.serverAgreement(data);
    }

    @Override
    public Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(String user_id, String validate_fields) {
        return api.setAnchorConnectVideoAuth(user_id, validate_fields);
    }

    @Override
    public Observable<BaseResponse<String>> del_post(String record_id) {
        return api.del_post(record_id);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> sendGift(String user_table, String level, String owner_uid) {
        return api.sendGift(user_table, level, owner_uid);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> sendGift(String user_table, String level, String owner_uid, String count) {
        return api.sendGift(user_table, level, owner_uid, count);
    }

    @Override
    public Observable<BaseResponse<List<Gift>>> getAvailableGifts() {
        return api.getAvailableGifts();
    }

    @Override
    public Observable<BaseResponse<List<Gift>>> getTqGiftList() {
        return api.getTqGiftList();
    }

    @Override
    public Observable<BaseResponse<List<Gift>>> getZqGiftList() {
        return api.getZqGiftList();
    }

    @Override
    public Observable<BaseResponse<UserInfo>> sendTqGift(String user_table, String level, String owner_uid) {
        return api.sendTqGift(user_table, level, owner_uid);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> sendTqGift(String user_table, String level, String owner_uid, String count) {
        return api.sendTqGift(user_table, level, owner_uid, count);
    }

    @Override
    public Observable<BaseResponse<RankingListBean>> getThreeRanking() {
        return api.getThreeRanking();
    }

    @Override
    public Observable<BaseResponse<RankingListBean>> getBigmanRanking() {
        return api.getBigmanRanking();
    }

    @Override
    public Observable<BaseResponse<String>> thumbUpLikeYouClick(String record_id) {
        return api.thumbUpLikeYouClick(record_id);
    }

    @Override
    public Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String type, int page) {
        return api.queryCircleResults(type, page);
    }

    @Override
    public Observable<BaseResponse<DetailBean>> communityDetail(String community_id) {
        return api.communityDetail(community_id);
    }

    @Override
    public Observable<BaseResponse<String>> sendShare(String community_id, String order_id, String token) {
        return api.sendShare(community_id, order_id, token);
    }

    @Override
    public Observable<BaseResponse<String>> sendShare(String community_id, String order_id, String token, String type, String platform) {
        return api.sendShare(community_id, order_id, token, type, platform);
    }

    @Override
    public Observable<BaseResponse<List<GuildIncomeHistory>>> getGuildIncomeHistory(String guildId, String currency_type) {
        return api.getGuildIncomeHistory(guildId, currency_type);
    }

    @Override
    public Observable<BaseResponse<GuildInformation>> getGuildStatus(String key, String order_id) {
        return api.getGuildStatus(key, order_id);
    }

    @Override
    public Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(String record_id, String origin_price) {
        return api.getPayPrice(record_id, origin_price);
    }

    @Override
    public Observable<BaseResponse<QuitGuildEntity>> getQuitGuildAuth(String guildId) {
        return api.getQuitGuildAuth(guildId);
    }

    @Override
    public Observable<BaseResponse<String>> userQuitGuild(String guildId) {
        return api.userQuitGuild(guildId);
    }

    @Override
    public Observable<BaseResponse<String>> immediate_reservation(String server_id, String time, String remark, String orderId, String status) {
        return api.immediate_reservation(server_id, time, remark, orderId, status);
    }

    @Override
    public Observable<BaseResponse<List<HobbyInfo>>> hobbyList_MyEditProfile(String gameUrl, String user_table) {
        return api.hobbyList_MyEditProfile(gameUrl, user_table);
    }

    @Override
    public Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String user_id) {
        return api.getAnchorInfo(user_id);
    }

    @Override
    public Observable<BaseResponse<GuildInformation>> createGuild(String guild_id, String build_date, String price, String remark, String is_private) {
        return api.createGuild(guild_id, build_date, price, remark, is_private);
    }

    @Override
    public Observable<BaseResponse<GuildInformation>> joinGuild(String guildId, String userId) {
        return api.joinGuild(guildId, userId);
    }

    @Override
    public Observable<BaseResponse<String>> getAgoraioToken(String key, String order_id) {
        return api.getAgoraioToken(key, order_id);
    }

    @Override
    public Observable<BaseResponse<List<GiftDownloadEntity>>> getGiftList() {
        return api.getGiftList();
    }

    @Override
    public Observable<BaseResponse<String>> submitLocation(String id, String money, String data) {
        return api.submitLocation(id, money, data);
    }

    @Override
    public Observable<BaseResponse<String>> getExplainStr() {
        return api.getExplainStr();
    }

    @Override
    public Observable<BaseResponse<List<GuildRankingBean>>> guildRanking(String type, String page) {
        return api.guildRanking(type, page);
    }

    @Override
    public Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String type, int page) {
        return api.loadMovieFirstPage(type, page);
    }

    @Override
    public Observable<BaseResponse<List<GuildListEntity>>> guildRankingList(String page) {
        return api.guildRankingList(page);
    }

    @Override
    public Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String format, int pageNumber, String type) {
        return api.loadShortMovieInfo(format, pageNumber, type);
    }

    @Override
    public Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(String roomId) {
        return api.getAnchorConnectVideoAuth(roomId);
    }

    @Override
    public Observable<BaseResponse<Object>> anchorOpenFans() {
        return api.anchorOpenFans();
    }

    @Override
    public Observable<BaseResponse<Object>> anchorCloseFans() {
        return api.anchorCloseFans();
    }

    @Override
    public Observable<BaseResponse<Object>> getUserApplicationConnectVideo(String roomId, String user_table, String anchorId) {
        return api.getUserApplicationConnectVideo(roomId, user_table, anchorId);
    }

    @Override
    public Observable<BaseResponse<Object>> getCloseConnectVideo(String roomId, String userId) {
        return api.getCloseConnectVideo(roomId, userId);
    }

    @Override
    public Observable<BaseResponse<Object>> getUserCancelConnectVideo(String roomId, String sort) {
        return api.getUserCancelConnectVideo(roomId, sort);
    }

    @Override
    public Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(String anchorId, int page) {
        return api.getFansList(anchorId, page);
    }

    @Override
    public Observable<BaseResponse<RoomLianmai>> getPkGz() {
        return api.getPkGz();
    }

    @Override
    public Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(String key, String status, String sort) {
        return api.anchorConnectVideoUser(key, status, sort);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> mixAsk(String roomId) {
        return api.mixAsk(roomId);
    }

    @Override
    public Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(String room_id) {
        return api.mikeUp(room_id);
    }

    @Override
    public Observable<BaseResponse<Object>> mikeDown(String room_id) {
        return api.mikeDown(room_id);
    }

    @Override
    public Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId) {
        return api.entryOfflineRoom(roomId);
    }

    @Override
    public Observable<BaseResponse<String>> sendAllPk(String roomId) {
        return api.sendAllPk(roomId);
    }

    @Override
    public Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(String roomId) {
        return api.getDanmuData(roomId);
    }

    @Override
    public Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(String roomId) {
        return api.getFriendPk(roomId);
    }

    @Override
    public Observable<BaseResponse<LiveHotPkMixBean>> getPkMixAnchor() {
        return api.getPkMixAnchor();
    }

    @Override
    public Observable<BaseResponse<List<LiveBanner>>> getRoomBanner(String movieId) {
        return api.getRoomBanner(movieId);
    }

    @Override
    public Observable<BaseResponse<List<LiveBanner>>> getLiveBanner(String type) {
        return api.getLiveBanner(type);
    }

    @Override
    public Observable<BaseResponse<List<ServerTypeBean>>> getServerTypeBean() {
        return api.getServerTypeBean();
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> getHotAnchor() {
        return api.getHotAnchor();
    }

    @Override
    public Observable<BaseResponse<List<AttentionInfo>>> getAttentionList() {
        return api.getAttentionList();
    }

    @Override
    public Observable<BaseResponse<List<AudienceInfo>>> getAudience() {
        return api.getAudience();
    }

    @Override
    public Observable<BaseResponse<GuildIncomeBean>> guildIncome(String anchorId) {
        return api.guildIncome(anchorId);
    }

    @Override
    public Observable<BaseResponse<MemberListBean>> guildMemberList(String anchorId, String nickname) {
        return api.guildMemberList(anchorId, nickname);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int itemCount, String unit) {
        return api.getAttentionLiveList(itemCount, unit);
    }

    @Override
    public Observable<BaseResponse<CircleLiveBean>> getCircleLive(int itemCount) {
        return api.getCircleLive(itemCount);
    }

    @Override
    public Observable<BaseResponse<CircleBannerBean>> getCircleHotHead() {
        return api.getCircleHotHead();
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String room_id) {
        return api.loadLoveList(room_id);
    }

    @Override
    public Observable<BaseResponse<CircleBannerBean>> getbanner() {
        return api.getbanner();
    }

    @Override
    public Observable<BaseResponse<Object>> getReport(String publisher_id, String string, String publish_desc, String title, String content) {
        return api.getReport(publisher_id, string, publish_desc, title, content);
    }

    @Override
    public Observable<BaseResponse<List<ServerTypeBean>>> getHomeServerType() {
        return api.getHomeServerType();
    }

    @Override
    public Observable<BaseResponse<List<HomeTabItem>>> getHomeTabItem() {
        return api.getHomeTabItem();
    }

    @Override
    public Observable<BaseResponse<List<ServerTypeBean>>> getSecondary(String parentId) {
        return api.getSecondary(parentId);
    }

    @Override
    public Observable<BaseResponse<QuitGuildEntity>> getUserCreateGuildApprove(String anchorId) {
        return api.getUserCreateGuildApprove(anchorId);
    }

    @Override
    public Observable<BaseResponse<RoomPkJiluBean>> loadPkJilu(String anchorId, int page) {
        return api.loadPkJilu(anchorId, page);
    }

    @Override
    public Observable<BaseResponse<Gift>> isSendGift(String id, String fcircle_id, String choose) {
        return api.isSendGift(id, fcircle_id, choose);
    }

    @Override
    public Observable<BaseResponse<Gift>> buyZuoji(String user_id, String des_id, String fcircle_id, String animation, String typeId) {
        return api.buyZuoji(user_id, des_id, fcircle_id, animation, typeId);
    }

    @Override
    public Observable<BaseResponse<RoomAnchorInfoFansInfo>> anchorFansInfo(String anchorId) {
        return api.anchorFansInfo(anchorId);
    }

    @Override
    public Observable<BaseResponse<String>> consentAgreement(String uid, String type) {
        return api.consentAgreement(uid, type);
    }

    @Override
    public Observable<BaseResponse<SendUidbean>> sendPlayuid(String owner_uid) {
        return api.sendPlayuid(owner_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> setLiveStatus(String owner_uid, String sort, String title, String cover) {
        return api.setLiveStatus(owner_uid, sort, title, cover);
    }

    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> matchingInfo(String type, String sort, String page) {
        return api.matchingInfo(type, sort, page);
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> matchingInfo(String parm, String parm2) {
        return api.matchingInfo(parm, parm2);
    }

    @Override
    public Observable<BaseResponse<LiveRoomInfo>> Savevideo(String video_key, String imgPath, String title, String ext) {
        return api.Savevideo(video_key, imgPath, title, ext);
    }

    @Override
    public Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(String roomId) {
        return api.getMixOtherInfo(roomId);
    }

    @Override
    public Observable<BaseResponse<RoomPkInfo>> anchorPkUser(String roomId, String authorId, String parm, String type) {
        return api.anchorPkUser(roomId, authorId, parm, type);
    }

    @Override
    public Observable<BaseResponse<String>> addWatchShortVideo(String movieId) {
        return api.addWatchShortVideo(movieId);
    }

    @Override
    public Observable<BaseResponse<String>> delShortVideo(String movieId, String owner_uid) {
        return api.delShortVideo(movieId, owner_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> wacthsum(String movieId, String owner_uid, String time) {
        return api.wacthsum(movieId, owner_uid, time);
    }

    @Override
    public Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String roomId) {
        return api.getActivityList(roomId);
    }

    @Override
    public Observable<BaseResponse<ServerIncome>> serverIncome(String server_id) {
        return api.serverIncome(server_id);
    }

    @Override
    public Observable<BaseResponse<ServerCreateBean>> tapeServerPrice() {
        return api.tapeServerPrice();
    }

    @Override
    public Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String description) {
        return api.loadBannerList(description);
    }

    @Override
    public Observable<BaseResponse<Splashbean>> getSplash() {
        return api.getSplash();
    }

    @Override
    public Observable<BaseResponse<Splashbean>> getPopupStatus(String type, String owner_uid) {
        return api.getPopupStatus(type, owner_uid);
    }

    @Override
    public Observable<BaseResponse<List<HotThemesEntity>>> hot_themes() {
        return api.hot_themes();
    }

    @Override
    public Observable<BaseResponse<MyPackerBean>> getPrivilegeVipUserMountsList(String user_id, String type) {
        return api.getPrivilegeVipUserMountsList(user_id, type);
    }

    @Override
    public Observable<BaseResponse<Object>> setUserMountsShow(String parm, String anchorId, String status) {
        return api.setUserMountsShow(parm, anchorId, status);
    }

    @Override
    public Observable<BaseResponse<VipBean>> getVip(String token) {
        return api.getVip(token);
    }

    @Override
    public Observable<BaseResponse<LiveRoomInfo>> sendLaba(String gift_id, String fcircle_id, String content, String choose, String authOwnerUid, String roomId) {
        return api.sendLaba(gift_id, fcircle_id, content, choose, authOwnerUid, roomId);
    }

    @Override
    public Observable<BaseResponse<VipBean>> getPrivilegeSelUserVipStatus() {
        return api.getPrivilegeSelUserVipStatus();
    }

    @Override
    public Observable<BaseResponse<String>> updataPrivacySetting(String status) {
        return api.updataPrivacySetting(status);
    }

    @Override
    public Observable<BaseResponse<String>> editPassword(String old_pwd, String new_pwd, String confirm_pwd) {
        return api.editPassword(old_pwd, new_pwd, confirm_pwd);
    }
    /*---------------------------- calls that do not map one to one --------------------------*/

    @Override
    public Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, String platform, String token) {
        return api.thirdLogin(openId, platform, token, null);
    }

    @Override
    public Observable<BaseResponse<Anonymous>> publishComment(String movieId, String userId, String anchorId, String replyId, String cont, String r, String type) {
        return api.publishComment(form("p_id", movieId, "touid", userId, "c_id", anchorId, "anonymous", replyId,
                "image", cont, "content", r, "to_cid", type));
    }

    /**
     * RetrofitApi's call of the same path answers a list of MatchingUserInfo; nothing calls this.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse<AudioUrlEntity>> getPersonageTopUserInfo(String userId, String token) {
        return (Observable) api.getPersonageTopUserInfo(userId);
    }

    @Override
    public Observable<BaseResponse<RechargeInfo>> getRechargeMap() {
        return api.getRechargeInfo();
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> autoLogin(String token) {
        return api.autoLogin(token, null);
    }

    @Override
    public Observable<BaseResponse<Object>> pushdevice(String playersId, String playerId) {
        return api.pushdevice(playersId, playerId, null);
    }

    @Override
    public Observable<BaseResponse<AudioUrlEntity>> uploadTape(String id, String tapeUrl, String durationStr) {
        return api.uploadTape(form("uid", id, "file", tapeUrl, "type", durationStr));
    }

    @Override
    public Observable<BaseResponse<String>> getPlaybackUrl(String id) {
        return api.getPlaybackUrl(id, null);
    }

    @Override
    public Observable<BaseResponse<AudioUrlEntity>> uploadCircle(String way) {
        return api.uploadCircle(form("file", way));
    }

    @Override
    public Observable<BaseResponse<String>> userCreateServer(String owner_uid, String title, String imgPath, String phoneNum, String price, String use_time, String remark, String extra, String labelImg, String labelTitle) {
        return api.userCreateServer(owner_uid, title, imgPath, phoneNum, price, use_time, remark, extra, labelImg, labelTitle, null);
    }

    /**
     * The caller gives uid, cover, title, introduce, position, type, typeid, postsImageList, coin,
     * wav_url and persistentId; timelong, price and isSendPosts are left out.
     */
    @Override
    public Observable<BaseResponse<String>> userVoiceCreateServer(String owner_uid, String voiceUrl, String voiceTime, String imgPath, String price, String use_time, String source_platform, String extra, String server_id, String source_type, String remark) {
        return api.userVoiceCreateServer(owner_uid, voiceUrl, voiceTime, imgPath, price, null, null, use_time,
                source_platform, extra, server_id, source_type, remark, null);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String ownerUid, int start) {
        return api.getUserFans(ownerUid, null, start);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String ownerUid, int start) {
        return api.getUserStars(ownerUid, null, start);
    }

    @Override
    public Observable<BaseResponse<String>> uploadPostsImage(String image) {
        return api.uploadPostsImage(form("file", image));
    }

    @Override
    public Observable<BaseResponse<String>> uploadAvatar(String avatar) {
        return api.uploadAvatar(filePart("file", avatar));
    }

    @Override
    public Observable<BaseResponse<String>> uploadGuildImage(String intro) {
        return api.uploadGuildImage(filePart("file", intro));
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getAbstracts(String head_contents, String status, String data) {
        return api.getAbstracts(head_contents, status, data, null);
    }

    @Override
    public Observable<BaseResponse<String>> editProfile(String avatar) {
        LoginInfo login = LocalDataManager.getInstance().getLoginInfo();
        return api.editProfile(avatar, login == null ? null : login.getToken());
    }

    @Override
    public Observable<BaseResponse<String>> uploadImageInfo(String img_type, String type) {
        return api.uploadImageInfo(form("file", img_type, "uid", type));
    }

    @Override
    public Observable<BaseResponse<BankcardInfo>> uploadBankcardInfo(String type, String bankcardname, String bankcard, String bankcardphone) {
        return api.uploadBankcardInfo(form("uid", type, "img_card", bankcardname, "bank_id", bankcard, "bank_card", bankcardphone));
    }

    @Override
    public Observable<BaseResponse<String>> feedback(String way, String spec, String account, String mobile_type) {
        return api.feedback(way, spec, account, mobile_type, null);
    }

    @Override
    public Observable<BaseResponse<String>> uploadImageReportingInfo(String img_type, String type) {
        return api.uploadImageReportingInfo(form("file", img_type, "uid", type));
    }

    @Override
    public Observable<BaseResponse<String>> uploadRoomPic(String img_type) {
        return api.uploadRoomPic(filePart("file", img_type));
    }

    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> page) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : page) {
            builder.addPart(filePart("file", path));
        }
        return api.pushMyPhotoList(builder.build());
    }

    @Override
    public Observable<BaseResponse<Object>> AlbumReport(String photoId, String owner_uid, String type, String reason, String content, String image) {
        return api.AlbumReport(form("uid", photoId, "title", owner_uid, "description", type, "source_uid", reason,
                "type", content, "objid", image));
    }

    @Override
    public Observable<BaseResponse<ChatBean>> selFans() {
        return api.selFans(null);
    }

    @Override
    public Observable<BaseResponse<String>> sendComment(String vodId, String replyId, String anchorId) {
        return api.sendComment(vodId, replyId, anchorId, null);
    }

    @Override
    public Observable<BaseResponse<Object>> uploadOrderEvaluate(String order_id, String stars, String uid, String account, String num, String type, String remark) {
        return api.uploadOrderEvaluate(order_id, stars, uid, account, num, type, Integer.parseInt(remark));
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(String order_id, String type, String mytapetime) {
        return api.uploadTapeSM(form("uid", order_id, "type", type, "file", mytapetime));
    }

    @Override
    public Observable<BaseResponse<Object>> followAnchor(String anchorId) {
        return api.followAnchor(anchorId, null);
    }

    @Override
    public Observable<BaseResponse<String>> starUser(Integer userId) {
        return api.starUser(userId, null);
    }

    /**
     * The caller gives the token, the uploaded images as JSON, the text, the topic id, the place,
     * the name id, the position, the video, the persistent id and the voice url.
     */
    @Override
    public Observable<BaseResponse<Object>> PushCircleList(String content, String images, String video, String cover, String address, String longitude, String latitude, String topic, String visible, String type) {
        return api.PushCircleList(form("token", content, "images", images, "content", video, "tid", cover,
                "address", address, "name_id", longitude, "position", latitude, "video", topic,
                "persistentId", visible, "wav_url", type));
    }

    @Override
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String roomId) {
        return api.generatePushStreaming(roomId, null);
    }

    @Override
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int page) {
        return api.PullAllCircleList(String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(int page) {
        return api.PullFollowCircleList(String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(int page) {
        return api.PullHostCircleList(String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String push_id) {
        return api.PushPhotoList(filePart("file", push_id));
    }

    @Override
    public Observable<BaseResponse<String>> newUploadAvatar(String images) {
        return api.newUploadAvatar(filePart("file", images));
    }

    @Override
    public Observable<BaseResponse<Object>> AddChatBlack(String owner_uid, String operation) {
        return api.addChatBlack(owner_uid, operation);
    }

    @Override
    public Observable<BaseResponse<Moviebean>> loadMovieInfo(String mediaId, int page, String type) {
        return api.loadMovieInfo(mediaId, page, type, null);
    }

    /**
     * The caller gives the user id, the room id and whether the room is the user's own.
     */
    @Override
    public Observable<BaseResponse<LoginInfo>> selectChatRoom(String moviegift_id, String number, String streamList) {
        return api.selectChatRoom(moviegift_id, number, null, streamList);
    }

    @Override
    public Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String owner_uid, String po_id, int page) {
        return api.PullDetailsCircleList(owner_uid, po_id, String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String owner_uid, int page) {
        return api.PullOtehrCircleList(owner_uid, String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<String>> uploadApproveImage(String type) {
        return api.uploadApproveImage(form("file", type));
    }

    /**
     * RetrofitApi's call of the same path answers a list of MatchingUserInfo; nothing calls this.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse<AudioUrlEntity>> getPrivilegeMountsGift() {
        return (Observable) api.getPrivilegeMountsGift();
    }
}
