/*
 * Holds one audio track for playback: its identifiers, local and online locations, metadata, cover
 * image URLs, duration, play position and content length. Items can be cloned and sent through an
 * Android Parcel. The Parcel constructor, readFromParcel and writeToParcel share one fixed field
 * order. contentLength is added last only when the global SDK level in HwAudioConfigContants is at
 * or above PLAY_ITEM_CHANGE_LEVEL. Writer and reader must see the same level, or every later read
 * from the same parcel is shifted.
 */
package com.huawei.hms.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.api.config.HwAudioConfigContants;

public class HwAudioPlayItem implements Cloneable, Parcelable {
    private String audioType;
    private String audioTitle;
    private String audioId;
    private String filePath;
    private String onlinePath;
    /**
     * A single int read by both isOnline() and getIsOnline() and written by both setOnline and
     * setIsOnline, so the two pairs are interchangeable.
     */
    private int isOnline;
    private String contentType;
    private long duration;
    private String singer;
    private String smallImageURL;
    private String midImageURL;
    private String bigImageURL;
    private long playPosition;
    /**
     * Crosses a parcel only at SDK level 7 or above; below that, a newly built item keeps the
     * default 0.
     */
    private long contentLength;

    public HwAudioPlayItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a read here
     * without the matching write misaligns every later field.
     */
    public HwAudioPlayItem(Parcel in) {
        this.audioType = in.readString();
        this.audioTitle = in.readString();
        this.audioId = in.readString();
        this.filePath = in.readString();
        this.onlinePath = in.readString();
        this.isOnline = in.readInt();
        this.contentType = in.readString();
        this.duration = in.readLong();
        this.singer = in.readString();
        this.smallImageURL = in.readString();
        this.midImageURL = in.readString();
        this.bigImageURL = in.readString();
        this.playPosition = in.readLong();
        // At level 6 this long is neither read nor written; at level 7 it is both read and
        // written, giving 13 values before it and 14 in all.
        if (HwAudioConfigContants.getSdkLevel() >= HwAudioConfigContants.PLAY_ITEM_CHANGE_LEVEL) {
            this.contentLength = in.readLong();
        }
    }

    /**
     * Field-by-field copy from Object.clone; every field is a String or a primitive, so changing
     * the copy through its setters leaves the original unchanged.
     */
    public HwAudioPlayItem clone() throws CloneNotSupportedException {
        return (HwAudioPlayItem)super.clone();
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public void setOnline(int online) {
        this.isOnline = online;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * The int overload widens to long, so a duration such as 180000 is stored as 180000L, the same
     * as with the long overload below.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAudioType() {
        return this.audioType;
    }

    public String getAudioTitle() {
        return this.audioTitle;
    }

    public String getAudioId() {
        return this.audioId;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getOnlinePath() {
        return this.onlinePath;
    }

    public int isOnline() {
        return this.isOnline;
    }

    public String getContentType() {
        return this.contentType;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getIsOnline() {
        return this.isOnline;
    }

    public String getSinger() {
        return this.singer;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSmallImageURL() {
        return this.smallImageURL;
    }

    public void setSmallImageURL(String smallImageURL) {
        this.smallImageURL = smallImageURL;
    }

    public String getMidImageURL() {
        return this.midImageURL;
    }

    public String getBigImageURL() {
        return this.bigImageURL;
    }

    public void setMidImageURL(String midImageURL) {
        this.midImageURL = midImageURL;
    }

    public void setBigImageURL(String bigImageURL) {
        this.bigImageURL = bigImageURL;
    }

    public long getPlayPosition() {
        return this.playPosition;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Returns 0 because the item writes only strings and numbers, no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format that both readers depend on.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audioType);
        dest.writeString(this.audioTitle);
        dest.writeString(this.audioId);
        dest.writeString(this.filePath);
        dest.writeString(this.onlinePath);
        dest.writeInt(this.isOnline);
        dest.writeString(this.contentType);
        dest.writeLong(this.duration);
        dest.writeString(this.singer);
        dest.writeString(this.smallImageURL);
        dest.writeString(this.midImageURL);
        dest.writeString(this.bigImageURL);
        dest.writeLong(this.playPosition);
        // Same level check as the readers, so a written contentLength is read back whenever both
        // sides use the same level.
        if (HwAudioConfigContants.getSdkLevel() >= HwAudioConfigContants.PLAY_ITEM_CHANGE_LEVEL) {
            dest.writeLong(this.contentLength);
        }
    }

    /**
     * Fills an existing instance in place; when the level is below 7, contentLength keeps whatever
     * value this instance already had instead of being reset.
     */
    public void readFromParcel(Parcel in) {
        this.audioType = in.readString();
        this.audioTitle = in.readString();
        this.audioId = in.readString();
        this.filePath = in.readString();
        this.onlinePath = in.readString();
        this.isOnline = in.readInt();
        this.contentType = in.readString();
        this.duration = in.readLong();
        this.singer = in.readString();
        this.smallImageURL = in.readString();
        this.midImageURL = in.readString();
        this.bigImageURL = in.readString();
        this.playPosition = in.readLong();
        if (HwAudioConfigContants.getSdkLevel() >= HwAudioConfigContants.PLAY_ITEM_CHANGE_LEVEL) {
            this.contentLength = in.readLong();
        }
    }

    /**
     * Used by the Parcel framework to rebuild items, and arrays of them, from parcels.
     */
    public static final Parcelable.Creator<HwAudioPlayItem> CREATOR = new Parcelable.Creator<HwAudioPlayItem>() {

        public HwAudioPlayItem createFromParcel(Parcel in) {
            return new HwAudioPlayItem(in);
        }

        public HwAudioPlayItem[] newArray(int size) {
            return new HwAudioPlayItem[size];
        }
    };

}
