/*
 * Puts the sign-in, sign-up, captcha, device, version and profile-setup calls behind one class.
 * Each method gets a source from SourceFactory.create() and returns the Observable from the
 * matching source call. Only thirdLogin does work of its own: it turns its HashMap into a String
 * with a fresh Gson before forwarding. No fields are kept, so this class imposes no shared state
 * and no call order.
 */
package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

@NBSInstrumented
public class LoginManager {

    /**
     * phone and password are sent as given, with no format or length check in this class.
     */
    public Observable<BaseResponse<LoginInfo>> register(String phone, String password) {
        return SourceFactory.create().register(phone, password);
    }

    /**
     * token is the only input; no phone is passed from here.
     */
    public Observable<BaseResponse<LoginInfo>> autoLogin(String token) {
        return SourceFactory.create().autoLogin(token);
    }

    public Observable<BaseResponse<LoginInfo>> loginByCaptcha(String phone, String captcha) {
        return SourceFactory.create().loginByCaptcha(phone, captcha);
    }
    /**
     * The first parameter is named phone, yet it goes unchanged into the first slot of the
     * source's loginByEmail.
     */
    public Observable<BaseResponse<LoginInfo>> loginByEmail(String phone, String password) {
        return SourceFactory.create().loginByEmail(phone, password);
    }
    /**
     * This returns an EmailRegisterEntity, not LoginInfo, so its result has to be handled apart
     * from the login methods around it.
     */
    public Observable<BaseResponse<EmailRegisterEntity>> loginRegistered(String name, String pass) {
        return SourceFactory.create().loginRegistered(name, pass);
    }
    public Observable<BaseResponse<String>> loginForGet(String email) {
        return SourceFactory.create().loginForGet(email);
    }
    /**
     * 第三方登录，平台数据以JSON提交
     */
    public Observable<BaseResponse<LoginInfo>> thirdLogin(String openId, String platform, HashMap<String,Object> map) {
        // A new Gson is built on each call, and the map passes through
        // NBSGsonInstrumentation.toJson instead of gson.toJson being called directly.
        Gson gson=new Gson();
        String  PlatformData= NBSGsonInstrumentation.toJson(gson,map);
        // PlatformData goes in as the third argument, after openId and platform.
        return SourceFactory.create().thirdLogin(openId, platform,PlatformData );
    }

    /**
     * 判断是否是第一次登录接口
     */
    public Observable<BaseResponse<Loginisperfectbean>> whether_first(String uid) {
        return SourceFactory.create().whether_first(uid);
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号码
     */
    public Observable<BaseResponse<String>> sendCaptcha(String phone, String code, String sign) {
        // All three are Strings in the order phone, code, sign, so swapping two of them still
        // compiles.
        return SourceFactory.create().sendCaptcha(phone, code, sign);
    }

    public Observable<BaseResponse<Object>> pushdevice(String uid, String version) {
        return SourceFactory.create().pushdevice(uid, version);
    }

    /**
     * 更新下载接口
     */
    public Observable<BaseResponse<VersionInfo>> isVersion(String type, String version, String appName) {
        return SourceFactory.create().isVersion(type, version, appName);
    }

    /**
     * 获取融云token
     */
    public Observable<BaseResponse<RongTokenBean>> getToken(String uid){
        return SourceFactory.create().getToken(uid);
    }

    /**
     * 闪屏
     */
    public Observable<BaseResponse<Splashbean>> getSplash() {
        return SourceFactory.create().getSplash();
    }

    /**
     * 提交设备token
     */
    public Observable<BaseResponse<Object>> putDeviceToken(String device, String uid) {
        // uid comes second here, while pushdevice takes it first. Both are plain Strings, so
        // mixing the two orders still compiles.
        return SourceFactory.create().putDeviceToken(device, uid);
    }

    /**
     * data is a single String, so whatever it holds must already be encoded by the caller.
     */
    public Observable<BaseResponse<Object>> getLikeFollow(String uid, String data) {
        return SourceFactory.create().getLikeFollow(uid,data);
    }

    /**
     * 绑定手机号码接口
     */
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String phone, String captcha, String uid, String  pass) {
        // All four are Strings, so a call with uid and phone swapped still compiles and sends them
        // in the wrong slots.
        return SourceFactory.create().bindingPhoto(phone, captcha, uid, pass);
    }

    /**
     * This two-argument form sends only phone and captcha. The four-argument form also carries
     * uid and pass.
     */
    public Observable<BaseResponse<BindingBean>> bindingPhoto(String phone, String captcha) {
        return SourceFactory.create().bindingPhoto(phone, captcha);
    }

    /**
     * 获取国家
     */
    public Observable<BaseResponse<List<CityEntity>>> QueryCountry() {
        return SourceFactory.create().QueryCountry();
    }

    /**
     * lng and lat are Strings, so the caller sets their decimal format. They go out with city in
     * the order lng, lat, city.
     */
    public Observable<BaseResponse<String>> submitLocation(String lng, String lat, String city) {
        return SourceFactory.create().submitLocation(lng, lat, city);
    }

    public Observable<BaseResponse<List<HobbyInfo>>> hobbyList(String type) {
        return SourceFactory.create().hobbyList(type);
    }

    public Observable<BaseResponse<List<HobbyInfoContents>>> getHobbyContents(String tid) {
        return SourceFactory.create().getHobbyContents(tid);
    }

    /**
     * vid, sid and watchtime are all Strings. No conversion is done here, so watchtime must
     * already be formatted by the caller.
     */
    public Observable<BaseResponse<Object>> addWatchHistory(String vid, String sid, String watchtime) {
        return SourceFactory.create().addWatchHistory(vid, sid, watchtime);
    }

    /**
     * This reuses Loginisperfectbean, the same payload type as whether_first, so both results are
     * read the same way.
     */
    public Observable<BaseResponse<Loginisperfectbean>> isNewPhone(String phone) {
        return SourceFactory.create().isNewPhone(phone);
    }

    /**
     * 账号密码登录
     */
    public Observable<BaseResponse<LoginInfo>> passwordLogin(String phone, String pass) {
        return SourceFactory.create().passwordLogin(phone, pass);
    }

    /**
     * The order phone, password, captcha is the same as in newMobileUserLogin, but this method
     * returns a String rather than LoginInfo.
     */
    public Observable<BaseResponse<String>> editPassword(String phone, String password, String captcha) {
        return SourceFactory.create().editPassword(phone, password, captcha);
    }

    /**
     * Takes the same phone and pass as passwordLogin, plus captcha.
     */
    public Observable<BaseResponse<LoginInfo>> newMobileUserLogin(String phone, String pass, String captcha) {
        return SourceFactory.create().newMobileUserLogin(phone,pass, captcha);
    }
}
