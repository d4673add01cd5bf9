/*
 * Lets the remote side obtain notifications from an app-supplied INotificationFactory; each
 * request is passed to the factory, and the result is wrapped in an ObjectWrapper for the binder.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;

import com.huawei.hms.api.config.IWiseAudioNotificationFactory;
import com.huawei.hms.api.config.NotificationConfig;
import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

class NotificationFactoryStub extends IWiseAudioNotificationFactory.Stub {

    INotificationFactory factory;

    public NotificationFactoryStub(INotificationFactory factory) {
        this.factory = factory;
    }

    @Override
    public IObjectWrapper createNotification(NotificationConfig config) throws RemoteException {
        // Exceptions from the factory are not caught here.
        return ObjectWrapper.wrap(factory.createNotification(config));
    }
}
