/*
 * Wraps one SFShiftDetailData together with a list of tags, each tag an id and a name. The outer
 * class supports only Java serialization, while TagListBean also implements Android's Parcelable
 * so single tags can be passed through a Parcel.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SFShiftDetailDatas implements Serializable{

    public SFShiftDetailData detail;
    /**
     * tagList is declared as ArrayList, a serializable implementation, so its type never blocks
     * serialization of this object. It is still null until set.
     */
    public ArrayList<TagListBean> tagList;

    public SFShiftDetailData getDetail() {
        return detail;
    }

    public void setDetail(SFShiftDetailData detail) {
        this.detail = detail;
    }

    public ArrayList<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public static class TagListBean implements Parcelable, Serializable {

        public int tagId;
        public String tagName;

        /**
         * This explicit no-arg constructor is required because declaring the Parcel constructor
         * removes the implicit default one.
         */
        public TagListBean() {
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(tagId);
            parcel.writeString(tagName);
        }
        public TagListBean(Parcel parcel) {
            tagId = parcel.readInt();
            tagName = parcel.readString();
        }

        /**
         * Android finds this through a public static final field named CREATOR. Renaming it or
         * making it non-public breaks unparcelling. newArray returns an array whose elements are
         * all null.
         */
        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel in) {
                return new TagListBean(in);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };
    }


}
