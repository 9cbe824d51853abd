/*
 * Thirty-one fields describe one room entry: twenty-five Strings, three ints, one list and two
 * nested HotAnchorSummary objects. The two short constructors copy a single uid argument into both
 * id and uid. writeToParcel and the protected Parcel constructor mirror each other field by field,
 * and CREATOR calls that constructor, so Android can rebuild an instance from a Parcel, nested
 * uInfo and tInfo included. Changing a field's type, adding a field to the parcel or reordering
 * the writes needs the same change on the reading side.
 */
package com.cyrolia.show.ui.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A live room or playback as the lists show it. The room screens get it in their arguments as a
 * Parcelable; sub_users is left out of the parcel, since only the lists read it.
 */
public class HotAnchorSummary implements Parcelable {
    /**
     * id and uid are separate fields. Both short constructors set them equal, but setId changes
     * only id and uid has no setter, so the two can differ afterwards.
     */
    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String ali_avatar;
    private String snap;
    private String currentRoomNum;
    private String title;
    private String city;
    private String location;
    private String displayPosition;
    private String familyname;
    private String broadcasting;
    private String status;
    private String live_type;
    private String is_live;
    /**
     * is_msg_live is an int while is_live is a String, so they use different Parcel calls and
     * default differently: 0 versus null.
     */
    private int is_msg_live;
    private String is_guanzhu;
    private String is_president;
    private String fans_admin_status;
    private String fans_status;
    private String watchsum;
    /**
     * onlineCount and miss_sum are ints while watchsum is a String; when missing, the first two
     * read as 0 and the third as null.
     */
    private int onlineCount;
    private int miss_sum;
    private String pid;
    private String url;
    private String targetUrl;
    private String endtime;
    /**
     * sub_users is never written to the parcel, so an instance rebuilt from a Parcel always has it
     * null.
     */
    private List<AnchorSummary> sub_users;
    /**
     * uInfo and tInfo hold further instances of this class, so one entry can nest others; each is
     * parceled recursively and may be null.
     */
    private HotAnchorSummary uInfo;
    private HotAnchorSummary tInfo;

    /**
     * Leaves every String, the list and the nested entries null, and every int 0.
     */
    public HotAnchorSummary() {
    }

    /**
     * Example: new HotAnchorSummary("42", "1001") gives id "42", uid "42" and currentRoomNum
     * "1001", with everything else unset.
     */
    public HotAnchorSummary(String uid, String currentRoomNum) {
        this.id = uid;
        this.uid = uid;
        this.currentRoomNum = currentRoomNum;
    }

    /**
     * Copies the uid into id and uid as the two-argument form does, and also sets nickname, avatar
     * and snap; every other field keeps its default.
     */
    public HotAnchorSummary(String uid, String nickname, String currentRoomNum, String avatar, String snap) {
        this.id = uid;
        this.uid = uid;
        this.nickname = nickname;
        this.currentRoomNum = currentRoomNum;
        this.avatar = avatar;
        this.snap = snap;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getSnap() {
        return snap;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public String getDisplayPosition() {
        return displayPosition;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getBroadcasting() {
        return broadcasting;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLive_type() {
        return live_type;
    }

    public String getIs_live() {
        return is_live;
    }

    public int getIs_msg_live() {
        return is_msg_live;
    }

    public String getIs_guanzhu() {
        return is_guanzhu;
    }

    public String getIs_president() {
        return is_president;
    }

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public void setFans_admin_status(String fans_admin_status) {
        this.fans_admin_status = fans_admin_status;
    }

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public void setWatchsum(String watchsum) {
        this.watchsum = watchsum;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getMiss_sum() {
        return miss_sum;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<AnchorSummary> getSub_users() {
        return sub_users;
    }

    public HotAnchorSummary getuInfo() {
        return uInfo;
    }

    public HotAnchorSummary gettInfo() {
        return tInfo;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case this bitmask
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.ali_avatar);
        dest.writeString(this.snap);
        dest.writeString(this.currentRoomNum);
        dest.writeString(this.title);
        dest.writeString(this.city);
        dest.writeString(this.location);
        dest.writeString(this.displayPosition);
        dest.writeString(this.familyname);
        dest.writeString(this.broadcasting);
        dest.writeString(this.status);
        dest.writeString(this.live_type);
        dest.writeString(this.is_live);
        // Ints sit between Strings here, at the same positions where the reader calls readInt.
        dest.writeInt(this.is_msg_live);
        dest.writeString(this.is_guanzhu);
        dest.writeString(this.is_president);
        dest.writeString(this.fans_admin_status);
        dest.writeString(this.fans_status);
        dest.writeString(this.watchsum);
        dest.writeInt(this.onlineCount);
        dest.writeInt(this.miss_sum);
        dest.writeString(this.pid);
        dest.writeString(this.url);
        dest.writeString(this.targetUrl);
        dest.writeString(this.endtime);
        // writeParcelable records the nested object's class name before its contents and writes a
        // null marker when the field is null, so an absent nested entry survives the round trip.
        dest.writeParcelable(this.uInfo, flags);
        dest.writeParcelable(this.tInfo, flags);
    }

    /**
     * Reads the fields back in write order; sub_users is not read and stays null.
     */
    protected HotAnchorSummary(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.ali_avatar = in.readString();
        this.snap = in.readString();
        this.currentRoomNum = in.readString();
        this.title = in.readString();
        this.city = in.readString();
        this.location = in.readString();
        this.displayPosition = in.readString();
        this.familyname = in.readString();
        this.broadcasting = in.readString();
        this.status = in.readString();
        this.live_type = in.readString();
        this.is_live = in.readString();
        this.is_msg_live = in.readInt();
        this.is_guanzhu = in.readString();
        this.is_president = in.readString();
        this.fans_admin_status = in.readString();
        this.fans_status = in.readString();
        this.watchsum = in.readString();
        this.onlineCount = in.readInt();
        this.miss_sum = in.readInt();
        this.pid = in.readString();
        this.url = in.readString();
        this.targetUrl = in.readString();
        this.endtime = in.readString();
        // The class loader lets readParcelable resolve the recorded class name to this class; a
        // null marker yields null.
        this.uInfo = in.readParcelable(HotAnchorSummary.class.getClassLoader());
        this.tInfo = in.readParcelable(HotAnchorSummary.class.getClassLoader());
    }

    /**
     * Android's parceling looks up this static CREATOR field by name to rebuild instances and to
     * allocate typed arrays; newArray only creates empty slots.
     */
    public static final Parcelable.Creator<HotAnchorSummary> CREATOR = new Parcelable.Creator<HotAnchorSummary>() {
        @Override
        public HotAnchorSummary createFromParcel(Parcel source) {
            return new HotAnchorSummary(source);
        }

        @Override
        public HotAnchorSummary[] newArray(int size) {
            return new HotAnchorSummary[size];
        }
    };
}
