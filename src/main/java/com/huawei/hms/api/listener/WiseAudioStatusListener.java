package com.huawei.hms.api.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

/**
 * Listener of the remote player's status events.
 */
public interface WiseAudioStatusListener extends IInterface {

    /**
     * @param queue the whole queue
     * @throws RemoteException
     */
    void onQueueChanged(List<HwAudioPlayItem> queue) throws RemoteException;

    /**
     * @param item the new current song
     * @throws RemoteException
     */
    void onSongChange(HwAudioPlayItem item) throws RemoteException;

    /**
     * @param isPlaying whether it plays
     * @param isBuffering whether it buffers
     * @throws RemoteException
     */
    void onPlayStateChange(boolean isPlaying, boolean isBuffering) throws RemoteException;

    /**
     * @param isFinish whether the queue has nothing more to play
     * @throws RemoteException
     */
    void onPlayCompleted(boolean isFinish) throws RemoteException;

    /**
     * @param errorCode error code
     * @param isFinish whether playing stopped
     * @throws RemoteException
     */
    void onPlayError(int errorCode, boolean isFinish) throws RemoteException;

    /**
     * @param position position in milliseconds
     * @param duration duration in milliseconds
     * @throws RemoteException
     */
    void onPlayProgress(long position, long duration) throws RemoteException;

    /**
     * @param bufferProgress buffered percent
     * @throws RemoteException
     */
    void onBufferProgress(int bufferProgress) throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements WiseAudioStatusListener {
        private static final String DESCRIPTOR = "com.huawei.hms.api.listener.WiseAudioStatusListener";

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
