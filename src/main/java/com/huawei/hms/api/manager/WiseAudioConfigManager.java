package com.huawei.hms.api.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.config.IWiseAudioNotificationFactory;

/**
 * HMS Core's player settings.
 */
public interface WiseAudioConfigManager extends IInterface {

    void clearPlayCache() throws RemoteException;

    void continueToDownloadIfNeed() throws RemoteException;

    long getPlayCacheSize() throws RemoteException;

    long getUsedCacheSize() throws RemoteException;

    /**
     * @param factory builder of the playing notification, or null for none
     * @throws RemoteException
     */
    void setNotificationFactory(IWiseAudioNotificationFactory factory) throws RemoteException;

    void setPlayCacheSize(long size) throws RemoteException;

    void setSaveQueue(boolean flag) throws RemoteException;

    void setSessionState(boolean flag) throws RemoteException;

    void stopDownload() throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements WiseAudioConfigManager {
        private static final String DESCRIPTOR = "com.huawei.hms.api.manager.WiseAudioConfigManager";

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
