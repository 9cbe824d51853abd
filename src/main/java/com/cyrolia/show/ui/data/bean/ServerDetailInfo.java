package com.cyrolia.show.ui.data.bean;

public class ServerDetailInfo {
    private String ali_avatar;
    private String f_uid;
    private String nickName;
    private String share_img;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getF_uid() {
        return f_uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShare_img() {
        return share_img;
    }
}
