/*
 * Holds one user's profile, balances, social counts and live-room state as Gson reads it from
 * JSON, and lets it travel between Android components as a Parcelable. Most values stay as the raw
 * strings the server sends. A few getters turn them into numbers or display text at read time, and
 * the number-parsing ones throw on non-numeric input. writeToParcel and the Parcel constructor
 * carry only some of the fields, in one fixed order that both must keep. UserInfoItem is nested
 * both as the vipSwitch object and as the entries of the contributor list.
 */
package com.cyrolia.show.ui.data.bean.me;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息实体类
 */
public class UserInfo implements Parcelable {
    /**
     * Gson builds instances through the public no-arg constructor, so these initial values stay
     * when a key is missing from the JSON. An explicit JSON null still overwrites them with null.
     */
    @SerializedName("curroomnum")
    private String currentRoomNum = "0";//房间号
    @SerializedName("coinbalance")
    private String coinBalance = "0";//用户余额
    @SerializedName("anchorBalance")
    private String anchorBalance = "0";//主播余额
    private String earnbean = "0";

    /**
     * Not parcelled. Unparcelled copies get the initial "0" again, because field initializers also
     * run in the Parcel constructor.
     */
    private String vip_auth = "0";//0认证 1没认证

    @SerializedName("followers_cnt")
    private String followersCount = "0";//被关注人数
    @SerializedName("followees_cnt")
    private String followeesCount = "0";//关注人数
    @SerializedName("emceelevel")
    private String level = "1";//等级
    /**
     * id and uid are separate fields, and only id is written to the parcel.
     */
    private String id;//用户id
    private String uid; //用户Uid
    private String intro;//用户简介
    private String nickname;//用户昵称
    private String sex;//性别,0-男;1-女;
    private String city;//城市
    private String ali_snap;//房间预览图
    private String ali_avatar;//头像url
    /**
     * Kept as a string and parsed by getTotalContribution on every call.
     */
    @SerializedName("total_contribution")
    private String totalContribution;
    /**
     * Raw value. Read it through getIsAttention, which returns an int and gives -1 when the value
     * is empty.
     */
    @SerializedName("is_attention")
    private String isAttention;//是否关注  1 关注  0 未关注
    private String broadcasting;//是否直播中
    private String is_vip;//是否有vip 1-未购买 2-购买
    private String is_privilege_vip;//cms用户详情 vip状态 1-未购买 2-购买
    private String content;//消费记录文案
    private String dynamicsum;
    private String likesum;
    private String is_like;
    private String albumsum;
    /**
     * Primitive int, so a missing JSON key leaves it at 0.
     */
    private int age;
    private String height;
    private String weights;
    /**
     * Stored as a code; getEmotion turns it into a label.
     */
    private String emotion;
    /**
     * Stored as a code; getRole turns it into another string.
     */
    private String role;
    private String distance;
    private String visitstatus;
    private String dynamicstatus;
    private String birthday;
    private String authtype;
    private String is_live; //直播状态
    private String familyname;//家族名称
    private String familyid;//家族id
    private String is_Aman;//家族管理员 1家族管理员 0不是
    /**
     * Under default naming the capitalised field name is itself the JSON key Gson matches, and the
     * same holds for Fanssum.
     */
    private String Concernssum;//关注数
    private String Fanssum;//粉丝数

    private String total_earnbean;
    private String beanbalance;
    private String phone;
    private String live_type;//未知 标识
    private String a_uid;// 当前主播唯一id
    private String room_id;// 当前房间id
    private String is_black; //当前用户状态 4  封号 1 禁言
    private String isaudit;//用户状态 0 正常  -1 封禁
    /**
     * Not parcelled, so it is null after unparcelling or when the JSON lacks the key.
     */
    private List<VipDesBean> privilege_vip_describe; //会员描述

    public String getVip_auth() {
        return vip_auth;
    }

    public void setVip_auth(String vip_auth) {
        this.vip_auth = vip_auth;
    }

    /**
     * Reads and writes the is_vip field, which is the one carried in the parcel. is_privilege_vip
     * is reached through getIs_vip and setIs_vip.
     */
    public String getIs_privilege_vip() {
        return is_vip;
    }

