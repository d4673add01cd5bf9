package com.huawei.hms.audiokit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.huawei.hms.api.service.IServiceBinder;
import com.huawei.hms.audiokit.remote.AudioManagerImp;
import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

/**
 * Stand-in for HMS Core's side of the playback service (HMS Core is a host program that is not
 * here). MediaPlaybackSDKService finds this class by name through HMS Core's class loader and hands
 * it each lifecycle call: while the service runs, playing keeps it in the foreground with the
 * playing notification; a start carries out a notification button; a bind gives the audio
 * manager's binder; destroying the service stops playing. Before any app made the audio manager
 * there is nothing to serve.
 */
public class IServiceBinderImp extends IServiceBinder.Stub {
    private static final String TAG = "IServiceBinderImp";

    private Service service;

    @Override
    public IBinder onBind(IObjectWrapper service) {
        AudioManagerImp manager = AudioManagerImp.get();
        return manager == null ? null : manager.asBinder();
    }

    @Override
    public void onConfigurationChanged(IObjectWrapper configuration) {
        AudioManagerImp manager = AudioManagerImp.get();
        if (manager != null) {
            manager.refreshNotification();
        }
    }

    @Override
    public void onCreate(IObjectWrapper service) {
        this.service = ObjectWrapper.unwrap(service);
        AudioManagerImp manager = AudioManagerImp.get();
        if (manager != null) {
            manager.attachService(this.service);
        }
    }

    @Override
    public void onDestroy() {
        AudioManagerImp manager = AudioManagerImp.get();
        if (manager != null) {
            manager.stopPlaying();
            manager.attachService(null);
        }
    }

    @Override
    public void onRebind(IObjectWrapper intent) {
        Log.i(TAG, "onRebind");
    }

    @Override
    public int onStartCommand(IObjectWrapper intent, int flags, int startId) {
        AudioManagerImp manager = AudioManagerImp.get();
        if (manager == null) {
            return Service.START_NOT_STICKY;
        }
        return manager.onServiceCommand(ObjectWrapper.<Intent>unwrap(intent));
    }

    /**
     * The app's task went away: a service with nothing playing stops.
     */
    @Override
    public void onTaskRemoved(IObjectWrapper intent) {
        AudioManagerImp manager = AudioManagerImp.get();
        if (service != null && (manager == null || !manager.isPlaying())) {
            service.stopSelf();
        }
    }

    @Override
    public void onUnbind() {
        Log.i(TAG, "onUnbind");
    }
}
