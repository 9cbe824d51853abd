/*
 * Domain-level entry point for profile, album, blacklist, visitor, room, activity and circle-post
 * requests. Every public method passes its arguments to the data source returned by
 * SourceFactory.create() and returns that source's Observable as is, so threading, subscription
 * and error handling are left to the caller. Only editNickname, editIntroduction and fixProfile do
 * any work here: they wrap one key/value pair in a JSONObject and send its string form through the
 * one-argument editProfile. The class keeps no state beyond its JSON key constants, so calls can
 * be made in any order.
 */
package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BlackBean;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.UploadInfo;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.data.bean.room.Playroom_on;
import com.cyrolia.show.ui.data.bean.room.SendUidbean;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.room.player.ActivityListInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

@NBSInstrumented
public class ProfileManager {

    /**
     * Keys placed into the one-entry JSON body built by constructJson.
     */
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_INTRODUCTION = "intro";
    private static final String KEY_SEX = "sex";

    /**
     * Sends a JSON body with only the nickname key; for example, nickName "abc" gives the string
     * {"nickname":"abc"}.
     */
    public Observable<BaseResponse<String>> editNickname(String nickName) {
        return SourceFactory.create().editProfile(constructJson(KEY_NICKNAME, nickName));
    }

    /**
     * Same path as editNickname but under the intro key, so "hi" becomes {"intro":"hi"}.
     */
    public Observable<BaseResponse<String>> editIntroduction(String intro) {
        return SourceFactory.create().editProfile(constructJson(KEY_INTRODUCTION, intro));
    }

    /**
     * Builds a one-entry JSON object and returns its string form. A JSONException is only printed,
     * not rethrown, so the caller still receives whatever the object holds at that point. With
     * org.json, a null value removes the key instead of storing it, so a null value yields {}
     * rather than an error.
     */
    private String constructJson(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The string comes from the instrumentation helper's static toString, which takes the
        // object as its argument, rather than from jsonObject.toString() called directly.
        return NBSJSONObjectInstrumentation.toString(jsonObject);

    }