    public void setIs_privilege_vip(String is_privilege_vip) {
        this.is_vip = is_privilege_vip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<VipDesBean> getPrivilege_vip_describe() {
        return privilege_vip_describe;
    }

    public void setPrivilege_vip_describe(List<VipDesBean> privilege_vip_describe) {
        this.privilege_vip_describe = privilege_vip_describe;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public void setIs_Aman(String is_Aman) {
        this.is_Aman = is_Aman;
    }

    public String getFamilyid() {
        return familyid;
    }

    public void setFamilyid(String familyid) {
        this.familyid = familyid;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getAuthtype() {
        return authtype;
    }

    public void setAuthtype(String authtype) {
        this.authtype = authtype;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getVisitstatus() {
        return visitstatus;
    }

    public void setVisitstatus(String visitstatus) {
        this.visitstatus = visitstatus;
    }

    public String getDynamicstatus() {
        return dynamicstatus;
    }

    public void setDynamicstatus(String dynamicstatus) {
        this.dynamicstatus = dynamicstatus;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeights() {
        return weights;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    /**
     * Maps the stored code to a display label: "1" gives 单身, "2" gives 热恋中 and "3" gives 不显示. A
     * null or any other code returns null, so callers must handle null.
     */
    public String getEmotion() {
        String s = null;
        if ("1".equals(emotion)) {
            s = "单身";
        } else if ("2".equals(emotion)) {
            s = "热恋中";
        } else if ("3".equals(emotion)) {
            s = "不显示";
        }
        return s;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    /**
     * Maps role codes "1" to "0", "2" to "0.5" and "3" to "1". Null or any other code gives "~".
     * The null test comes first, so a null role never reaches equals.
     */
    public String getRole() {
        return role == null ? "~" : role.equals("1") ? "0" : role.equals("2") ? "0.5" : role.equals("3") ? "1" : "~";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stores the raw code, which getRole does not hand back as stored: setRole("3") followed by
     * getRole() yields "1".
     */
    public void setRole(String role) {
        this.role = role;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDynamicsum() {
        return dynamicsum;
    }

    public void setDynamicsum(String dynamicsum) {
        this.dynamicsum = dynamicsum;
    }

    public String getLikesum() {
        return likesum;
    }

    public void setLikesum(String likesum) {
        this.likesum = likesum;
    }

    public String getAlbumsum() {
        return albumsum;
    }

    public void setAlbumsum(String albumsum) {
        this.albumsum = albumsum;
    }

    public String getEarnbean() {
        return earnbean;
    }

    public void setEarnbean(String earnbean) {
        this.earnbean = earnbean;
    }

    /**
     * These five fields are written to the parcel last, after familyid and is_Aman. is_voice is
     * the only int in that sequence.
     */
    private String tapeUrl;
    private String tapeTime;
    private String coin;
    private String f_id;
    private int is_voice;


    /**
     * Filled from the JSON array under key "contribute". Not parcelled, so it is null after
     * unparcelling.
     */
    @SerializedName("contribute")
    private List<UserInfoItem> topContributeUsers;

    /**
     * Nested JSON object matched by the field name vipSwitch. Not parcelled.
     */
    private UserInfoItem vipSwitch;

    public String getBroadcasting() {
        return broadcasting;
    }

    public void setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    /**
     * Returns -1 when the raw value is null or empty, otherwise the trimmed text parsed as an int.
     * For example " 1 " gives 1, while a non-numeric value throws NumberFormatException. Compare
     * the result with IS_ATTENTION.
     */
    public int getIsAttention() {
        return TextUtils.isEmpty(isAttention) ? -1 : Integer.parseInt(isAttention.toString().trim());
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The accessor name differs from the field ali_snap that Gson fills; getAvatar and setAvatar
     * likewise work on ali_avatar.
     */
    public String getSnap() {
        return ali_snap;
    }

    public void setSnap(String snap) {
        this.ali_snap = snap;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String avatar) {
        this.ali_avatar = avatar;
    }


    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public String getFolloweesCount() {
        return followeesCount;
    }

    public void setFolloweesCount(String followeesCount) {
        this.followeesCount = followeesCount;
    }

    /**
     * Returns 0 for null or empty text; otherwise it calls Integer.parseInt without trimming. "12"
     * gives 12, but " 12" or a value past Integer.MAX_VALUE throws NumberFormatException.
     */
    public int getTotalContribution() {
        return TextUtils.isEmpty(totalContribution) ? 0 : Integer.parseInt(totalContribution);
    }

    public void setTotalContribution(String totalContribution) {
        this.totalContribution = totalContribution;
    }

    public List<UserInfoItem> getTopContributeUsers() {
        return topContributeUsers;
    }

    public void setTopContributeUsers(List<UserInfoItem> topContributeUsers) {
        this.topContributeUsers = topContributeUsers;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads and writes is_privilege_vip, which is not parcelled, so after unparcelling this
     * returns null.
     */
    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_privilege_vip = is_vip;
    }

    public UserInfoItem getVipSwitch() {
        return vipSwitch;
    }

    public void setVipSwitch(UserInfoItem vipSwitch) {
        this.vipSwitch = vipSwitch;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    public String getConcernssum() {
        return Concernssum;
    }

    public void setConcernssum(String concernssum) {
        Concernssum = concernssum;
    }

    public String getFanssum() {
        return Fanssum;
    }

    public void setFanssum(String fanssum) {
        Fanssum = fanssum;
    }

    /**
     * Because Gson uses this no-arg constructor when one exists, the field initializers above take
     * effect for JSON-built objects.
     */
    public UserInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.intro);
        dest.writeString(this.nickname);
        dest.writeString(this.sex);
        dest.writeString(this.city);
        dest.writeString(this.ali_snap);
        dest.writeString(this.currentRoomNum);
        dest.writeString(this.coinBalance);
        dest.writeString(this.ali_avatar);
        dest.writeString(this.followersCount);
        dest.writeString(this.followeesCount);
        dest.writeString(this.totalContribution);
        dest.writeString(this.isAttention);
        dest.writeString(this.level);
        dest.writeString(this.broadcasting);
        dest.writeString(this.is_vip);
        dest.writeString(this.familyid);
        dest.writeString(this.is_Aman);
        dest.writeString(this.tapeTime);
        dest.writeString(this.tapeUrl);
        dest.writeString(this.coin);
        dest.writeString(this.f_id);
        dest.writeInt(this.is_voice);
    }

    /**
     * Reads back what writeToParcel wrote, in the same order, including tapeTime before tapeUrl.
     * Initializers run before this body, so fields not in the parcel, such as anchorBalance and
     * earnbean, return to "0", while uid, phone and role are null. A null written for level
     * replaces the "1" default.
     */
    protected UserInfo(Parcel in) {
        this.id = in.readString();
        this.intro = in.readString();
        this.nickname = in.readString();
        this.sex = in.readString();
        this.city = in.readString();
        this.ali_snap = in.readString();
        this.currentRoomNum = in.readString();
        this.coinBalance = in.readString();
        this.ali_avatar = in.readString();
        this.followersCount = in.readString();
        this.followeesCount = in.readString();
        this.totalContribution = in.readString();
        this.isAttention = in.readString();
        this.level = in.readString();
        this.broadcasting = in.readString();
        this.is_vip = in.readString();
        this.familyid = in.readString();
        this.is_Aman = in.readString();
        this.tapeTime = in.readString();
        this.tapeUrl = in.readString();
        this.coin = in.readString();
        this.f_id = in.readString();
        this.is_voice = in.readInt();
    }

    /**
     * Android rebuilds objects and arrays from a Parcel through this public static CREATOR, which
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Codes for the sex field. Gson skips static fields anyway, so transient changes nothing here.
     */
    public static final transient String GENDER_MALE = "0";
    public static final transient String GENDER_FEMALE = "1";

    /**
     * Matches the followed code, for comparing with the int from getIsAttention().
     */
    public static final int IS_ATTENTION = 1;

    public String getPlaybackCount() {
        return playbackCount;
    }

    public void setPlaybackCount(String playbackCount) {
        this.playbackCount = playbackCount;
    }

    /**
     * Read from JSON key "playback_cnt". Not parcelled.
     */
    @SerializedName("playback_cnt")
    private String playbackCount;

    /**
     * Parses like getTotalContribution: null or empty gives 0, otherwise an untrimmed parseInt
     * that throws on non-numeric or out-of-range text.
     */
    public int getTotal_earnbean() {
        return TextUtils.isEmpty(total_earnbean) ? 0 : Integer.parseInt(total_earnbean);
    }

    public void setTotal_earnbean(String total_earnbean) {
        this.total_earnbean = total_earnbean;
    }

    public String getBeanbalance() {
        return beanbalance;
    }

    public void setBeanbalance(String beanbalance) {
        this.beanbalance = beanbalance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // Prints raw stored values, so emotion and role show their codes rather than what
        // getEmotion and getRole return. Several fields are left out, among them tapeUrl, coin and
        // is_voice.
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", intro='" + intro + '\'' +
                ", nickname='" + nickname + '\'' +
                ", city='" + city + '\'' +
                ", ali_snap='" + ali_snap + '\'' +
                ", currentRoomNum='" + currentRoomNum + '\'' +
                ", coinBalance='" + coinBalance + '\'' +
                ", anchorBalance='" + anchorBalance + '\'' +
                ", mobile='" + mobile + '\'' +
                ", status='" + status + '\'' +
                ", total_earnbean='" + total_earnbean + '\'' +
                ", beanbalance='" + beanbalance + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                ", contribute_vip='" + contribute_vip + '\'' +
                ", ali_avatar='" + ali_avatar + '\'' +
                ", vipSwitch=" + vipSwitch +
                ", topContributeUsers=" + topContributeUsers +
                ", is_visit='" + is_visit + '\'' +
                ", earnbean='" + earnbean + '\'' +
                ", followersCount='" + followersCount + '\'' +
                ", followeesCount='" + followeesCount + '\'' +
                ", playbackCount='" + playbackCount + '\'' +
                ", totalContribution='" + totalContribution + '\'' +
                ", isAttention='" + isAttention + '\'' +
                ", level='" + level + '\'' +
                ", broadcasting='" + broadcasting + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", dynamicsum='" + dynamicsum + '\'' +
                ", likesum='" + likesum + '\'' +
                ", albumsum='" + albumsum + '\'' +
                ", is_like='" + is_like + '\'' +
                ", age=" + age +
                ", height='" + height + '\'' +
                ", weights='" + weights + '\'' +
                ", emotion='" + emotion + '\'' +
                ", role='" + role + '\'' +
                ", distance='" + distance + '\'' +
                ", visitstatus='" + visitstatus + '\'' +
                ", dynamicstatus='" + dynamicstatus + '\'' +
                ", birthday='" + birthday + '\'' +
                ", authtype='" + authtype + '\'' +
                ", is_live='" + is_live + '\'' +
                ", familyname='" + familyname + '\'' +
                ", familyid='" + familyid + '\'' +
                ", is_Aman='" + is_Aman + '\'' +
                ", Concernssum='" + Concernssum + '\'' +
                ", Fanssum='" + Fanssum + '\'' +
                '}';
    }

    public String getContribute_vip() {
        return contribute_vip;
    }

    public void setContribute_vip(String contribute_vip) {
        this.contribute_vip = contribute_vip;
    }

    /**
     * Not parcelled. A field with the same name also exists on UserInfoItem.
     */
    private String contribute_vip;//是否传输ali_contribute_avatar（头像）

    private String is_visit;
    //1-未访问 2-已访问

    public String getIs_visit() {
        return is_visit;
    }

    public void setIs_visit(String is_visit) {
        this.is_visit = is_visit;
    }


    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    /**
     * Returns the primitive int that is carried last in the parcel; it is 0 when the JSON lacks
     * it.
     */
    public int getIs_voice() {
        return is_voice;
    }

    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }


    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getA_uid() {
        return a_uid;
    }

    public void setA_uid(String a_uid) {
        this.a_uid = a_uid;
    }
    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }



    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getIsaudit() {
        return isaudit;
    }

    public void setIsaudit(String isaudit) {
        this.isaudit = isaudit;
    }

    public String getSwitchstatus() {
        return switchstatus;
    }

    public void setSwitchstatus(String switchstatus) {
        this.switchstatus = switchstatus;
    }

    /**
     * Not parcelled, like is_silfollow below, so both are null after unparcelling.
     */
    private String switchstatus;

    public String getIs_silfollow() {
        return is_silfollow;
    }

    public void setIs_silfollow(String is_silfollow) {
        this.is_silfollow = is_silfollow;
    }

    private String is_silfollow;
}
