/*
 * Holds sixteen read-only String fields for one entry. There are no setters, so every field is
 * null unless something outside these methods assigns it.
 */
package com.cyrolia.show.ui.data.bean;

public class ServerDetailInfo {
    private String tapeUrl;
    private String persistentId;
    /**
     * typeid and type_id are two separate fields with separate getters, and this class does not
     * keep them in sync.
     */
    private String typeid;
    private String f_title;
    private String f_cover;
    private String f_price;
    private String f_timelong;
    private String f_introduce;
    private String f_position;
    private String type_id;
    private String coin;
    /**
     * server_type is a String here, while ServerInfo and TypeListEntity hold a field of the same
     * name as an int.
     */
    private String server_type;
    private String ali_avatar;
    private String f_uid;
    /**
     * nickName uses camel case, unlike nickname in the sibling beans, so its getter is
     * getNickName.
     */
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

    public String getF_title() {
        return f_title;
    }

    public String getF_cover() {
        return f_cover;
    }

    public String getF_price() {
        return f_price;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public String getF_introduce() {
        return f_introduce;
    }

    public String getF_position() {
        return f_position;
    }

    public String getType_id() {
        return type_id;
    }

    public String getCoin() {
        return coin;
    }

    public String getServer_type() {
        return server_type;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public String getPersistentId() {
        return persistentId;
    }
}
