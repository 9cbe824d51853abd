/*
 * Holds a colour, an int is_same and a name, and moves them between components as an Android
 * Parcel. Serializable is also declared for Java serialization.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FavorableBean implements Parcelable, Serializable {
    private String colour;
    private int is_same;
    private String name;

    /**
     * Reads the three values in the same order that writeToParcel writes them. Reordering either
     * side alone would shift every later read onto the wrong field.
     */
    protected FavorableBean(Parcel in) {
        colour = in.readString();
        is_same = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colour);
        dest.writeInt(is_same);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FavorableBean> CREATOR = new Creator<FavorableBean>() {
        @Override
        public FavorableBean createFromParcel(Parcel in) {
            return new FavorableBean(in);
        }

        @Override
        public FavorableBean[] newArray(int size) {
            return new FavorableBean[size];
        }
    };

    public String getColour() {
        return colour;
    }

    public int getIs_same() {
        return is_same;
    }

    public String getName() {
        return name;
    }
}
