package com.huawei.hms.api.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * HMS Core's side of the playback service: MediaPlaybackSDKService hands it each lifecycle call.
 */
public interface IServiceBinder extends IInterface {

    /**
     * @param service the Service, wrapped
     * @return the binder for the binding client
     * @throws RemoteException
     */
    IBinder onBind(IObjectWrapper service) throws RemoteException;

    /**
     * @param configuration the new Configuration, wrapped
     * @throws RemoteException
     */
    void onConfigurationChanged(IObjectWrapper configuration) throws RemoteException;

    /**
     * @param service the Service, wrapped
     * @throws RemoteException
     */
    void onCreate(IObjectWrapper service) throws RemoteException;

    void onDestroy() throws RemoteException;

    /**
     * @param intent the Intent, wrapped
     * @throws RemoteException
     */
    void onRebind(IObjectWrapper intent) throws RemoteException;

    /**
     * @param intent the Intent, wrapped
     * @param flags start flags
     * @param startId start id
     * @return how the system restarts the service, as Service.onStartCommand returns
     * @throws RemoteException
     */
    int onStartCommand(IObjectWrapper intent, int flags, int startId) throws RemoteException;

    /**
     * @param intent the Intent, wrapped
     * @throws RemoteException
     */
    void onTaskRemoved(IObjectWrapper intent) throws RemoteException;

    void onUnbind() throws RemoteException;

    /**
     * Stub class
     */
    abstract class Stub extends Binder implements IServiceBinder {
        private static final String DESCRIPTOR = "com.huawei.hms.api.service.IServiceBinder";

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface returns it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast android.os.IBinder to com.huawei.hms.api.service.IServiceBinder interface. HMS
         * Core's code is loaded into the app's process, so its binder is a local one.
         *
         * @param obj IBinder
         * @return the interface, or null for a null binder or one that does not hold it
         */
        public static IServiceBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalIntfc = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalIntfc instanceof IServiceBinder) {
                return (IServiceBinder) queryLocalIntfc;
            }
            return null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
