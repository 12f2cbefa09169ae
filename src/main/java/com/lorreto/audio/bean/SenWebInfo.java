/*
 * Carries the settings for opening a web page: a page type, an optional url and title, and three
 * display flags. It implements Parcelable, so it can be written to an Android Parcel and rebuilt
 * from one. When url or title is left null, the getters ask WebShareHelper for a value keyed by
 * the type, so a bean built from a type alone still yields both.
 */
package com.lorreto.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorreto.audio.WebShareHelper;

public class SenWebInfo implements Parcelable {
    /**
     * Stays Default unless a type-taking constructor sets it, so for beans built from a url,
     * Default is the key getTitle falls back on when title is null.
     */
    private SenWebType type = SenWebType.Default;
    private String url;
    private String title;
    private boolean darkMode = false;
    private boolean showBar = false;
    /**
     * Starts true, so constructors that do not take this flag leave it true; isBarThemeBg still
     * reports false whenever darkMode is false.
     */
    private boolean barThemeBg = true;

    public SenWebInfo(SenWebType type, String url, String title, boolean dark, boolean showBar) {
        this.type = type;
        this.url = url;
        this.title = title;
        darkMode = dark;
        this.showBar = showBar;
    }

    public SenWebInfo(SenWebType type, boolean dark, boolean showBar) {
        this.type = type;
        darkMode = dark;
        this.showBar = showBar;
    }

    public SenWebInfo(SenWebType type, boolean dark, boolean showBar, boolean barThemeBg) {
        this.type = type;
        darkMode = dark;
        this.showBar = showBar;
        this.barThemeBg = barThemeBg;
    }

    /**
     * Forces showBar to false and leaves title null. For example, new SenWebInfo("x", false, true)
     * returns "x" from getUrl and asks WebShareHelper for the Default title.
     */
    public SenWebInfo(String url, boolean dark, boolean barThemeBg) {
        this.url = url;
        darkMode = dark;
        showBar = false;
        this.barThemeBg = barThemeBg;
    }


    public SenWebInfo(String url, String title, boolean dark, boolean showBar) {
        this.title = title;
        this.url = url;
        darkMode = dark;
        this.showBar = showBar;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: url, darkMode, title, showBar,
     * type, barThemeBg. Changing one side without the other shifts every later read.
     */
    protected SenWebInfo(Parcel in) {
        url = in.readString();
        darkMode = in.readByte() != 0;
        title = in.readString();
        showBar = in.readByte() != 0;
        type = (SenWebType) in.readSerializable();
        barThemeBg = in.readByte() != 0;
    }


    public static final Creator<SenWebInfo> CREATOR = new Creator<SenWebInfo>() {
        @Override
        public SenWebInfo createFromParcel(Parcel in) {
            return new SenWebInfo(in);
        }

        @Override
        public SenWebInfo[] newArray(int size) {
            return new SenWebInfo[size];
        }
    };

    public String getTitle() {
        if (title == null) {
            return WebShareHelper.getWebTitle(type);
        }
        return title;
    }

    public SenWebType getType() {
        return type;
    }

    public String getUrl() {
        if (url == null) {
            return WebShareHelper.getWebUrl(type);
        }
        return url;
    }

    /**
     * With darkMode false and barThemeBg true, this returns false; the stored barThemeBg is
     * returned only when darkMode is true.
     */
    public boolean isBarThemeBg() {
        if (!darkMode) {
            return false;
        }
        return barThemeBg;

    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public boolean isShowBar() {
        return showBar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (darkMode ? 1 : 0));
        dest.writeString(title);
        dest.writeByte((byte) (showBar ? 1 : 0));
        // The enum is written as a Serializable and cast back to SenWebType by the Parcel
        // constructor.
        dest.writeSerializable(type);
        dest.writeByte((byte) (barThemeBg ? 1 : 0));
    }

    public enum SenWebType {
        Invite_Friends,
        Points_Mall,
        Exchange_Record,
        Supporting_Device,
        Security_Settings,
        Features,
        Default
    }
}
