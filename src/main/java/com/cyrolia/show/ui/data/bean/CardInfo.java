/*
 * Bundles values gathered together in one object: a token, several text fields, an id and a name
 * id, a position, a video path, a list of photos, a persistentId and wav_url, and a toMainActivity
 * flag. Every value is set once by the constructor and only read afterwards, as there are no
 * setters.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class CardInfo {
    private String mlication;
    private String persistentId;
    private String wav_url;
    private String mContext;
    private String mID;
    private String mNameID;
    private List<String> mPhotoList;
    private String mPosition;
    private String mToken;
    private String mVideoPath;
    /**
     * A plain boolean, so unlike the other fields it cannot be null; it is fixed by the last
     * constructor argument.
     */
    private boolean toMainActivity;

    /**
     * Eleven arguments, nine of them strings, so their order matters: swapping two String
     * arguments still compiles and stores each value in the other's field. mPhotoList is kept as
     * the same reference that was passed in, so later changes to that list show up here.
     */
    public CardInfo(String mToken, String mContext, String mID, String mlication, String mNameID, String mPosition,
                    String mVideoPath, List<String> mPhotoList, String persistentId, String wav_url, boolean toMainActivity) {
        this.mToken = mToken;
        this.mContext = mContext;
        this.mID = mID;
        this.mlication = mlication;
        this.mNameID = mNameID;
        this.mPosition = mPosition;
        this.mVideoPath = mVideoPath;
        this.mPhotoList = mPhotoList;
        this.persistentId = persistentId;
        this.wav_url = wav_url;
        this.toMainActivity = toMainActivity;
    }

    public String getMlication() {
        return mlication;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public String getWav_url() {
        return wav_url;
    }

    public String getmContext() {
        return mContext;
    }

    public String getmID() {
        return mID;
    }

    public String getmNameID() {
        return mNameID;
    }

    public List<String> getmPhotoList() {
        return mPhotoList;
    }

    public String getmPosition() {
        return mPosition;
    }

    public String getmToken() {
        return mToken;
    }

    public String getmVideoPath() {
        return mVideoPath;
    }

    public boolean isToMainActivity() {
        return toMainActivity;
    }
}
