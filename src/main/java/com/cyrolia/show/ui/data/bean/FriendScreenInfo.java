package com.cyrolia.show.ui.data.bean;

import java.io.Serializable;

/**
 * The friend filter: kept on the device by ObjectSaveUtil and sent to the backend as JSON. Besides
 * the owner, it holds the comma-separated role, age, height, weight and sex choices.
 */
public class FriendScreenInfo implements Serializable {
    private String userId;
    private String role;
    private String age;
    private String height;
    private String weights;
    private String sex;

    public FriendScreenInfo(String userId, String role, String age, String height, String weights, String sex) {
        this.userId = userId;
        this.role = role;
        this.age = age;
        this.height = height;
        this.weights = weights;
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getRole() {
        return role;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeights() {
        return weights;
    }

    public String getSex() {
        return sex;
    }
}
