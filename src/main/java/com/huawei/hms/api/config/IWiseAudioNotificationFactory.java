/*
 * Defines a Binder interface with one remote call, createNotification, which takes a
 * NotificationConfig and returns an IObjectWrapper. On the client side, Proxy writes the interface
 * token, a presence flag and the config, then calls transact with code 1 and turns the returned
 * binder back into an IObjectWrapper. On the service side, Stub.onTransact checks the token,
 * rebuilds the config and calls the local implementation. It then writes the result's binder into
 * the reply. A static default implementation, kept in Proxy, is used when transact returns false.
 */
package com.huawei.hms.api.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IWiseAudioNotificationFactory extends IInterface {
    IObjectWrapper createNotification(NotificationConfig config) throws RemoteException;

    public static abstract class Stub extends Binder implements IWiseAudioNotificationFactory {
        private static final String DESCRIPTOR = "com.huawei.hms.api.config.IWiseAudioNotificationFactory";

        /**
         * Proxy and onTransact must use the same code to reach the same method.
         */
        static final int TRANSACTION_createNotification = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object when it is in the same process;
         * otherwise it wraps the binder in a Proxy that sends calls across processes.
         */
        public static IWiseAudioNotificationFactory asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IWiseAudioNotificationFactory)
                return (IWiseAudioNotificationFactory)iInterface;
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor; any other unknown code goes
            // to Binder's default handling.
            if (code != TRANSACTION_createNotification) {
                if (code != INTERFACE_TRANSACTION)
                    return super.onTransact(code, data, reply, flags);
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Fails unless the caller wrote the same descriptor with writeInterfaceToken.
            data.enforceInterface(DESCRIPTOR);
            NotificationConfig notificationConfig;
            // A leading 0 marks a null config; any other int means the config's fields follow.
            if (data.readInt() != 0) {
                notificationConfig = NotificationConfig.CREATOR.createFromParcel(data);
            } else {
                notificationConfig = null;
            }
            IObjectWrapper wrapper = createNotification(notificationConfig);
            reply.writeNoException();
            IBinder result;
            // A null result is sent as a null binder, which the Proxy turns back into a null
            // wrapper.
            if (wrapper != null) {
                result = wrapper.asBinder();
            } else {
                result = null;
            }
            reply.writeStrongBinder(result);
            return true;
        }

        /**
         * The first non-null implementation is stored and true is returned; passing null before
         * one is set returns false; any call after one is set throws.
         */
        public static boolean setDefaultImpl(IWiseAudioNotificationFactory impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        public static IWiseAudioNotificationFactory getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IWiseAudioNotificationFactory {
            public static IWiseAudioNotificationFactory sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public IObjectWrapper createNotification(NotificationConfig config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact returns false and a default implementation is set, the call
                    // goes to it; without one, the code goes on to read the reply.
                    if (!this.mRemote.transact(Stub.TRANSACTION_createNotification, data, reply, 0) && IWiseAudioNotificationFactory.Stub.getDefaultImpl() != null)
                        return IWiseAudioNotificationFactory.Stub.getDefaultImpl().createNotification(config);
                    reply.readException();
                    return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Does nothing: returns null for both the binder and the notification.
     */
    class Default implements IWiseAudioNotificationFactory {
        public IBinder asBinder() {
            return null;
        }

        public IObjectWrapper createNotification(NotificationConfig config) throws RemoteException {
            return null;
        }
    }
}
