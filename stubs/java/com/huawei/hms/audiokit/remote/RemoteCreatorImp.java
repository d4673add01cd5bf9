package com.huawei.hms.audiokit.remote;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.config.WiseAudioPlayerConfig;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

/**
 * Stand-in for HMS Core's creator of the audio manager (HMS Core, the service app that plays for
 * the kit on a phone, is a host program that is not here). The kit finds this class by name
 * through HMS Core's class loader and makes it with its no-argument constructor.
 */
public class RemoteCreatorImp extends IRemoteCreator.Stub {

    @Override
    public void createHwAudioManager(IObjectWrapper context, WiseAudioPlayerConfig config) throws RemoteException {
        Context appContext = ObjectWrapper.unwrap(context);
        if (appContext == null) {
            throw new RemoteException("no context");
        }
        AudioManagerImp.init(appContext, config);
    }

    @Override
    public WiseAudioManagerImpl getManager() {
        return AudioManagerImp.get();
    }
}
