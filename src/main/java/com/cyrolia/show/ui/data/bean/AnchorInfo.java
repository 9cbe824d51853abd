/*
 * Profile of an anchor as another user sees it: identity, looks, level, fan and follow counts,
 * live state and hobbies. Each field has one getter and no setter, so values only come from
 * whatever fills the fields from outside. An absent string or list reads as null and an absent int
 * as 0.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;
import java.util.List;

public class AnchorInfo {
    private int age;
    private String ali_avatar;
    private String city;
    private String currentRoomNum;
    private String earnbean;
    private String emotion;
    private String familyname;
    private String fans_admin_status;
    private String fans_level;
    private String fans_status;
    /**
     * Counts such as followees_cnt and followers_cnt are kept as text, so the caller must turn
     * them into numbers and handle null or non-numeric values.
     */
    private String followees_cnt;
    private String followers_cnt;
    private String height;
    /**
     * Hobbies as FavorableBean items; the field is null, not an empty list, when nothing filled
     * it, so a caller that iterates it must check first.
     */
    private List<FavorableBean> hobbyList;
    private String id;
    private String is_Aman;
    /**
     * One of only three int fields here, with age and spendcoin. Unlike the text flags such as
     * is_live and is_vip, it is a number, so a missing value reads as 0, not null.
     */
    private int is_attention;
    private String is_live;
    private String is_vip;
    private String level;
    private String nickname;
    private String role;
    private int spendcoin;
    private String weights;

    public int getAge() {
        return age;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public String getEarnbean() {
        return earnbean;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public String getFans_level() {
        return fans_level;
    }

    public String getFans_status() {
        return fans_status;
    }

    public String getFollowees_cnt() {
        return followees_cnt;
    }

    public String getFollowers_cnt() {
        return followers_cnt;
    }

    public String getHeight() {
        return height;
    }

    public List<FavorableBean> getHobbyList() {
        return hobbyList;
    }

    public String getId() {
        return id;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public int getSpendcoin() {
        return spendcoin;
    }

    public String getWeights() {
        return weights;
    }

}
