/*
 * Holds two tag lists as a Serializable bean, each list typed with its own nested bean, with
 * getters and setters that read and write the public fields directly. Both lists start as null,
 * and the getters return the stored list itself, so callers share any changes made through it.
 * SourceTagListBean is also Parcelable and writes and reads id, then content, in that order.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TagsData implements Serializable {

    /**
     * The declared type is List, which is not itself Serializable. Serialization succeeds only
     * when the runtime list, such as an ArrayList, and all of its elements are.
     */
    public List<CustomTagListBean> customTagList;
    public List<SourceTagListBean> sourceTagList;

    public List<CustomTagListBean> getCustomTagList() {
        return customTagList;
    }

    public List<SourceTagListBean> getSourceTagList() {
        return sourceTagList;
    }

    public void setCustomTagList(List<CustomTagListBean> customTagList) {
        this.customTagList = customTagList;
    }

    public void setSourceTagList(List<SourceTagListBean> sourceTagList) {
        this.sourceTagList = sourceTagList;
    }

    /**
     * Serializable only, not Parcelable, so it cannot be put into a Parcel the way
     * SourceTagListBean can.
     */
    public static class CustomTagListBean implements Serializable {

        public int customId;
        public int tagId;
        public int tagType;

        public int getCustomId() {
            return customId;
        }

        public int getTagId() {
            return tagId;
        }

        public int getTagType() {
            return tagType;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }
    }

    public static class SourceTagListBean implements Parcelable, Serializable {

        public int id;
        public String content;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this explicit empty one keeps new SourceTagListBean() available.
         */
        public SourceTagListBean() {}

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor: an int, then a String. For id 7
            // and content "a", the parcel holds 7 and then "a", and the constructor reads them
            // back in that order. A new field must be added at the same position in both places.
            dest.writeInt(this.id);
            dest.writeString(this.content);
        }

        public SourceTagListBean(Parcel in) {
            this.id = in.readInt();
            this.content = in.readString();
        }

        /**
         * Android rebuilds Parcelable objects through a public static final field named CREATOR.
         * newArray returns an array of the requested size filled with nulls.
         */
        public static final Parcelable.Creator<SourceTagListBean> CREATOR = new Parcelable.Creator<SourceTagListBean>() {
            @Override
            public SourceTagListBean createFromParcel(Parcel source) {
                return new SourceTagListBean(source);
            }

            @Override
            public SourceTagListBean[] newArray(int size) {
                return new SourceTagListBean[size];
            }
        };
    }
}
