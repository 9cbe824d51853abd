/*
 * Holds a colour, an image and a list of nested DataBean entries, and passes the whole structure
 * through an Android Parcel. DataBean writes its own is_same and name.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HobbyListBean implements Parcelable {
    private String colour;
    private List<DataBean> data;
    private String image;

    protected HobbyListBean(Parcel in) {
        colour = in.readString();
        // The list is rebuilt through DataBean.CREATOR, so DataBean must keep its own parcel order
        // matched. This read sits between the two strings because writeToParcel also writes the
        // list between them.
        data = in.createTypedArrayList(DataBean.CREATOR);
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colour);
        dest.writeTypedList(data);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild instances, which is
     * how the protected Parcel constructor is reached from outside the package.
     */
    public static final Creator<HobbyListBean> CREATOR = new Creator<HobbyListBean>() {
        @Override
        public HobbyListBean createFromParcel(Parcel in) {
            return new HobbyListBean(in);
        }

        @Override
        public HobbyListBean[] newArray(int size) {
            return new HobbyListBean[size];
        }
    };

    public String getColour() {
        return colour;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getImage() {
        return image;
    }

    public static class DataBean implements Parcelable {
        private int is_same;
        private String name;

        /**
         * is_same is read before name, matching the write order below, so both sides must change
         * together.
         */
        protected DataBean(Parcel in) {
            is_same = in.readInt();
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(is_same);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getIs_same() {
            return is_same;
        }

        public String getName() {
            return name;
        }
    }
}