    /**
     * 请求服务器接口，修改昵称
     *
     * @param nickName
     * @return
     */
    public Observable<BaseResponse<String>> fixProfile(final String nickName) {
        // Builds the same body as editNickname, since the literal "nickname" equals KEY_NICKNAME,
        // so both methods send identical requests for the same input.
        final JSONObject object = new JSONObject();
        try {
            object.put("nickname", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SourceFactory.create().editProfile(NBSJSONObjectInstrumentation.toString(object));
    }

    /**
     * Uses the four-argument editProfile overload: uid, profile, like type and hobby go to the
     * source as separate strings in this order, not as a JSON body.
     */
    public Observable<BaseResponse<String>> Certifi_fixProfile(String uid, String profile, String liketype, String hobby) {
        return SourceFactory.create().editProfile(uid, profile, liketype, hobby);
    }

    /**
     * 上传头像
     *
     * @param absPath
     * @return
     */
    public Observable<BaseResponse<String>> uploadAvatar(String absPath) {
        return SourceFactory.create().uploadAvatar(absPath);
    }

    public Observable<BaseResponse<String>> newUploadAvatar(String absPath) {
        // A separate source method from uploadAvatar, though both take the same absolute path and
        // return the same response type.
        return SourceFactory.create().newUploadAvatar(absPath);
    }

    public Observable<BaseResponse<String>> uploadRoomPic(String absPath) {
        return SourceFactory.create().uploadRoomPic(absPath);
    }

    /**
     * 上传观察者Uid
     *
     * @param uid
     * @return
     */
    public Observable<BaseResponse<SendUidbean>> sendPlayuid(String uid) {
        return SourceFactory.create().sendPlayuid(uid);
    }

    /**
     * 主播发起派对邀请
     *
     * @param uid
     * @return
     */
    public Observable<BaseResponse<Object>> createChatRoom(String uid) {
        return SourceFactory.create().createChatRoom(uid);
    }

    /**
     * 主播心跳
     *
     * @param pid
     * @param uid
     * @param wuid
     * @return
     */
    public Observable<BaseResponse<Object>> wacthsum(String pid, String uid, String wuid) {
        return SourceFactory.create().wacthsum(pid, uid, wuid);
    }

    /**
     * 首页开播主播接口
     *
     * @param uid
     * @return
     */
    public Observable<BaseResponse<Playroom_on>> getplayon(String uid) {
        return SourceFactory.create().getplayon(uid);
    }

    /**
     * 获取活动列表
     *
     * @param uid
     * @return
     */
    public Observable<BaseResponse<List<ActivityListInfo>>> getActivityList(String uid) {
        return SourceFactory.create().getActivityList(uid);
    }

    /**
     * 获取相册列表
     *
     * @param uid
     * @return
     */
    public Observable<BaseResponse<List<PhotoListBean>>> getPhotoList(String uid) {
        return SourceFactory.create().getPhotoList(uid);
    }

    /**
     * 相册上传一张照片
     *
     * @param absPath
     * @return
     */
    public Observable<BaseResponse<List<PhotoListBean>>> PushPhoto(String absPath) {
        // PushPhoto, DeletePhotoList and pushMyPhotoList share the return type
        // BaseResponse<List<PhotoListBean>> with getPhotoList.
        return SourceFactory.create().PushPhoto(absPath);
    }

    /**
     * 相册按钮删除一张照片
     *
     * @param albumid
     * @param uid
     * @return
     */
    public Observable<BaseResponse<List<PhotoListBean>>> DeletePhotoList(String albumid, String uid) {
        return SourceFactory.create().DeletePhotoList(albumid, uid);
    }

    /**
     * 获取黑名单列表
     *
     * @param uid
     * @return
     */
    public Observable<BaseResponse<BlackBean>> queryBlacklist(String uid) {
        return SourceFactory.create().queryBlacklist(uid);
    }

    /**
     * 获取最近来访的用户
     *
     * @return
     */
    public Observable<BaseResponse<VisitiongBean>> queryVisitionglist(String uid, int page) {
        // page is forwarded as an int with no bounds check, so zero or negative values reach the
        // source as given.
        return SourceFactory.create().queryVisitionglist(uid, page);
    }

    /**
     * 从黑名单中移除用户
     *
     * @param uid
     * @param blackuid
     * @return
     */
    public Observable<BaseResponse<Object>> removeBlacklist(String uid, String blackuid) {
        // Takes both the owner's uid and the blocked user's id, blackuid, in that order.
        return SourceFactory.create().removeBlacklist(uid, blackuid);
    }

    /**
     * 发布圈子
     *
     * @param token
     * @param json
     * @param context
     * @param themid
     * @param position
     * @param type
     * @param p_coordinate
     * @param videoPath
     * @param persistentId
     * @param wav_url
     * @return
     */
    public Observable<BaseResponse<Object>> PushCircleList(String token, String json, String context, String themid, String position, String type, String p_coordinate, String videoPath, String persistentId, String wav_url) {
        // Forwards all ten strings by position. Because they share one type, the compiler will not
        // catch two swapped arguments, so callers must follow the parameter order exactly.
        return SourceFactory.create().PushCircleList(token, json, context, themid, position, type, p_coordinate, videoPath, persistentId, wav_url);
    }

    public Observable<BaseResponse<UploadInfo>> GetUploadInfo(String token) {
        return SourceFactory.create().GetUploadInfo(token);
    }

    /**
     * 获取发布日志页头部
     *
     * @return
     */
    public Observable<BaseResponse<List<PullCircleListBean>>> PullCircleList() {
        return SourceFactory.create().PullCircleList();
    }

    /**
     * 圈子顶部接口
     *
     * @return
     */
    public Observable<BaseResponse<PullCoreListBean>> PullCoreleList() {
        return SourceFactory.create().PullCoreleList();
    }

    /**
     * 拉取全部日志列表
     *
     * @return
     */
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullAllCircleList(int page) {
        // PullAllCircleList, PullFollowCircleList and PullHostCircleList each take only a page
        // number and share the same element type. They differ only in which source method they
        // call.
        return SourceFactory.create().PullAllCircleList(page);
    }

    /**
     * 拉取关注日志列表
     *
     * @return
     */
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullFollowCircleList(int page) {
        return SourceFactory.create().PullFollowCircleList(page);
    }

    /**
     * 拉取主播日志列表
     *
     * @return
     */
    public Observable<BaseResponse<List<PullAllCircleListBean>>> PullHostCircleList(int page) {
        return SourceFactory.create().PullHostCircleList(page);
    }

    /**
     * 拉去日志详情评论
     *
     * @param tid
     * @param tapy
     * @param page
     * @return
     */
    public Observable<BaseResponse<CircleInfoBean>> PullDetailsCircleList(String tid, String tapy, int page) {
        // tid, tapy and page go to the source in that order, unchanged.
        return SourceFactory.create().PullDetailsCircleList(tid, tapy, page);
    }

    /**
     * 日志详情内部 点赞
     *
     * @param tid
     * @param uid
     * @return
     */
    public Observable<BaseResponse<String>> onlikeButton(String tid, String uid) {
        return SourceFactory.create().onlikeButton(tid, uid);
    }

    /**
     * 页面banner
     *
     * @return
     */
    public Observable<BaseResponse<CircleBannerBean>> getbanner() {
        return SourceFactory.create().getbanner();
    }

    /**
     * 删除用户动态
     *
     * @param tid
     * @return
     */
    public Observable<BaseResponse<String>> del_post(String tid) {
        return SourceFactory.create().del_post(tid);
    }

    /**
     * 分享
     *
     * @param P_id
     * @param toUserid
     * @return
     */
    public Observable<BaseResponse<String>> sharedCircle(String P_id, String toUserid) {
        return SourceFactory.create().sharedCircle(P_id, toUserid);
    }

    /**
     * 分享动态
     *
     * @param tid
     * @return
     */
    public Observable<BaseResponse<String>> sharedThemes(String tid) {
        return SourceFactory.create().sharedThemes(tid);
    }

    /**
     * 发送多张照片到服务器 返回一个集合
     *
     * @param files
     * @return
     */
    public Observable<BaseResponse<List<PhotoListBean>>> pushMyPhotoList(List<String> files) {
        // The whole list of paths is forwarded in one call, and the result is a single Observable
        // for the batch rather than one per file.
        return SourceFactory.create().pushMyPhotoList(files);
    }

    /**
     * 查看用户信息
     *
     * @param uid
     * @param type
     * @return
     */
    public Observable<BaseResponse<UserInforBean>> getUserInformationData(String uid, String type) {
        return SourceFactory.create().getUserInformationData(uid, type);
    }

    /**
     * 请求兴趣爱好
     *
     * @param type
     * @param status
     * @return
     */
    public Observable<BaseResponse<List<HobbyInfo>>> getHobbyListData(String type, String status) {
        // The public name differs from the source method: this delegates to
        // hobbyList_MyEditProfile with type, then status.
        return SourceFactory.create().hobbyList_MyEditProfile(type, status);
    }

    /**
     * 用户修改信息上传数据
     *
     * @param uid
     * @param profile
     * @param liketype
     * @param usermy
     * @param hobby
     * @return
     */
    public Observable<BaseResponse<String>> upLoadEditProfile(String uid, String profile, String liketype, String usermy, String hobby) {
        // Takes the same fields as Certifi_fixProfile plus usermy, inserted before hobby. It calls
        // the source's upLoadEditProfile, not editProfile.
        return SourceFactory.create().upLoadEditProfile(uid, profile, liketype, usermy, hobby);
    }

    /**
     * 发布动态图片
     *
     * @param path
     * @return
     */
    public Observable<BaseResponse<String>> uploadPostsImage(String path) {
        return SourceFactory.create().uploadPostsImage(path);
    }

    /**
     * 上传用户信息
     *
     * @param uid
     * @param ali_avatar
     * @param nickname
     * @return
     */
    public Observable<BaseResponse<String>> uploadUserInfo(String uid, String ali_avatar, String nickname) {
        // ali_avatar is sent as given alongside uid and nickname; no JSON is built here, unlike
        // editNickname.
        return SourceFactory.create().uploadUserInfo(uid, ali_avatar, nickname);
    }
}
