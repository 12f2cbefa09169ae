/*
 * An effect list item that Android passes between components as a Parcelable. writeToParcel writes
 * UId, id, name, url and selected, and the Parcel constructor reads them back in that same order
 * through CREATOR. usedTime and favorite are not written, so a copy rebuilt from a Parcel has both
 * at 0.
 */
package com.lorreto.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialEffectLiveListBean implements Parcelable {

    private int UId;
    private int id;
    private String name;
    private String url;//特效url
    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter.
     */
    boolean selected;
    private int usedTime;
    private int favorite;

    public SpecialEffectLiveListBean() {
    }

    public SpecialEffectLiveListBean(String name) {
        this.name = name;
    }

    public SpecialEffectLiveListBean(String name, int id) {
        this.id = id;
        this.name = name;
    }


    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads would put values in
     * the wrong fields.
     */
    protected SpecialEffectLiveListBean(Parcel in) {
        UId = in.readInt();
        id = in.readInt();
        name = in.readString();
        url = in.readString();
        // The boolean travels as a byte: writeToParcel sends 1 or 0, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUId() {
        return UId;
    }

    /**
     * Turns a null url into "", so callers get a non-null string, while toString still prints the
     * raw field as "null".
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUId(int UId) {
        this.UId = UId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    @Override
    public String toString() {
        return "SpecialEffectLiveListBean{" +
                "UId=" + UId +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", selected=" + selected +
                ", usedTime=" + usedTime +
                ", favorite=" + favorite +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UId);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * The static CREATOR field is what Android's Parcelable mechanism uses to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * typed array.
     */
    public static final Creator<SpecialEffectLiveListBean> CREATOR = new Creator<SpecialEffectLiveListBean>() {
        @Override
        public SpecialEffectLiveListBean createFromParcel(Parcel in) {
            return new SpecialEffectLiveListBean(in);
        }

        @Override
        public SpecialEffectLiveListBean[] newArray(int size) {
            return new SpecialEffectLiveListBean[size];
        }
    };
}
