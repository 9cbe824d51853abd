/*
 * Holds one user's profile, counters and related lists, and carries them between Android
 * components as a Parcelable. The protected Parcel constructor and writeToParcel work as a pair:
 * ten strings are written first, then four typed lists, and they are read back in that same order.
 * CREATOR calls the constructor whenever the platform rebuilds an instance. Three strings and the
 * approval list are outside that pair, so they hold a value only in the instance where a setter
 * filled them. The getters and setters store and return the references as given, with no checks.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserInforBean implements Parcelable {
    private String id;
    /**
     * fans_status is neither written nor read by the Parcel pair, so an instance rebuilt through
     * CREATOR has it null.
     */
    private String fans_status;
    private String intro;
    private String nickname;
    private String vip;
    private String avatartime;
    private String spendcoin;
    private String emceelevel;
    private String is_vip;
    private String total_contribution;
    private String anchorBalance;
    /**
     * fans_admin_status also sits outside the Parcel pair and comes back null after a round trip.
     */
    private String fans_admin_status;

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public void setFans_admin_status(String fans_admin_status) {
        this.fans_admin_status = fans_admin_status;
    }

    public String getFans_number() {
        return fans_number;
    }

    public void setFans_number(String fans_number) {
        this.fans_number = fans_number;
    }

    /**
     * fans_number is declared here among the accessors and, like the other fans fields, is not
     * parceled.
     */
    private String fans_number;

    public List<FavorableBean> getFavorable() {
        return favorable;
    }

    public void setFavorable(List<FavorableBean> favorable) {
        this.favorable = favorable;
    }

    public List<FavorableBean> getUsermy() {
        return usermy;
    }

    public void setUsermy(List<FavorableBean> usermy) {
        this.usermy = usermy;
    }

    /**
     * favorable and usermy have the same element type and both use FavorableBean.CREATOR. The only
     * thing that keeps them apart in the stream is their position: favorable is written first,
     * hobbyList second and usermy third.
     */
    private List<FavorableBean> favorable;
    private List<FavorableBean> usermy;

    public List<HobbyListBean> getHobbyList() {
        return hobbyList;
    }

    public void setHobbyList(List<HobbyListBean> hobbyList) {
        this.hobbyList = hobbyList;
    }

    private List<HobbyListBean> hobbyList;
    /**
     * Each contribute element is the nested Contribute type, which parcels its own two strings.
     */
    private List<Contribute> contribute;

    /**
     * The accessor pair is named for a list but reads and writes the field approveInfo.
     */
    public List<ApproveInfoBean> getApproveInfoList() {
        return approveInfo;
    }

    public void setApproveInfoList(List<ApproveInfoBean> approveInfoList) {
        this.approveInfo = approveInfoList;
    }

    /**
     * approveInfo is not parceled, even though ApproveInfoBean has its own CREATOR, so any
     * instance built by CREATOR holds null here.
     */
    private List<ApproveInfoBean> approveInfo;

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

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getAvatartime() {
        return avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public String getSpendcoin() {
        return spendcoin;
    }

    public void setSpendcoin(String spendcoin) {
        this.spendcoin = spendcoin;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getTotal_contribution() {
        return total_contribution;
    }

    public void setTotal_contribution(String total_contribution) {
        this.total_contribution = total_contribution;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public List<Contribute> getContribute() {
        return contribute;
    }

    public void setContribute(List<Contribute> contribute) {
        this.contribute = contribute;
    }

    /**
     * The reads must mirror writeToParcel one for one, because a Parcel has no field tags. If two
     * reads are swapped, the intro text lands in nickname, for example. If a list is read where a
     * string was written, every later value shifts.
     */
    protected UserInforBean(Parcel in) {
        id = in.readString();
        intro = in.readString();
        nickname = in.readString();
        vip = in.readString();
        avatartime = in.readString();
        spendcoin = in.readString();
        emceelevel = in.readString();
        is_vip = in.readString();
        total_contribution = in.readString();
        anchorBalance = in.readString();
        // createTypedArrayList builds each element with the given CREATOR and returns null when
        // the writer stored a null list.
        favorable = in.createTypedArrayList(FavorableBean.CREATOR);
        hobbyList = in.createTypedArrayList(HobbyListBean.CREATOR);
        usermy = in.createTypedArrayList(FavorableBean.CREATOR);
        contribute = in.createTypedArrayList(Contribute.CREATOR);
    }

    /**
     * A null list goes in as a -1 length marker, which the reading constructor turns back into
     * null. A new field must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(intro);
        dest.writeString(nickname);
        dest.writeString(vip);
        dest.writeString(avatartime);
        dest.writeString(spendcoin);
        dest.writeString(emceelevel);
        dest.writeString(is_vip);
        dest.writeString(total_contribution);
        dest.writeString(anchorBalance);
        dest.writeTypedList(favorable);
        dest.writeTypedList(hobbyList);
        dest.writeTypedList(usermy);
        dest.writeTypedList(contribute);
    }

    /**
     * Returning 0 declares that the parceled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The platform finds this object by its exact name CREATOR, so it must stay public static
     * final. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<UserInforBean> CREATOR = new Creator<UserInforBean>() {
        @Override
        public UserInforBean createFromParcel(Parcel in) {
            return new UserInforBean(in);
        }

        @Override
        public UserInforBean[] newArray(int size) {
            return new UserInforBean[size];
        }
    };

    /**
     * Holds one approval entry as two strings, parceled in the order authtype then authname.
     */
    public static class ApproveInfoBean implements Parcelable {
        private String authtype;
        private String authname;

        /**
         * This read order must match the write order in writeToParcel below.
         */
        protected ApproveInfoBean(Parcel in) {
            authtype = in.readString();
            authname = in.readString();
        }

        public static final Creator<ApproveInfoBean> CREATOR = new Creator<ApproveInfoBean>() {
            @Override
            public ApproveInfoBean createFromParcel(Parcel in) {
                return new ApproveInfoBean(in);
            }

            @Override
            public ApproveInfoBean[] newArray(int size) {
                return new ApproveInfoBean[size];
            }
        };

        public String getAuthtype() {
            return authtype;
        }

        public void setAuthtype(String authtype) {
            this.authtype = authtype;
        }

        public String getAuthname() {
            return authname;
        }

        public void setAuthname(String authname) {
            this.authname = authname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authtype);
            dest.writeString(authname);
        }
    }

    /**
     * Holds one contributor entry, parceled in the order ali_contribute_avatar then
     * contribute_vip.
     */
    public static class Contribute implements Parcelable {
        private String ali_contribute_avatar;
        private String contribute_vip;

        /**
         * The reads follow the same order as writeToParcel below, so the two methods must change
         * together.
         */
        protected Contribute(Parcel in) {
            ali_contribute_avatar = in.readString();
            contribute_vip = in.readString();
        }

        public static final Creator<Contribute> CREATOR = new Creator<Contribute>() {
            @Override
            public Contribute createFromParcel(Parcel in) {
                return new Contribute(in);
            }

            @Override
            public Contribute[] newArray(int size) {
                return new Contribute[size];
            }
        };

        public String getAli_contribute_avatar() {
            return ali_contribute_avatar;
        }

        public void setAli_contribute_avatar(String ali_contribute_avatar) {
            this.ali_contribute_avatar = ali_contribute_avatar;
        }

        public String getContribute_vip() {
            return contribute_vip;
        }

        public void setContribute_vip(String contribute_vip) {
            this.contribute_vip = contribute_vip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ali_contribute_avatar);
            dest.writeString(contribute_vip);
        }
    }
}
