/*
 * Holds player settings: cache size, whether audio focus is handled, debug and release paths,
 * debug mode and an SDK level. Each setter returns the same instance so calls can be chained. The
 * config can be sent through a Parcel. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, with booleans stored as int 1 or 0.
 */
package com.huawei.hms.api.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class WiseAudioPlayerConfig implements Parcelable {
    private int playCacheSize;

    private boolean handleAudioFocus;

    private String debugPath;

    private String releasePath;

    private boolean isDebugMode;

    /**
     * Stored and parceled as a plain int, like the other settings, by the setter and the parcel
     * methods here.
     */
    private int sdklevel;

    public WiseAudioPlayerConfig setPlayCacheSize(int playCacheSize) {
        this.playCacheSize = playCacheSize;
        return this;
    }

    public WiseAudioPlayerConfig setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
        return this;
    }

    public WiseAudioPlayerConfig setDebugPath(String debugPath) {
        this.debugPath = debugPath;
        return this;
    }

    public WiseAudioPlayerConfig setReleasePath(String releasePath) {
        this.releasePath = releasePath;
        return this;
    }

    public WiseAudioPlayerConfig setDebugMode(boolean debugMode) {
        this.isDebugMode = debugMode;
        return this;
    }

    public int getPlayCacheSize() {
        return this.playCacheSize;
    }

    public boolean isHandleAudioFocus() {
        return this.handleAudioFocus;
    }

    public String getDebugPath() {
        return this.debugPath;
    }

    public String getReleasePath() {
        return this.releasePath;
    }

    public boolean isDebugMode() {
        return this.isDebugMode;
    }

    public int getSdklevel() {
        return this.sdklevel;
    }

    public WiseAudioPlayerConfig setSdklevel(int sdklevel) {
        this.sdklevel = sdklevel;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public WiseAudioPlayerConfig() {
    }

    /**
     * Must read in the same order writeToParcel writes; a boolean read back is true for any
     * nonzero int, so 1 gives true and 0 gives false.
     */
    public WiseAudioPlayerConfig(Parcel parcel) {
        this.playCacheSize = parcel.readInt();
        this.handleAudioFocus = (parcel.readInt() != 0);
        this.debugPath = parcel.readString();
        this.releasePath = parcel.readString();
        this.isDebugMode = (parcel.readInt() != 0);
        this.sdklevel = parcel.readInt();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.playCacheSize);
        // Booleans go as int 1 or 0 and are decoded by the nonzero test in the Parcel constructor.
        parcel.writeInt(this.handleAudioFocus ? 1 : 0);
        parcel.writeString(this.debugPath);
        parcel.writeString(this.releasePath);
        parcel.writeInt(this.isDebugMode ? 1 : 0);
        parcel.writeInt(this.sdklevel);
    }

    /**
     * Used by the Parcel framework, for example when NotificationConfig-style arguments are
     * unpacked, to rebuild configs and arrays of them through the Parcel constructor.
     */
    public static final Parcelable.Creator<WiseAudioPlayerConfig> CREATOR = new Parcelable.Creator<WiseAudioPlayerConfig>() {
        public WiseAudioPlayerConfig createFromParcel(Parcel in) {
            return new WiseAudioPlayerConfig(in);
        }

        public WiseAudioPlayerConfig[] newArray(int size) {
            return new WiseAudioPlayerConfig[size];
        }
    };

}
