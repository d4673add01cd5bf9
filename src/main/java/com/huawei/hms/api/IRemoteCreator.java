package com.huawei.hms.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.api.config.WiseAudioPlayerConfig;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * HMS Core's creator of the remote audio manager.
 */
public interface IRemoteCreator extends IInterface {

    /**
     * Creates the remote audio manager for an app.
     *
     * @param context the app's context, wrapped
     * @param config the player settings
     * @throws RemoteException
     */
    void createHwAudioManager(IObjectWrapper context, WiseAudioPlayerConfig config) throws RemoteException;

    /**
     * Gets the remote audio manager.
     *
     * @return the manager, or null before createHwAudioManager
     * @throws RemoteException
     */
    WiseAudioManagerImpl getManager() throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements IRemoteCreator {
        private static final String DESCRIPTOR = "com.huawei.hms.api.IRemoteCreator";

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface returns it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast android.os.IBinder to com.huawei.hms.api.IRemoteCreator interface. HMS Core's code
         * is loaded into the app's process, so its binder is a local one.
         *
         * @param obj IBinder
         * @return the interface, or null for a null binder or one that does not hold it
         */
        public static IRemoteCreator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalIntfc = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalIntfc instanceof IRemoteCreator) {
                return (IRemoteCreator) queryLocalIntfc;
            }
            return null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
