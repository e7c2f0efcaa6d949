/*
 * Holds one page of post labels from the server, each label a ListBean that can be packed into a
 * Parcel.
 */
package com.cn.melvono.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Page of post topic labels (post_labellist).
 */
public class DymoBean {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    /** One label; Parcelable because it is handed back to the publish screen in an Intent. */
    public static class ListBean implements Parcelable {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }

        /**
         * No file descriptors are written, so no content flags.
         */
        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id then name; createFromParcel reads them back in that same order, so a new
            // field must be added at the same place in both.
            dest.writeString(id);
            dest.writeString(name);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                ListBean bean = new ListBean();
                bean.id = in.readString();
                bean.name = in.readString();
                return bean;
            }

            @Override
            public ListBean[] newArray(int size) { return new ListBean[size]; }
        };
    }
}
