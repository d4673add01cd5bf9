/*
 * Carries the notification's state across a binder as a Parcelable. writeToParcel writes the item
 * behind a 1/0 presence marker, then the playing flag as an int, then the play/pause, next and
 * previous intents in that order. The Parcel constructor reads them back in exactly that order, so
 * adding or reordering a field means changing both together, or every later field is read from the
 * wrong bytes.
 */
package com.huawei.hms.api.config;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.api.bean.HwAudioPlayItem;

/**
 * What the playing notification shows, and the intents of its buttons, handed to the app's
 * notification factory. Setters return this so calls can be chained. writeToParcel and the Parcel
 * constructor keep the same field order.
 */
public final class NotificationConfig implements Parcelable {
    private HwAudioPlayItem playItem;

    private boolean isPlaying;

    private PendingIntent playPauseIntent;

    private PendingIntent nextIntent;

    private PendingIntent preIntent;

    public NotificationConfig() {
    }

    /**
     * Reads only what writeToParcel wrote; a marker of 0 leaves playItem null instead of reading
     * an item.
     */
    public NotificationConfig(Parcel in) {
        if (in.readInt() != 0) {
            playItem = HwAudioPlayItem.CREATOR.createFromParcel(in);
        }
        // Any nonzero int reads as true; writeToParcel writes only 1 or 0.
        isPlaying = in.readInt() != 0;
        // Each intent may be null, and the OrNull helpers write and read a null marker for it.
        playPauseIntent = PendingIntent.readPendingIntentOrNullFromParcel(in);
        nextIntent = PendingIntent.readPendingIntentOrNullFromParcel(in);
        preIntent = PendingIntent.readPendingIntentOrNullFromParcel(in);
    }

    public HwAudioPlayItem getPlayItem() {
        return playItem;
    }

    public NotificationConfig setPlayItem(HwAudioPlayItem playItem) {
        this.playItem = playItem;
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public NotificationConfig setPlaying(boolean playing) {
        this.isPlaying = playing;
        return this;
    }

    public PendingIntent getPlayPauseIntent() {
        return playPauseIntent;
    }

    public NotificationConfig setPlayPauseIntent(PendingIntent playPauseIntent) {
        this.playPauseIntent = playPauseIntent;
        return this;
    }

    public PendingIntent getNextIntent() {
        return nextIntent;
    }

    public NotificationConfig setNextIntent(PendingIntent nextIntent) {
        this.nextIntent = nextIntent;
        return this;
    }

    public PendingIntent getPreIntent() {
        return preIntent;
    }

    public NotificationConfig setPreIntent(PendingIntent preIntent) {
        this.preIntent = preIntent;
        return this;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The 1/0 marker lets a null item cross the binder.
        if (playItem != null) {
            dest.writeInt(1);
            playItem.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(isPlaying ? 1 : 0);
        PendingIntent.writePendingIntentOrNullToParcel(playPauseIntent, dest);
        PendingIntent.writePendingIntentOrNullToParcel(nextIntent, dest);
        PendingIntent.writePendingIntentOrNullToParcel(preIntent, dest);
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray gives an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<NotificationConfig> CREATOR = new Parcelable.Creator<NotificationConfig>() {
        public NotificationConfig createFromParcel(Parcel in) {
            return new NotificationConfig(in);
        }

        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    };
}
