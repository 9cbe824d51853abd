package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.data.bean.me.UserInfo;

import java.util.List;

/**
 * A guild being founded, as its invitation shows it: its name, its invitation code and the users
 * who have joined through the code so far.
 */
public class GuildInfoBean {
    private String familyname;
    private String invitation_code;
    private List<UserInfo> members;

    public String getFamilyname() {
        return familyname;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public List<UserInfo> getMembers() {
        return members;
    }
}
