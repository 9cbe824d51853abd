/*
 * Unlike the other room message classes here, which have at most two setters, every field has one.
 * An instance can therefore be built field by field in code as well as filled by Gson. All fields
 * are Strings and start null.
 */
package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A user's public chat line in a room ("SendPubMsg"). The field names are the message's JSON keys.
 */
public class UserPublicMsg implements RoomPublicMsg {
    /**
     * type is settable like the rest, and nothing in this class checks or restricts its value.
     */
    private String type;
    private String from_user_id;
    private String fromClientName;
    /**
     * content holds the chat text as sent; the class applies no length limit or escaping.
     */
    private String content;
    private String ali_avatar;
    private String is_vip;
    /**
     * level and fans_level are text, so "10" sorts before "9" as a string; compare them as numbers
     * only after parsing.
     */
    private String level;
    private String fans_level;
    private String fans_exists;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getFromClientName() {
        return fromClientName;
    }

    public void setFromClientName(String fromClientName) {
        this.fromClientName = fromClientName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public void setFans_exists(String fans_exists) {
        this.fans_exists = fans_exists;
    }
}
