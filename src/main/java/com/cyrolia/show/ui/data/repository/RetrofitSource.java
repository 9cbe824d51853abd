/*
 * Builds, once per instance, an OkHttp client and a Retrofit proxy of RetrofitApi. The proxy
 * parses each JSON reply with Gson into a BaseResponse and hands it back as an RxJava Observable.
 * Within this class the network is reached only through the api field. Methods above the divider
 * forward their arguments untouched; those below adapt them first, filling null slots, turning an
 * int page into text, or packing values into multipart bodies through form and filePart. The only
 * state shared across calls is the api proxy and the login info the interceptor reads from
 * LocalDataManager on each request.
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

    /**
     * The media type given to every file this class uploads, whatever the file's real format:
     * "/sdcard/a.jpg" still goes as application/octet-stream.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Created once in the constructor and used by every method, so all requests share one
     * OkHttpClient, its connection pool and its token interceptor.
     */
    private final RetrofitApi api;

    /**
     * Builds the client before the proxy so the interceptor sits under every RetrofitApi call.
     * Construction only configures; it sends nothing.
     */
    RetrofitSource() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request as Retrofit built it from the RetrofitApi annotations and
                        // arguments, before any token is added.
                        Request request = chain.request();
                        // Read on every request, not once at construction, so a login or logout
                        // after this source exists changes the header of later requests without
                        // rebuilding anything.
                        LoginInfo login = LocalDataManager.getInstance().getLoginInfo();
                        // With no login info, or a login whose token is null, the request goes out
                        // unchanged, without a token header.
                        if (login != null && login.getToken() != null) {
                            // Request is immutable, so newBuilder copies it. header() replaces any
                            // "token" header already present, so the stored token overrides one
                            // set earlier, whereas addHeader would have sent both.
                            request = request.newBuilder().header("token", login.getToken()).build();
                        }
                        // The response goes back untouched; status codes and bodies are left to
                        // the converter and to the Observable's subscriber.
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit throws IllegalArgumentException for a base URL that does not end in "/", hence
        // the slash appended to the host SourceFactory returns; relative RetrofitApi paths resolve
        // under it. RxJavaCallAdapterFactory.create() makes each Observable cold and synchronous.
        // Nothing is sent until it is subscribed, and each subscription sends the request anew on
        // the subscribing thread. A reply with a non-2xx status reaches onError as an
        // HttpException instead of being parsed.
        api = new Retrofit.Builder()
                .baseUrl(SourceFactory.host("https://api.showapp.example") + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitApi.class);
    }

    /**
     * Decides whether form sends a value as a file. The value must be non-null, start with "/" and
     * name an existing regular file when form runs. An existing "/sdcard/a.jpg" goes as a file; a
     * URL, a relative "a.jpg" or a missing path goes as text. The test looks at the content only,
     * so any field, whatever its name, whose text is such a path is uploaded as that file.
     */
    private static boolean isLocalFile(String value) {
        return value != null && value.startsWith("/") && new File(value).isFile();
    }

    /**
     * OkHttp opens the file when the body is written, not here, so the file must still exist when
     * the subscribed request runs, and its length at that moment becomes the Content-Length.
     */
    private static RequestBody fileBody(String path) {
        return RequestBody.create(OCTET_STREAM, new File(path));
    }

    /**
     * Sends the file under the given part name, with the last path element as the filename:
     * "/sdcard/DCIM/a.jpg" becomes a.jpg. Unlike form, it skips the local-file test. A null path
     * throws NullPointerException from new File, and a missing file fails only when the request is
     * written.
     */
    private static MultipartBody.Part filePart(String name, String path) {
        return MultipartBody.Part.createFormData(name, new File(path).getName(), fileBody(path));
    }

    /**
     * A form-data body of name/value pairs. A null value is left out.
     */
    private static RequestBody form(String... pairs) {
        // FORM makes the body multipart/form-data; the builder's default type is multipart/mixed.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Reads pairs as name, value, name, value: form("uid", "7", "type", null) yields one part,
        // uid=7. An odd count such as three throws ArrayIndexOutOfBoundsException, because
        // pairs[3] does not exist when i is 2.
        for (int i = 0; i < pairs.length; i += 2) {
            String name = pairs[i];
            String value = pairs[i + 1];
            // The file test comes first, so a value naming an existing absolute file is never sent
            // as its own text.
            if (isLocalFile(value)) {
                // The part's filename is the last path element and its content type is
                // OCTET_STREAM: "/sdcard/rec/a.wav" is sent as a.wav.
                builder.addFormDataPart(name, new File(value).getName(), fileBody(value));
            } else if (value != null) {
                builder.addFormDataPart(name, value);
            }
        }
        // OkHttp refuses to build a multipart body with no parts. A call whose values are all null
        // therefore throws IllegalStateException here, at call time, before any Observable exists.
        return builder.build();
    }

    /**
     * Nothing here stores the returned LoginInfo. The interceptor's header uses only what
     * LocalDataManager holds, so a token from this reply affects later requests only after it is
     * saved there.
     */
    @Override
    public Observable<BaseResponse<LoginInfo>> register(String phone, String password) {
        return api.register(phone, password);
    }

    /**
     * Takes the same three arguments and gives the same reply type as SMsendCaptcha below. Only
     * the RetrofitApi method, and so the endpoint, differs, so mixing the two up still compiles.
     */
    @Override
    public Observable<BaseResponse<String>> sendCaptcha(String phone, String areacode, String sign) {
        return api.sendCaptcha(phone, areacode, sign);
    }

    @Override
    public Observable<BaseResponse<String>> SMsendCaptcha(String phone, String areacode, String sign) {
        return api.SMsendCaptcha(phone, areacode, sign);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha) {
        return api.loginByCaptcha(phone, captcha);
    }

    /**
     * page goes as an int here, while other calls such as getTypeList take it as a String; both
     * forward it unconverted.
     */
    @Override
    public Observable<BaseResponse<SearchBean>> queryResults(String keyword, int page) {
        return api.queryResults(keyword, page);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String password) {
        return api.passwordLogin(phone, password);
    }

    /**
     * All six parameters are Strings, page included, so swapping two arguments compiles and sends
     * each value under the other's key. The order must match RetrofitApi.getTypeList.
     */
    @Override
    public Observable<BaseResponse<List<TypeListEntity>>> getTypeList(String sort, String city, String type_id, String uid, String selType, String page) {
        return api.getTypeList(sort, city, type_id, uid, selType, page);
    }

    @Override
    public Observable<BaseResponse<List<TypeListEntity>>> pronounRecommend(String f_id, String type_id, String f_uid) {
        return api.pronounRecommend(f_id, type_id, f_uid);
    }

    @Override
    public Observable<BaseResponse<String>> sharedCircle(String p_id, String touid) {
        return api.sharedCircle(p_id, touid);
    }

    /**
     * Takes the same email and password as loginByEmail but answers an EmailRegisterEntity rather
     * than a LoginInfo.
     */
    @Override
    public Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String email, String pwd) {
        return api.loginRegistered(email, pwd);
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> loginByEmail(String email, String pwd) {
        return api.loginByEmail(email, pwd);
    }

    @Override
    public Observable<BaseResponse<String>> commentIsAnonymous(String p_id, String uid) {
        return api.commentIsAnonymous(p_id, uid);
    }

    /**
     * The Object type argument gives Gson no bean to fill, so any value the reply carries under it
     * is parsed into generic maps, lists, strings, doubles or booleans. The same holds for every
     * call here typed BaseResponse<Object>.
     */
    @Override
    public Observable<BaseResponse<Object>> deletePlayBack(String pid) {
        return api.deletePlayBack(pid);
    }

    @Override
    public Observable<BaseResponse<String>> sharedThemes(String t_id) {
        return api.sharedThemes(t_id);
    }

    /**
     * Answers the same Loginisperfectbean type as whether_first further down, which takes a uid
     * instead of a phone.
     */
    @Override
    public Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone) {
        return api.isNewPhone(phone);
    }

    @Override
    public Observable<BaseResponse<AgreementEntity>> getAgreement(String order_id) {
        return api.getAgreement(order_id);
    }

    @Override
    public Observable<BaseResponse<String>> knowQsn() {
        return api.knowQsn();
    }

    @Override
    public Observable<BaseResponse<String>> loginForGet(String email) {
        return api.loginForGet(email);
    }

    @Override
    public Observable<BaseResponse<String>> getWithdrawInfo() {
        return api.getWithdrawInfo();
    }

    /**
     * The two-argument overload; the four-argument one below adds uid and password. The compiler
     * picks between them, and so between their RetrofitApi overloads, by argument count alone.
     */
    @Override
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String phone, String captcha) {
        return api.bindingPhoto(phone, captcha);
    }

    @Override
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String phone, String captcha, String uid, String password) {
        return api.bindingPhoto(phone, captcha, uid, password);
    }

    @Override
    public Observable<BaseResponse<VersionInfo>> isVersion(String type, String version, String appName) {
        return api.isVersion(type, version, appName);
    }

    @Override
    public Observable<BaseResponse<OrderPhoneEntity>> is_bindingPhone(String uid, String f_id) {
        return api.is_bindingPhone(uid, f_id);
    }

    @Override
    public Observable<BaseResponse<Object>> sendCoinbalance(String targetId, String owner_uid, String level) {
        return api.sendCoinbalance(targetId, owner_uid, level);
    }

    @Override
    public Observable<BaseResponse<List<Search>>> queryInintal() {
        return api.queryInintal();
    }

    /**
     * Takes only goodsId and answers a String. generateRechargeWechat further down adds money_type
     * and answers a WxpayInfo.
     */
    @Override
    public Observable<BaseResponse<String>> generateRechargeOrder(String goodsId) {
        return api.generateRechargeOrder(goodsId);
    }

    /**
     * The reply is parsed into VodAnchorSummary by field name; keys the reply lacks leave String
     * fields null and int fields 0.
     */
    @Override
    public Observable<BaseResponse<VodAnchorSummary>> addSubscribe(String uid, String vid) {
        return api.addSubscribe(uid, vid);
    }

    /**
     * watchtime is forwarded as text, in whatever unit and form the caller built; nothing here
     * checks it.
     */
    @Override
    public Observable<BaseResponse<Object>> addWatchHistory(String vid, String sid, String watchtime) {
        return api.addWatchHistory(vid, sid, watchtime);
    }

    /**
     * Takes the same three arguments as weixin_reservation_server below; this one answers a
     * String, that one a WxpayInfo.
     */
    @Override
    public Observable<BaseResponse<String>> aliyun_reservation_server(String server_id, String remark, String extra) {
        return api.aliyun_reservation_server(server_id, remark, extra);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> weixin_reservation_server(String server_id, String remark, String extra) {
        return api.weixin_reservation_server(server_id, remark, extra);
    }

    @Override
    public Observable<BaseResponse<ReservationInfo>> getReservationInfo(String f_id, String uid) {
        return api.getReservationInfo(f_id, uid);
    }

    @Override
    public Observable<BaseResponse<List<String>>> serverArea() {
        return api.serverArea();
    }

    /**
     * Answers the same VodAnchorSummary type as addSubscribe, so fields such as playAuth and
     * videoid are set only when this reply includes those keys.
     */
    @Override
    public Observable<BaseResponse<VodAnchorSummary>> getAliyunVideo(String videoid) {
        return api.getAliyunVideo(videoid);
    }

    @Override
    public Observable<BaseResponse<BlackBean>> queryBlacklist(String uid) {
        return api.queryBlacklist(uid);
    }

    @Override
    public Observable<BaseResponse<Object>> removeBlacklist(String uid, String blackuid) {
        return api.removeBlacklist(uid, blackuid);
    }

    @Override
    public Observable<BaseResponse<Object>> putDeviceToken(String devicestoken, String uid) {
        return api.putDeviceToken(devicestoken, uid);
    }

    /**
     * The reply fills VodlntroductionBean, whose actors list stays null if the reply has no actors
     * key, so callers that iterate it must handle null.
     */
    @Override
    public Observable<BaseResponse<VodlntroductionBean>> loadlntroduction(String vid) {
        return api.loadlntroduction(vid);
    }

    @Override
    public Observable<BaseResponse<PlayBackBean>> showPlayBackInfo(String uid) {
        return api.showPlayBackInfo(uid);
    }

    /**
     * Answers a plain list of Strings selected by type; getUpdataMessage further down has the same
     * shape.
     */
    @Override
    public Observable<BaseResponse<List<String>>> abolish_reason(String type) {
        return api.abolish_reason(type);
    }

    @Override
    public Observable<BaseResponse<Playroom_on>> getplayon(String uid) {
        return api.getplayon(uid);
    }

    @Override
    public Observable<BaseResponse<Object>> selectOutRoom(String uid, String roomID) {
        return api.selectOutRoom(uid, roomID);
    }

    /**
     * Creation takes a user id, while destroyChatRoom below takes a room id. Passing a uid to
     * destroyChatRoom still compiles, since both are Strings.
     */
    @Override
    public Observable<BaseResponse<Object>> createChatRoom(String uid) {
        return api.createChatRoom(uid);
    }

    @Override
    public Observable<BaseResponse<Object>> destroyChatRoom(String roomId) {
        return api.destroyChatRoom(roomId);
    }

    /**
     * Has the same four-String shape as untyingAccountNumber below, but the fourth argument
     * differs: payload here, mobile there. The reply type is the same.
     */
    @Override
    public Observable<BaseResponse<Playroom_on>> bindingAccountNumber(String uid, String type, String openid, String payload) {
        return api.bindingAccountNumber(uid, type, openid, payload);
    }

    @Override
    public Observable<BaseResponse<Playroom_on>> untyingAccountNumber(String uid, String type, String openid, String mobile) {
        return api.untyingAccountNumber(uid, type, openid, mobile);
    }

    /**
     * The six getAll_ ranking calls share the int page and the reply type; only the RetrofitApi
     * method differs. Picking the wrong one compiles and fetches another list without any error.
     */
    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_dayRaningList(int page) {
        return api.getAll_dayRaningList(page);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_day1RaningList(int page) {
        return api.getAll_day1RaningList(page);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_weekRaningList(int page) {
        return api.getAll_weekRaningList(page);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_week1RaningList(int page) {
        return api.getAll_week1RaningList(page);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_monthRaningList(int page) {
        return api.getAll_monthRaningList(page);
    }

    @Override
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_month1RaningList(int page) {
        return api.getAll_month1RaningList(page);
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
    public Observable<BaseResponse<CeritifiedreviseBean>> getattestationinfo(String uid) {
        return api.getattestationinfo(uid);
    }

    @Override
    public Observable<BaseResponse<Object>> getattestationsubmit(String uid, String name, String card, String captcha) {
        return api.getattestationsubmit(uid, name, card, captcha);
    }

    /**
     * This overload takes page, uid, type; the four-argument one below takes token, page, type,
     * uid. Each forwards in its own order, so moving a caller between them means reordering its
     * arguments.
     */
    @Override
    public Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String page, String uid, String type) {
        return api.getRankingBean(page, uid, type);
    }

    /**
     * The token parameter is forwarded as an ordinary argument; the interceptor still adds the
     * stored login token as a header of the same request.
     */
    @Override
    public Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String token, String page, String type, String uid) {
        return api.getRankingBean(token, page, type, uid);
    }

    @Override
    public Observable<BaseResponse<List<Rankingbean>>> getServerOrderRanking(String page, String type, String uid) {
        return api.getServerOrderRanking(page, type, uid);
    }

    @Override
    public Observable<BaseResponse<CommentEntity>> getAllReplies(String c_id, int page) {
        return api.getAllReplies(c_id, page);
    }

    @Override
    public Observable<BaseResponse<List<CommentEntity>>> getCommentList(String p_id, String page) {
        return api.getCommentList(p_id, page);
    }

    @Override
    public Observable<BaseResponse<List<CashBean>>> cashHistory(String payWay, String Amount) {
        return api.cashHistory(payWay, Amount);
    }

    /**
     * couponId, goodsId and payPwdStr recur in getListCoupon and couponPay below in the same
     * relative order, and each is forwarded as given.
     */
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
    public Observable<BaseResponse<List<VisitUserBean>>> getGuildAddMember(String uid, String familyid, String page) {
        return api.getGuildAddMember(uid, familyid, page);
    }

    /**
     * Fourteen String arguments go through by position. userCreateServer below shares the first
     * nine names and their order, but places postsImageList tenth, where this call has f_id.
     */
    @Override
    public Observable<BaseResponse<String>> userEditServer(String uid, String cover, String title, String introduce, String position, String timelong, String price, String type, String typeid, String f_id, String postsImageList, String coin, String wav_url, String persistentId) {
        return api.userEditServer(uid, cover, title, introduce, position, timelong, price, type, typeid, f_id, postsImageList, coin, wav_url, persistentId);
    }

    @Override
    public Observable<BaseResponse<String>> editProfile(String uid, String profile, String liketype, String hobby) {
        return api.editProfile(uid, profile, liketype, hobby);
    }

    /**
     * payWechat, payAlipay and payBean take the same four arguments; payWechat answers a WxpayInfo
     * and the other two a String.
     */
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
    public Observable<BaseResponse<Object>> removieTakeList(String data) {
        return api.removieTakeList(data);
    }

    @Override
    public Observable<BaseResponse<Object>> removieWatchList(String data) {
        return api.removieWatchList(data);
    }

    @Override
    public Observable<BaseResponse<WatchTakeBean>> loadWatchList(String uid) {
        return api.loadWatchList(uid);
    }

    /**
     * The argument order is f_id then f_uid. sureUserVoiceCall below takes them the other way
     * round, f_uid then f_id, and each forwards in its own order.
     */
    @Override
    public Observable<BaseResponse<VoiceStatus>> invitationVoiceCall(String f_id, String f_uid) {
        return api.invitationVoiceCall(f_id, f_uid);
    }

    @Override
    public Observable<BaseResponse<String>> sendPk(String uid, String touid) {
        return api.sendPk(uid, touid);
    }

    @Override
    public Observable<BaseResponse<String>> cancelVoiceCall(String f_uid) {
        return api.cancelVoiceCall(f_uid);
    }

    @Override
    public Observable<BaseResponse<String>> answerVoiceCall(String sendUserUid, String f_id) {
        return api.answerVoiceCall(sendUserUid, f_id);
    }

    @Override
    public Observable<BaseResponse<VoiceStatus>> sureUserVoiceCall(String f_uid, String f_id) {
        return api.sureUserVoiceCall(f_uid, f_id);
    }

    @Override
    public Observable<BaseResponse<Object>> refuseVoiceCall(String sendUserUid) {
        return api.refuseVoiceCall(sendUserUid);
    }

    @Override
    public Observable<BaseResponse<String>> askRefuse(String to_uid) {
        return api.askRefuse(to_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> voiceCallEnd(String uid, String curroomnum) {
        return api.voiceCallEnd(uid, curroomnum);
    }

    /**
     * The three vipPay calls share one three-argument shape; their replies are WxpayInfo, String
     * and Object, in that order.
     */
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
    public Observable<BaseResponse<List<ServiceInfo>>> myService(String uid, int page) {
        return api.myService(uid, page);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> myPartake(String uid, int page) {
        return api.myPartake(uid, page);
    }

    /**
     * Mixes String ids with an int page; a caller holding the page as text must parse it first.
     */
    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> getServiceManagement(String uid, String type, String f_id, int page) {
        return api.getServiceManagement(uid, type, f_id, page);
    }

    @Override
    public Observable<BaseResponse<MyPackerLabaInfo>> getBiglabaHorn() {
        return api.getBiglabaHorn();
    }

    /**
     * count is text, and nothing here checks that it is a positive number.
     */
    @Override
    public Observable<BaseResponse<MyPackerLabaInfo>> buyBigHorn(String count) {
        return api.buyBigHorn(count);
    }

    @Override
    public Observable<BaseResponse<Object>> silFollow(String to_uid, String type) {
        return api.silFollow(to_uid, type);
    }

    /**
     * Declared with the raw BaseResponse type, so the compiler checks nothing about its payload,
     * and Gson fills any generic field with untyped maps, lists and primitives.
     */
    @Override
    public Observable<BaseResponse> getCoinPayPrivilegeVip(String order_no, String use_month, String money) {
        return api.getCoinPayPrivilegeVip(order_no, use_month, money);
    }

    /**
     * Eight Strings are forwarded by position, amounts included. None is parsed or checked here,
     * so a malformed amount reaches the server as sent.
     */
    @Override
    public Observable<BaseResponse<Object>> withDraw(String payWay, String Amount, String certificatesid, String TransferMoney, String orderId, String businessUid, String paypwd, String fee) {
        return api.withDraw(payWay, Amount, certificatesid, TransferMoney, orderId, businessUid, paypwd, fee);
    }

    @Override
    public Observable<BaseResponse<String>> upLoadEditProfile(String uid, String profile, String liketype, String usermy, String hobby) {
        return api.upLoadEditProfile(uid, profile, liketype, usermy, hobby);
    }

    @Override
    public Observable<BaseResponse<String>> onlikeButton(String p_id, String touid) {
        return api.onlikeButton(p_id, touid);
    }

    @Override
    public Observable<BaseResponse<List<String>>> getUpdataMessage(String type) {
        return api.getUpdataMessage(type);
    }

    @Override
    public Observable<BaseResponse<ServiceInfo>> getServiceManagementInfo(String uid, String f_id) {
        return api.getServiceManagementInfo(uid, f_id);
    }

    /**
     * getPrivilegeAliPayPrivilegeVip, getPrivilegeWxPayPrivilegeVip and getCoinPayPrivilegeVip
     * take the same three arguments and differ in reply type: String, WxpayInfo and raw
     * BaseResponse.
     */
    @Override
    public Observable<BaseResponse<String>> getPrivilegeAliPayPrivilegeVip(String order_no, String use_month, String money) {
        return api.getPrivilegeAliPayPrivilegeVip(order_no, use_month, money);
    }

    @Override
    public Observable<BaseResponse<WxpayInfo>> getPrivilegeWxPayPrivilegeVip(String order_no, String use_month, String money) {
        return api.getPrivilegeWxPayPrivilegeVip(order_no, use_month, money);
    }

    /**
     * Each VipPriceBean's select flag comes back false unless the reply has a select key; marking
     * a plan chosen is left to setSelect.
     */
    @Override
    public Observable<BaseResponse<List<VipPriceBean>>> getPrivilegeVipPrice() {
        return api.getPrivilegeVipPrice();
    }

    /**
     * Starts with uid. orderDetails below takes f_id first, then uid and order_id.
     */
    @Override
    public Observable<BaseResponse<VoiceOrderDetailBean>> voiceOrderDetails(String uid, String order_id) {
        return api.voiceOrderDetails(uid, order_id);
    }

    @Override
    public Observable<BaseResponse<OrderBean>> orderDetails(String f_id, String uid, String order_id) {
        return api.orderDetails(f_id, uid, order_id);
    }

    @Override
    public Observable<BaseResponse<OrderOperationStatus>> orderOperation(String uid, String o_id, String type, String o_status, String reason) {
        return api.orderOperation(uid, o_id, type, o_status, reason);
    }

    @Override
    public Observable<BaseResponse<List<VoiceOrderBean>>> voiceManagement(String f_id, int page) {
        return api.voiceManagement(f_id, page);
    }

    @Override
    public Observable<BaseResponse<String>> uploadUserInfo(String uid, String ali_avatar, String nickname) {
        return api.uploadUserInfo(uid, ali_avatar, nickname);
    }

    /**
     * Answers Object, not the LiveRoomInfo that entryOfflineRoom answers, so its data arrives in
     * Gson's generic form.
     */
    @Override
    public Observable<BaseResponse<Object>> getLiveRoomInfo(String uid, String roomID) {
        return api.getLiveRoomInfo(uid, roomID);
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getDownloadInfo(String uid, String vid) {
        return api.getDownloadInfo(uid, vid);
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
    public Observable<BaseResponse<Object>> sendDownloadCount(String vid, String sid) {
        return api.sendDownloadCount(vid, sid);
    }

    @Override
    public Observable<BaseResponse<RongTokenBean>> getToken(String owner_uid) {
        return api.getToken(owner_uid);
    }

    /**
     * Forwards an explicit token argument. The interceptor adds its header independently, and that
     * header may carry the same value or a different one.
     */
    @Override
    public Observable<BaseResponse<UploadInfo>> GetUploadInfo(String token) {
        return api.GetUploadInfo(token);
    }

    @Override
    public Observable<BaseResponse<String>> sendcode(String phone) {
        return api.sendcode(phone);
    }

    @Override
    public Observable<BaseResponse<Object>> SubmitCertification(String uid, String phone, String captcha) {
        return api.SubmitCertification(uid, phone, captcha);
    }

    @Override
    public Observable<BaseResponse<BankcardInfo>> userBindingBankcardInfo(String type) {
        return api.userBindingBankcardInfo(type);
    }

    @Override
    public Observable<BaseResponse<NumberBindingInfo>> userBindingInfo() {
        return api.userBindingInfo();
    }

    /**
     * Answers the photo list as getPhotoList does, with albumid before uid.
     */
    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String albumid, String uid) {
        return api.DeletePhotoList(albumid, uid);
    }

    @Override
    public Observable<BaseResponse<ServerDetailInfo>> getServerInfo(String server_id) {
        return api.getServerInfo(server_id);
    }

    /**
     * Eight Strings by position. postsImageList is a single String, so a list of images must
     * already be joined or encoded by the caller.
     */
    @Override
    public Observable<BaseResponse<Object>> uploadReportingInfo(String o_uid, String meetstatus, String reason, String content, String o_id, String f_uid, String f_id, String postsImageList) {
        return api.uploadReportingInfo(o_uid, meetstatus, reason, content, o_id, f_uid, f_id, postsImageList);
    }

    @Override
    public Observable<BaseResponse<List<ServiceTypeItem>>> getServeEvaluateLabel(String f_id) {
        return api.getServeEvaluateLabel(f_id);
    }

    /**
     * getReport further down takes the same arguments minus type, in the same order.
     */
    @Override
    public Observable<BaseResponse<Object>> getEvaluate(String cid, String touid, String type, String uid, String vid, String is_shortvideo) {
        return api.getEvaluate(cid, touid, type, uid, vid, is_shortvideo);
    }

    @Override
    public Observable<BaseResponse<List<CityEntity>>> QueryCountry() {
        return api.QueryCountry();
    }

    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String uid) {
        return api.getPhotoList(uid);
    }

    @Override
    public Observable<BaseResponse<LatestNewsBean>> getLatestNewsData(String owner_uid, String type, int page) {
        return api.getLatestNewsData(owner_uid, type, page);
    }

    @Override
    public Observable<BaseResponse<UserInforBean>> getUserInformationData(String owner_uid, String type) {
        return api.getUserInformationData(owner_uid, type);
    }

    /**
     * Answers a PageBean of AnchorSummary, the same page type that getUserFans and getUserStars
     * use.
     */
    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> queryAnchors(String query, int page) {
        return api.queryAnchors(query, page);
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> addLikeUser(String uid, String touid) {
        return api.addLikeUser(uid, touid);
    }

    @Override
    public Observable<BaseResponse<Authenticationlnfo>> getUserAuthenticationInfo(String uid) {
        return api.getUserAuthenticationInfo(uid);
    }

    @Override
    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid) {
        return api.getAuthentication(uid);
    }

    @Override
    public Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String uid, int page) {
        return api.queryVisitionglist(uid, page);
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
    public Observable<BaseResponse<ActivityMoreBean>> loadwonderfulAnchors(String actid, int page) {
        return api.loadwonderfulAnchors(actid, page);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(String uid) {
        return api.getUserInfo(uid);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> upSuccess(String stream_id) {
        return api.upSuccess(stream_id);
    }

    @Override
    public Observable<BaseResponse<List<AnchorSummary>>> zanList(String p_id) {
        return api.zanList(p_id);
    }

    @Override
    public Observable<BaseResponse<String>> addAdvert(String id) {
        return api.addAdvert(id);
    }

    @Override
    public Observable<BaseResponse<Object>> addGagUser(String uid, String roomID) {
        return api.addGagUser(uid, roomID);
    }

    @Override
    public Observable<BaseResponse<String>> delComment(String c_id, String p_id, String type) {
        return api.delComment(c_id, p_id, type);
    }

    /**
     * page is an int in third place between String arguments. getRecommend below also takes
     * is_shortvideo, with vid first.
     */
    @Override
    public Observable<BaseResponse<VodAnchorBean>> getComments(String uid, String vid, int page, String is_shortvideo) {
        return api.getComments(uid, vid, page, is_shortvideo);
    }

    /**
     * The one-argument form of sendShare. The three- and five-argument overloads below reach their
     * own RetrofitApi overloads, and their second argument is vid in one and shareway in the
     * other.
     */
    @Override
    public Observable<BaseResponse<String>> sendShare(String uid) {
        return api.sendShare(uid);
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getRecommend(String vid, String is_shortvideo) {
        return api.getRecommend(vid, is_shortvideo);
    }

    @Override
    public Observable<BaseResponse<List<VodAnchorSummary>>> getPerformer(String vid) {
        return api.getPerformer(vid);
    }

    @Override
    public Observable<BaseResponse<LargessAnchorBean>> getLargess(String vid) {
        return api.getLargess(vid);
    }

    @Override
    public Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String type) {
        return api.hobbyList(type);
    }

    @Override
    public Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String tid) {
        return api.getHobbyContents(tid);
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
    public Observable<BaseResponse<Object>> IsreceiptService(String f_id, String type) {
        return api.IsreceiptService(f_id, type);
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> isSoundUpdate() {
        return api.isSoundUpdate();
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String phone, String pwd, String captcha) {
        return api.newMobileUserLogin(phone, pwd, captcha);
    }

    @Override
    public Observable<BaseResponse<Anonymous>> getListCount() {
        return api.getListCount();
    }

    @Override
    public Observable<BaseResponse<Loginisperfectbean>> whether_first(String uid) {
        return api.whether_first(uid);
    }

    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> getMatchingUser(String page) {
        return api.getMatchingUser(page);
    }

    @Override
    public Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList() {
        return api.PullCircleList();
    }

    @Override
    public Observable<BaseResponse<Object>> topDynamic(String dynamicid, String type) {
        return api.topDynamic(dynamicid, type);
    }

    @Override
    public Observable<BaseResponse<Object>> delDynamic() {
        return api.delDynamic();
    }

    /**
     * query and page are both Strings here, whereas queryAnchors takes its page as an int.
     */
    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> getNearbyUser(String query, String page) {
        return api.getNearbyUser(query, page);
    }

    @Override
    public Observable<BaseResponse<List<ServiceType>>> getServerType() {
        return api.getServerType();
    }

    @Override
    public Observable<BaseResponse<Object>> reportLocation(String uid, String city) {
        return api.reportLocation(uid, city);
    }

    /**
     * Five Strings by position; colour and sendtime go in whatever form the caller built.
     */
    @Override
    public Observable<BaseResponse<String>> sendDanmu(String uid, String sid, String content, String colour, String sendtime) {
        return api.sendDanmu(uid, sid, content, colour, sendtime);
    }

    @Override
    public Observable<BaseResponse<List<NotificationInfo>>> getNotification(String uid, int page) {
        return api.getNotification(uid, page);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteDynamic(String uid, String dynamicid) {
        return api.deleteDynamic(uid, dynamicid);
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
    public Observable<BaseResponse<Object>> getLikeFollow(String uid, String data) {
        return api.getLikeFollow(uid, data);
    }

    @Override
    public Observable<BaseResponse<List<AnchorSummary>>> recommendUser() {
        return api.recommendUser();
    }

    /**
     * Takes a boxed Integer, so null compiles and is forwarded. starUser below reaches its
     * RetrofitApi method with an extra null.
     */
    @Override
    public Observable<BaseResponse<String>> unStarUser(Integer userId) {
        return api.unStarUser(userId);
    }

    @Override
    public Observable<BaseResponse<String>> userAddFans(String userId) {
        return api.userAddFans(userId);
    }

    @Override
    public Observable<BaseResponse<LiveRoomInfo>> getLiveUserInfo(String uid) {
        return api.getLiveUserInfo(uid);
    }

    @Override
    public Observable<BaseResponse<NotificationInfo>> getExistence(String c_id, String p_id, String r_id) {
        return api.getExistence(c_id, p_id, r_id);
    }

    /**
     * The one-argument form; the four-argument setLiveStatus further down also sends live_type,
     * title and p_position.
     */
    @Override
    public Observable<BaseResponse<Object>> setLiveStatus(String uid) {
        return api.setLiveStatus(uid);
    }

    @Override
    public Observable<BaseResponse<Object>> stopLiveStatus(String uid) {
        return api.stopLiveStatus(uid);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getTopUserInfo(String uid) {
        return api.getTopUserInfo(uid);
    }

    @Override
    public Observable<BaseResponse<List<ThumbUpListBean>>> getThumbUpListData(int page) {
        return api.getThumbUpListData(page);
    }

    @Override
    public Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrencyRankList(String user_id, int page) {
        return api.getCurrencyRankList(user_id, page);
    }

    @Override
    public Observable<BaseResponse<HotAnchorPageBean>> loadHotAnchors(int page) {
        return api.loadHotAnchors(page);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadRecommendAnchors(String size, int page) {
        return api.loadRecommendAnchors(size, page);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadtenList() {
        return api.loadtenList();
    }

    @Override
    public Observable<BaseResponse<String>> cancelAllPk(String uid) {
        return api.cancelAllPk(uid);
    }

    @Override
    public Observable<BaseResponse<String>> endPk(String uid, String touid, String pid, String type) {
        return api.endPk(uid, touid, pid, type);
    }

    @Override
    public Observable<BaseResponse<PullCoreListBean>> PullCoreleList() {
        return api.PullCoreleList();
    }

    @Override
    public Observable<BaseResponse<FollowAnchorPageBean>> loadFollowedLives(String uid, int page) {
        return api.loadFollowedLives(uid, page);
    }

    /**
     * page comes first here, whereas getAmanRecommend and getHotAmanAnchor below take uid first.
     */
    @Override
    public Observable<BaseResponse<List<BigManEntity>>> getAmanList(String page, String keyword, String f_path, String uid) {
        return api.getAmanList(page, keyword, f_path, uid);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> getAmanRecommend(String uid, String page) {
        return api.getAmanRecommend(uid, page);
    }

    @Override
    public Observable<BaseResponse<List<ServiceInfo>>> getHotAmanAnchor(String uid, String page) {
        return api.getHotAmanAnchor(uid, page);
    }

    @Override
    public Observable<BaseResponse<List<ServerInfo>>> getServerInfoList(String uid, String type, String page) {
        return api.getServerInfoList(uid, type, page);
    }

    /**
     * Eight Strings by position. The three picture arguments are plain Strings handed to
     * RetrofitApi, not run through form or filePart.
     */
    @Override
    public Observable<BaseResponse<String>> newApproveCheck(String uid, String name, String phone, String captcha, String idcard, String authorpic, String beforepic, String reversepic) {
        return api.newApproveCheck(uid, name, phone, captcha, idcard, authorpic, beforepic, reversepic);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> getListFlow(String type, int page) {
        return api.getListFlow(type, page);
    }

    @Override
    public Observable<BaseResponse<OtherUserBean>> getUserAndPhotoData(String uid, String type, int page) {
        return api.getUserAndPhotoData(uid, type, page);
    }

    @Override
    public Observable<BaseResponse<AgreementEntity>> serverAgreement(String type) {
        return api.serverAgreement(type);
    }

    @Override
    public Observable<BaseResponse<Object>> setAnchorConnectVideoAuth(String uid, String status) {
        return api.setAnchorConnectVideoAuth(uid, status);
    }

    @Override
    public Observable<BaseResponse<String>> del_post(String p_id) {
        return api.del_post(p_id);
    }

    /**
     * The overload without curroomnum; the four-argument one below sends the room number too.
     * sendTqGift has the same pair of overloads.
     */
    @Override
    public Observable<BaseResponse<UserInfo>> sendGift(String uid, String to_uid, String gift_id) {
        return api.sendGift(uid, to_uid, gift_id);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> sendGift(String uid, String to_uid, String gift_id, String curroomnum) {
        return api.sendGift(uid, to_uid, gift_id, curroomnum);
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
    public Observable<BaseResponse<UserInfo>> sendTqGift(String uid, String to_uid, String gift_id) {
        return api.sendTqGift(uid, to_uid, gift_id);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> sendTqGift(String uid, String to_uid, String gift_id, String curroomnum) {
        return api.sendTqGift(uid, to_uid, gift_id, curroomnum);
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
    public Observable<BaseResponse<String>> thumbUpLikeYouClick(String touid) {
        return api.thumbUpLikeYouClick(touid);
    }

    @Override
    public Observable<BaseResponse<SearchCircleBean>> queryCircleResults(String keyword, int page) {
        return api.queryCircleResults(keyword, page);
    }

    @Override
    public Observable<BaseResponse<DetailBean>> communityDetail(String p_id) {
        return api.communityDetail(p_id);
    }

    @Override
    public Observable<BaseResponse<String>> sendShare(String uid, String vid, String sid) {
        return api.sendShare(uid, vid, sid);
    }

    @Override
    public Observable<BaseResponse<String>> sendShare(String uid, String shareway, String sid, String sign, String roomID) {
        return api.sendShare(uid, shareway, sid, sign, roomID);
    }

    @Override
    public Observable<BaseResponse<List<GuildIncomeHistory>>> getGuildIncomeHistory(String guildId, String currency_type) {
        return api.getGuildIncomeHistory(guildId, currency_type);
    }

    @Override
    public Observable<BaseResponse<GuildInformation>> getGuildStatus(String uid, String invitation_code) {
        return api.getGuildStatus(uid, invitation_code);
    }

    /**
     * origin_price goes as text, and nothing here parses or rounds it.
     */
    @Override
    public Observable<BaseResponse<BuyAnchorSummary>> getPayPrice(String record_id, String origin_price) {
        return api.getPayPrice(record_id, origin_price);
    }

    @Override
    public Observable<BaseResponse<QuitGuildEntity>> getQuitGuildAuth(String uid) {
        return api.getQuitGuildAuth(uid);
    }

    @Override
    public Observable<BaseResponse<String>> userQuitGuild(String uid) {
        return api.userQuitGuild(uid);
    }

    @Override
    public Observable<BaseResponse<String>> immediate_reservation(String uid, String f_id, String position, String timelong, String remarks) {
        return api.immediate_reservation(uid, f_id, position, timelong, remarks);
    }

    @Override
    public Observable<BaseResponse<List<HobbyInfo>>> hobbyList_MyEditProfile(String type, String status) {
        return api.hobbyList_MyEditProfile(type, status);
    }

    @Override
    public Observable<BaseResponse<AnchorInfo>> getAnchorInfo(String user_id) {
        return api.getAnchorInfo(user_id);
    }

    @Override
    public Observable<BaseResponse<GuildInformation>> createGuild(String uid, String familyimg, String familyname, String familyinfo, String invitation_code) {
        return api.createGuild(uid, familyimg, familyname, familyinfo, invitation_code);
    }

    @Override
    public Observable<BaseResponse<GuildInformation>> joinGuild(String uid, String invitation_code) {
        return api.joinGuild(uid, invitation_code);
    }

    @Override
    public Observable<BaseResponse<String>> getAgoraioToken(String uid, String curroomnum) {
        return api.getAgoraioToken(uid, curroomnum);
    }

    @Override
    public Observable<BaseResponse<List<GiftDownloadEntity>>> getGiftList() {
        return api.getGiftList();
    }

    @Override
    public Observable<BaseResponse<String>> submitLocation(String lng, String lat, String city) {
        return api.submitLocation(lng, lat, city);
    }

    @Override
    public Observable<BaseResponse<String>> getExplainStr() {
        return api.getExplainStr();
    }

    @Override
    public Observable<BaseResponse<List<GuildRankingBean>>> guildRanking(String type, String page) {
        return api.guildRanking(type, page);
    }

    /**
     * loadMovieFirstPage and loadShortMovieInfo answer lists of MovieInfo. loadMovieInfo below
     * answers a Moviebean and fills one more slot with null.
     */
    @Override
    public Observable<BaseResponse<List<MovieInfo>>> loadMovieFirstPage(String cid, int page) {
        return api.loadMovieFirstPage(cid, page);
    }

    @Override
    public Observable<BaseResponse<List<GuildListEntity>>> guildRankingList(String page) {
        return api.guildRankingList(page);
    }

    @Override
    public Observable<BaseResponse<List<MovieInfo>>> loadShortMovieInfo(String uid, int page, String flushtype) {
        return api.loadShortMovieInfo(uid, page, flushtype);
    }

    @Override
    public Observable<BaseResponse<RoomLianmai>> getAnchorConnectVideoAuth(String uid) {
        return api.getAnchorConnectVideoAuth(uid);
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
    public Observable<BaseResponse<Object>> getUserApplicationConnectVideo(String uid, String anchorUid, String size) {
        return api.getUserApplicationConnectVideo(uid, anchorUid, size);
    }

    @Override
    public Observable<BaseResponse<Object>> getCloseConnectVideo(String uid, String anchorUid) {
        return api.getCloseConnectVideo(uid, anchorUid);
    }

    @Override
    public Observable<BaseResponse<Object>> getUserCancelConnectVideo(String uid, String anchorUid) {
        return api.getUserCancelConnectVideo(uid, anchorUid);
    }

    /**
     * Takes anchorId and an int page; loadPkJilu further down takes the same pair.
     */
    @Override
    public Observable<BaseResponse<List<RoomAnchorInfoFansInfo>>> getFansList(String anchorId, int page) {
        return api.getFansList(anchorId, page);
    }

    @Override
    public Observable<BaseResponse<RoomLianmai>> getPkGz() {
        return api.getPkGz();
    }

    /**
     * anchorPkUser further down takes the same uid, touid and type plus all_pk_push, and answers
     * RoomPkInfo instead of RoomLianmai.
     */
    @Override
    public Observable<BaseResponse<RoomLianmai>> anchorConnectVideoUser(String uid, String touid, String type) {
        return api.anchorConnectVideoUser(uid, touid, type);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> mixAsk(String to_uid) {
        return api.mixAsk(to_uid);
    }

    /**
     * For the same to_uid argument, mikeUp answers MixPlayerOtherInfo and mikeDown below an Object
     * payload.
     */
    @Override
    public Observable<BaseResponse<MixPlayerOtherInfo>> mikeUp(String to_uid) {
        return api.mikeUp(to_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> mikeDown(String to_uid) {
        return api.mikeDown(to_uid);
    }

    /**
     * Answers LiveRoomInfo, as getLiveUserInfo, Savevideo and sendLaba do.
     */
    @Override
    public Observable<BaseResponse<LiveRoomInfo>> entryOfflineRoom(String roomId) {
        return api.entryOfflineRoom(roomId);
    }

    @Override
    public Observable<BaseResponse<String>> sendAllPk(String uid) {
        return api.sendAllPk(uid);
    }

    @Override
    public Observable<BaseResponse<List<DanmuDataBean>>> getDanmuData(String sid) {
        return api.getDanmuData(sid);
    }

    @Override
    public Observable<BaseResponse<List<RoomPkInfo>>> getFriendPk(String uid) {
        return api.getFriendPk(uid);
    }

    @Override
    public Observable<BaseResponse<LiveHotPkMixBean>> getPkMixAnchor() {
        return api.getPkMixAnchor();
    }

    @Override
    public Observable<BaseResponse<List<LiveBanner>>> getRoomBanner(String uid) {
        return api.getRoomBanner(uid);
    }

    /**
     * getLiveBanner answers LiveBanner items for a type, and loadBannerList further down answers
     * HeaderBanner items for a type; the two are not interchangeable.
     */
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

    /**
     * AudienceInfo declares no fields, so Gson builds an empty object per entry, and only the
     * list's size carries information from this reply.
     */
    @Override
    public Observable<BaseResponse<List<AudienceInfo>>> getAudience() {
        return api.getAudience();
    }

    @Override
    public Observable<BaseResponse<GuildIncomeBean>> guildIncome(String anchorId) {
        return api.guildIncome(anchorId);
    }

    @Override
    public Observable<BaseResponse<MemberListBean>> guildMemberList(String page, String familyid) {
        return api.guildMemberList(page, familyid);
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> getAttentionLiveList(int page, String type) {
        return api.getAttentionLiveList(page, type);
    }

    @Override
    public Observable<BaseResponse<CircleLiveBean>> getCircleLive(int page) {
        return api.getCircleLive(page);
    }

    @Override
    public Observable<BaseResponse<CircleBannerBean>> getCircleHotHead() {
        return api.getCircleHotHead();
    }

    @Override
    public Observable<BaseResponse<List<HotAnchorSummary>>> loadLoveList(String uid) {
        return api.loadLoveList(uid);
    }

    @Override
    public Observable<BaseResponse<CircleBannerBean>> getbanner() {
        return api.getbanner();
    }

    @Override
    public Observable<BaseResponse<Object>> getReport(String cid, String touid, String uid, String vid, String is_shortvideo) {
        return api.getReport(cid, touid, uid, vid, is_shortvideo);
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
    public Observable<BaseResponse<List<ServerTypeBean>>> getSecondary(String type_id) {
        return api.getSecondary(type_id);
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
    public Observable<BaseResponse<Gift>> isSendGift(String uid, String touid, String gid) {
        return api.isSendGift(uid, touid, gid);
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
    public Observable<BaseResponse<String>> consentAgreement(String version, String device) {
        return api.consentAgreement(version, device);
    }

    @Override
    public Observable<BaseResponse<SendUidbean>> sendPlayuid(String owner_uid) {
        return api.sendPlayuid(owner_uid);
    }

    /**
     * The four-argument form of setLiveStatus; live_type, title and p_position go after uid, in
     * this order.
     */
    @Override
    public Observable<BaseResponse<Object>> setLiveStatus(String uid, String live_type, String title, String p_position) {
        return api.setLiveStatus(uid, live_type, title, p_position);
    }

    /**
     * The two matchingInfo overloads differ in reply type as well as arity. With page the reply is
     * a list of MatchingUserInfo; without it, a single MatchingMySoundInfo.
     */
    @Override
    public Observable<BaseResponse<List<MatchingUserInfo>>> matchingInfo(String uid, String type, String page) {
        return api.matchingInfo(uid, type, page);
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> matchingInfo(String uid, String type) {
        return api.matchingInfo(uid, type);
    }

    @Override
    public Observable<BaseResponse<LiveRoomInfo>> Savevideo(String uid, String starttime, String endtime, String watchsum) {
        return api.Savevideo(uid, starttime, endtime, watchsum);
    }

    /**
     * fields is a single String, so any list of field names must be joined by the caller in the
     * form RetrofitApi expects.
     */
    @Override
    public Observable<BaseResponse<MixPlayerOtherInfo>> getMixOtherInfo(String fields) {
        return api.getMixOtherInfo(fields);
    }

    @Override
    public Observable<BaseResponse<RoomPkInfo>> anchorPkUser(String uid, String touid, String type, String all_pk_push) {
        return api.anchorPkUser(uid, touid, type, all_pk_push);
    }

    @Override
    public Observable<BaseResponse<String>> addWatchShortVideo(String shortvideoid) {
        return api.addWatchShortVideo(shortvideoid);
    }

    @Override
    public Observable<BaseResponse<String>> delShortVideo(String shortvideoid, String owner_uid) {
        return api.delShortVideo(shortvideoid, owner_uid);
    }

    @Override
    public Observable<BaseResponse<Object>> wacthsum(String pid, String owner_uid, String wuid) {
        return api.wacthsum(pid, owner_uid, wuid);
    }

    @Override
    public Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String uid) {
        return api.getActivityList(uid);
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
    public Observable<BaseResponse<List<HeaderBanner>>> loadBannerList(String type) {
        return api.loadBannerList(type);
    }

    @Override
    public Observable<BaseResponse<Splashbean>> getSplash() {
        return api.getSplash();
    }

    /**
     * Takes the same version and device pair as consentAgreement but answers a Splashbean, as
     * getSplash does.
     */
    @Override
    public Observable<BaseResponse<Splashbean>> getPopupStatus(String version, String device) {
        return api.getPopupStatus(version, device);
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

    /**
     * Like GetUploadInfo, forwards a token argument of its own alongside the header token the
     * interceptor adds.
     */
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
    public Observable<BaseResponse<String>> updataPrivacySetting(String type) {
        return api.updataPrivacySetting(type);
    }

    /**
     * phone, password and captcha forward in that order, so the RetrofitApi method must declare
     * them the same way.
     */
    @Override
    public Observable<BaseResponse<String>> editPassword(String phone, String password, String captcha) {
        return api.editPassword(phone, password, captcha);
    }
    /*---------------------------- calls that do not map one to one --------------------------*/

    @Override
    public Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, String platform, String payload) {
        // The fourth slot is always null here, whatever the caller passes.
        return api.thirdLogin(openId, platform, payload, null);
    }

    @Override
    public Observable<BaseResponse<Anonymous>> publishComment(String p_id, String touid, String c_id, String anonymous, String image, String content, String to_cid) {
        // Seven values are packed into one form body in this order. image becomes a file part when
        // it is an existing absolute path and a text part otherwise, and any null field is
        // dropped.
        return api.publishComment(form("p_id", p_id, "touid", touid, "c_id", c_id, "anonymous", anonymous,
                "image", image, "content", content, "to_cid", to_cid));
    }

    /**
     * RetrofitApi's call of the same path answers a list of MatchingUserInfo; nothing calls this.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse<AudioUrlEntity>> getPersonageTopUserInfo(String userId, String token) {
        // The raw Observable cast only satisfies the compiler, since generics are erased at
        // runtime. It converts nothing, so each emitted item keeps the type that RetrofitApi's
        // declaration had Gson parse.
        return (Observable) api.getPersonageTopUserInfo(userId);
    }

    @Override
    public Observable<BaseResponse<RechargeInfo>> getRechargeMap() {
        // ISource calls it getRechargeMap and RetrofitApi calls it getRechargeInfo; the reply type
        // is the same RechargeInfo.
        return api.getRechargeInfo();
    }

    @Override
    public Observable<BaseResponse<LoginInfo>> autoLogin(String token) {
        // The token goes as an argument, with a null after it; the interceptor may also send a
        // stored token in the header of the same request.
        return api.autoLogin(token, null);
    }

    @Override
    public Observable<BaseResponse<Object>> pushdevice(String uid, String version) {
        // Same pattern: uid and version forward, and a trailing null fills RetrofitApi's third
        // slot.
        return api.pushdevice(uid, version, null);
    }

    @Override
    public Observable<BaseResponse<AudioUrlEntity>> uploadTape(String uid, String file, String type) {
        // The part order is uid, file, type. file uploads the recording when it names an existing
        // absolute path, and a null file simply leaves the file part out.
        return api.uploadTape(form("uid", uid, "file", file, "type", type));
    }

    @Override
    public Observable<BaseResponse<String>> getPlaybackUrl(String roomID) {
        return api.getPlaybackUrl(roomID, null);
    }

    @Override
    public Observable<BaseResponse<AudioUrlEntity>> uploadCircle(String file) {
        // file is the only field. A null leaves the form with no part, so build throws
        // IllegalStateException; a URL or relative path goes as text under the name file.
        return api.uploadCircle(form("file", file));
    }

    @Override
    public Observable<BaseResponse<String>> userCreateServer(String uid, String cover, String title, String introduce, String position, String timelong, String price, String type, String typeid, String postsImageList) {
        // The ten caller arguments keep their order, and an eleventh null is appended.
        return api.userCreateServer(uid, cover, title, introduce, position, timelong, price, type, typeid, postsImageList, null);
    }

    /**
     * The caller gives uid, cover, title, introduce, position, type, typeid, postsImageList, coin,
     * wav_url and persistentId; timelong, price and isSendPosts are left out.
     */
    @Override
    public Observable<BaseResponse<String>> userVoiceCreateServer(String uid, String cover, String title, String introduce, String position, String type, String typeid, String postsImageList, String coin, String wav_url, String persistentId) {
        return api.userVoiceCreateServer(uid, cover, title, introduce, position, null, null, type,
                typeid, postsImageList, coin, wav_url, persistentId, null);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserFans(String ownerUid, int page) {
        // The null goes in the middle slot, between ownerUid and page; getUserStars below is built
        // the same way.
        return api.getUserFans(ownerUid, null, page);
    }

    @Override
    public Observable<BaseResponse<PageBean<AnchorSummary>>> getUserStars(String ownerUid, int page) {
        return api.getUserStars(ownerUid, null, page);
    }

    @Override
    public Observable<BaseResponse<String>> uploadPostsImage(String image) {
        // Uses form, so a path that does not name an existing absolute file goes as text.
        // uploadAvatar below uses filePart, which always tries to send a file.
        return api.uploadPostsImage(form("file", image));
    }

    @Override
    public Observable<BaseResponse<String>> uploadAvatar(String avatar) {
        // filePart skips the local-file test. A null path throws NullPointerException here at call
        // time, before any Observable exists, and a missing file fails only when the request is
        // written.
        return api.uploadAvatar(filePart("file", avatar));
    }

    @Override
    public Observable<BaseResponse<String>> uploadGuildImage(String file) {
        // The same single file part named file as uploadAvatar, with the same null and
        // missing-file behaviour.
        return api.uploadGuildImage(filePart("file", file));
    }

    @Override
    public Observable<BaseResponse<VodAnchorBean>> getAbstracts(String sid, String uid, String vid) {
        return api.getAbstracts(sid, uid, vid, null);
    }

    @Override
    public Observable<BaseResponse<String>> editProfile(String profile) {
        // The token is read now, when editProfile is called, not when the Observable is
        // subscribed. A logout in between still sends the old token as an argument, although the
        // interceptor would then send no header.
        LoginInfo login = LocalDataManager.getInstance().getLoginInfo();
        // With no login, the token argument is null; no exception is thrown.
        return api.editProfile(profile, login == null ? null : login.getToken());
    }

    @Override
    public Observable<BaseResponse<String>> uploadImageInfo(String file, String uid) {
        // file comes first, then uid. An existing absolute path for file uploads the image, and
        // uid goes as text.
        return api.uploadImageInfo(form("file", file, "uid", uid));
    }

    @Override
    public Observable<BaseResponse<BankcardInfo>> uploadBankcardInfo(String type, String bankcardname, String bankcard, String bankcardphone) {
        return api.uploadBankcardInfo(form("uid", type, "img_card", bankcardname, "bank_id", bankcard, "bank_card", bankcardphone));
    }

    @Override
    public Observable<BaseResponse<String>> feedback(String uid, String content, String version, String tel) {
        // Four caller values forward, and a fifth null is added at the end.
        return api.feedback(uid, content, version, tel, null);
    }

    @Override
    public Observable<BaseResponse<String>> uploadImageReportingInfo(String file, String uid) {
        return api.uploadImageReportingInfo(form("file", file, "uid", uid));
    }

    @Override
    public Observable<BaseResponse<String>> uploadRoomPic(String file) {
        // A single file part named file, like the other uploads that use filePart.
        return api.uploadRoomPic(filePart("file", file));
    }

    @Override
    public Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> files) {
        // One form body holding a part per path, all under the same name file, in list order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null list throws NullPointerException in the loop, and an empty list builds no parts,
        // so build throws IllegalStateException. Each path goes through filePart, so none may be
        // null.
        for (String path : files) {
            builder.addPart(filePart("file", path));
        }
        // The parts reach RetrofitApi as one RequestBody, not as a list of separate parts.
        return api.pushMyPhotoList(builder.build());
    }

    @Override
    public Observable<BaseResponse<Object>> AlbumReport(String uid, String title, String description, String source_uid, String type, String objid) {
        // Six fields are packed by form. Each becomes text unless its value is an existing
        // absolute file path, and nulls are dropped.
        return api.AlbumReport(form("uid", uid, "title", title, "description", description, "source_uid", source_uid,
                "type", type, "objid", objid));
    }

    @Override
    public Observable<BaseResponse<ChatBean>> selFans() {
        // Takes nothing from the caller and fills RetrofitApi's single parameter with null.
        return api.selFans(null);
    }

    @Override
    public Observable<BaseResponse<String>> sendComment(String vid, String uid, String discuss) {
        return api.sendComment(vid, uid, discuss, null);
    }

    @Override
    public Observable<BaseResponse<Object>> uploadOrderEvaluate(String o_id, String o_uid, String f_uid, String f_id, String score, String label_id, String type) {
        // type arrives as a String and is parsed here: "2" becomes 2, while null or non-numeric
        // text throws NumberFormatException at call time, before any request is built.
        return api.uploadOrderEvaluate(o_id, o_uid, f_uid, f_id, score, label_id, Integer.parseInt(type));
    }

    @Override
    public Observable<BaseResponse<MatchingMySoundInfo>> uploadTapeSM(String uid, String type, String file) {
        // The part order here is uid, type, file, unlike uploadTape's uid, file, type. The order
        // of parts in the body follows the arguments to form.
        return api.uploadTapeSM(form("uid", uid, "type", type, "file", file));
    }

    @Override
    public Observable<BaseResponse<Object>> followAnchor(String anchorId) {
        // anchorId forwards with a null second argument; unfollowAnchor above takes only anchorId.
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
    public Observable<BaseResponse<Object>> PushCircleList(String token, String images, String content, String tid, String address, String name_id, String position, String video, String persistentId, String wav_url) {
        // token also goes as a form field, separate from the header the interceptor adds. images
        // holds JSON text, which never starts with "/", so it never passes the local-file test.
        // video and wav_url become file parts if they are existing absolute paths.
        return api.PushCircleList(form("token", token, "images", images, "content", content, "tid", tid,
                "address", address, "name_id", name_id, "position", position, "video", video,
                "persistentId", persistentId, "wav_url", wav_url));
    }

    @Override
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String roomId) {
        return api.generatePushStreaming(roomId, null);
    }

    @Override
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int page) {
        // The int page is turned into text here, so 3 becomes "3", as RetrofitApi takes it as a
        // String. The two calls below do the same.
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
    public Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String file) {
        // ISource's PushPhoto reaches RetrofitApi.PushPhotoList with one file part;
        // pushMyPhotoList above sends several in one multipart body.
        return api.PushPhotoList(filePart("file", file));
    }

    @Override
    public Observable<BaseResponse<String>> newUploadAvatar(String file) {
        return api.newUploadAvatar(filePart("file", file));
    }

    @Override
    public Observable<BaseResponse<Object>> AddChatBlack(String owner_uid, String blackuid) {
        // Only the case of the method name changes between ISource and RetrofitApi; both arguments
        // forward as given.
        return api.addChatBlack(owner_uid, blackuid);
    }

    @Override
    public Observable<BaseResponse<Moviebean>> loadMovieInfo(String cid, int page, String type) {
        // A trailing null fills RetrofitApi's fourth slot, after cid, page and type.
        return api.loadMovieInfo(cid, page, type, null);
    }

    /**
     * The caller gives the user id, the room id and whether the room is the user's own.
     */
    @Override
    public Observable<BaseResponse<LoginInfo>> selectChatRoom(String uid, String roomID, String is_oneself) {
        // The null sits in the third slot, between roomID and is_oneself, so is_oneself reaches
        // RetrofitApi's fourth parameter.
        return api.selectChatRoom(uid, roomID, null, is_oneself);
    }

    @Override
    public Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String tid, String type, int page) {
        // page is converted with String.valueOf, so 0 goes as "0"; tid and type forward as given.
        return api.PullDetailsCircleList(tid, type, String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<List<DynamicListBean>>> PullOtehrCircleList(String owner_uid, int page) {
        // The same int-to-text page conversion, after owner_uid.
        return api.PullOtehrCircleList(owner_uid, String.valueOf(page));
    }

    @Override
    public Observable<BaseResponse<String>> uploadApproveImage(String file) {
        // Uses form, not filePart, so a missing or relative path goes as text under the name file
        // instead of failing.
        return api.uploadApproveImage(form("file", file));
    }

    /**
     * RetrofitApi's call of the same path answers a list of MatchingUserInfo; nothing calls this.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse<AudioUrlEntity>> getPrivilegeMountsGift() {
        // The raw cast only quiets the compiler; the items keep whatever type RetrofitApi's reply
        // was parsed into.
        return (Observable) api.getPrivilegeMountsGift();
    }
}
