package com.huawei.hms.api.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.listener.WiseAudioStatusListener;
import com.huawei.hms.audiokit.manager.WiseAudioEffectManager;

/**
 * HMS Core's audio manager: gives its sub-managers and keeps the status listeners.
 */
public interface WiseAudioManagerImpl extends IInterface {

    /**
     * @return the player manager
     * @throws RemoteException
     */
    WiseAudioPlayerManager getPlayerManager() throws RemoteException;

    /**
     * @return the queue manager
     * @throws RemoteException
     */
    WiseAudioQueueManager getQueueManager() throws RemoteException;

    /**
     * @return the config manager
     * @throws RemoteException
     */
    WiseAudioConfigManager getConfigManager() throws RemoteException;

    /**
     * @return the sound effect manager
     * @throws RemoteException
     */
    WiseAudioEffectManager getEffectManager() throws RemoteException;

    /**
     * @param listener listener to add
     * @throws RemoteException
     */
    void addPlayerStatusListener(WiseAudioStatusListener listener) throws RemoteException;

    /**
     * @param listener listener to remove; one equal to it is removed
     * @throws RemoteException
     */
    void removePlayerStatusListener(WiseAudioStatusListener listener) throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements WiseAudioManagerImpl {
        private static final String DESCRIPTOR = "com.huawei.hms.api.manager.WiseAudioManagerImpl";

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
