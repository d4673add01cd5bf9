package com.huawei.hms.api.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

/**
 * HMS Core's player. Times are in milliseconds.
 */
public interface WiseAudioPlayerManager extends IInterface {

    void cancelNotification() throws RemoteException;

    int getBufferPercent() throws RemoteException;

    long getDuration() throws RemoteException;

    long getOffsetTime() throws RemoteException;

    int getPlayMode() throws RemoteException;

    float getPlaySpeed() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void playByPosition(int position) throws RemoteException;

    void playByPositionAndOffsetTime(int position, int offsetTime) throws RemoteException;

    /**
     * Plays a list.
     *
     * @param list the new queue
     * @param offset position in the list to start at
     * @param https whether online paths use https
     * @throws RemoteException
     */
    void playList(List<HwAudioPlayItem> list, int offset, int https) throws RemoteException;

    void playNext() throws RemoteException;

    void playPre() throws RemoteException;

    void seekTo(int pos) throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    void setPlaySpeed(float speed) throws RemoteException;

    /**
     * @param volume volume from 0 to 1
     * @throws RemoteException
     */
    void setVolume(float volume) throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements WiseAudioPlayerManager {
        private static final String DESCRIPTOR = "com.huawei.hms.api.manager.WiseAudioPlayerManager";

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface returns it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
