/*
 * Hosts an Android service whose lifecycle callbacks are all forwarded to an IServiceBinder
 * instance created from a class in the remote context's class loader. Each callback first calls
 * loadServiceBinder, which caches that instance in serviceBinder, and then passes its arguments to
 * the delegate wrapped with ObjectWrapper. Until a load succeeds, every callback tries the load
 * again. When there is no delegate or the remote call throws, the error is logged and a fallback
 * is used: onBind returns null, onStartCommand returns START_NOT_STICKY and onUnbind returns true.
 */
package com.huawei.hms.audiokit.player.manager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.service.IServiceBinder;
import com.huawei.hms.audiokit.RemoteContextProvider;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

/**
 * Service that forwards its lifecycle calls to a binder implementation loaded from the remote context.
 */
public class MediaPlaybackSDKService extends Service {
    private static final String TAG = "RemoteService";

    /**
     * The binder implementation the lifecycle calls are forwarded to.
     */
    private IServiceBinder serviceBinder;

    /**
     * Does nothing once serviceBinder is set. If the remote context is missing, the class cannot
     * be loaded or instantiated, or the instance is not an IBinder, the field stays null and the
     * next callback tries again. Only the three caught reflection exceptions are logged; anything
     * else thrown by the class's no-argument constructor reaches the caller.
     */
    private void loadServiceBinder() {
        try {
            if (serviceBinder != null) {
                return;
            }
            Context remoteContext = RemoteContextProvider.getRemoteContext();
            if (remoteContext == null) {
                Log.e(TAG, "remoteContext == null!");
                return;
            }
            ClassLoader remoteClassLoader = remoteContext.getClassLoader();
            // The implementation class is loaded through the remote context's class loader.
            Class serviceBinderImpClass = remoteClassLoader.loadClass("com.huawei.hms.audiokit.service.IServiceBinderImp");
            Object serviceBinderImp = serviceBinderImpClass.newInstance();
            if (serviceBinderImp instanceof IBinder) {
                serviceBinder = IServiceBinder.Stub.asInterface((IBinder) serviceBinderImp);
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                // The IBinder that clients receive is whatever the delegate returns, and onBind
                // does not call super.
                return serviceBinder.onBind(ObjectWrapper.wrap(this));
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                serviceBinder.onConfigurationChanged(ObjectWrapper.wrap(newConfig));
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                serviceBinder.onCreate(ObjectWrapper.wrap(this));
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                // The load runs here too, so if every earlier attempt failed, a delegate may be
                // created only to receive onDestroy.
                serviceBinder.onDestroy();
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                serviceBinder.onRebind(ObjectWrapper.wrap(intent));
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                // The delegate's result decides the restart mode, and the value returned by super
                // is discarded; START_NOT_STICKY is used only when there is no delegate or the
                // call failed.
                return serviceBinder.onStartCommand(ObjectWrapper.wrap(intent), flags, startId);
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                serviceBinder.onTaskRemoved(ObjectWrapper.wrap(intent));
            } catch (RemoteException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind");
        super.onUnbind(intent);
        loadServiceBinder();
        if (serviceBinder != null) {
            try {
                serviceBinder.onUnbind();
            } catch (Exception e) {
                // Unlike the other callbacks, this one catches any Exception, so unchecked errors
                // from the delegate are logged as well.
                Log.e(TAG, "onUnbind:" + e.getMessage());
            }
        }
        // Returning true whatever the delegate did asks Android to call onRebind when clients bind
        // again.
        return true;
    }
}
