/*
 * Continues manager creation after remote initialization: on success it asks the remote creator to
 * build the audio manager from the stored config, then gives the app callback a new
 * HwAudioManagerImpl. Every failure reaches the app callback as an error code.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.audiokit.RemoteCreatorProvider;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.audiokit.player.callback.HwAudioOperationCallback;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

import java.util.Objects;

final class HwAudioManagerCallback implements HwAudioOperationCallback {

    final HwAudioPlayerConfig config;

    final HwAudioConfigCallBack callback;

    HwAudioManagerCallback(HwAudioPlayerConfig config, HwAudioConfigCallBack callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode) {
        Log.e("HwAudioManagerFactory", "initRemote error:" + errorCode);
        // The initialization error code is passed on unchanged.
        callback.onError(errorCode);
    }

    @Override
    public void onSuccess() {
        try {
            IRemoteCreator hwAudioRemote = RemoteCreatorProvider.getRemoteCreator();
            if (Objects.nonNull(hwAudioRemote)) {
                // The context is wrapped for the binder and the config is converted by
                // HwAudioManagerFactory.toWiseConfig; the impl is handed over only if this call
                // does not throw.
                hwAudioRemote.createHwAudioManager(ObjectWrapper.wrap(config.getContext()),
                    HwAudioManagerFactory.toWiseConfig(config));
                callback.onSuccess(new HwAudioManagerImpl());
            } else {
                Log.w("HwAudioManagerFactory", "RemoteCreator is null");
                // A missing creator and a RemoteException both report 2010004.
                callback.onError(2010004);
            }
        } catch (RemoteException e) {
            Log.e("HwAudioManagerFactory", "createHwAudioManager err");
            callback.onError(2010004);
        }
    }
}
