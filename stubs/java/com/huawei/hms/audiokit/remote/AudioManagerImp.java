package com.huawei.hms.audiokit.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.config.IWiseAudioNotificationFactory;
import com.huawei.hms.api.config.NotificationConfig;
import com.huawei.hms.api.config.WiseAudioPlayerConfig;
import com.huawei.hms.api.listener.WiseAudioStatusListener;
import com.huawei.hms.api.manager.WiseAudioConfigManager;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.api.manager.WiseAudioPlayerManager;
import com.huawei.hms.api.manager.WiseAudioQueueManager;
import com.huawei.hms.audiokit.manager.WiseAudioEffectManager;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for HMS Core's audio manager (HMS Core, the service app that plays for the kit on a
 * phone, is a host program that is not here). One per process: it holds the player and the queue,
 * which share one list and index, the settings and the sound effects; it tells the status
 * listeners, posts the app's notification while playing, and serves the playback service.
 */
public final class AudioManagerImp extends WiseAudioManagerImpl.Stub {
    static final String ACTION_PLAY_PAUSE = "com.huawei.hms.audiokit.action.PLAY_PAUSE";

    static final String ACTION_NEXT = "com.huawei.hms.audiokit.action.NEXT";

    static final String ACTION_PRE = "com.huawei.hms.audiokit.action.PRE";

    private static final String TAG = "AudioManagerImp";

    private static final String SERVICE_CLASS = "com.huawei.hms.audiokit.player.manager.service.MediaPlaybackSDKService";

    private static final int NOTIFICATION_ID = 2010;

    private static AudioManagerImp instance;

    final QueueImp queue = new QueueImp(this);

    final PlayerImp player = new PlayerImp(this);

    final ConfigImp config = new ConfigImp(this);

    private final EffectImp effects = new EffectImp();

    private final List<WiseAudioStatusListener> listeners = new CopyOnWriteArrayList<>();

    Context context;

    boolean handleAudioFocus;

    private Service service;

    private boolean notified;

    /**
     * A status event sent to one listener.
     */
    interface Event {
        void send(WiseAudioStatusListener listener) throws RemoteException;
    }

    /**
     * @return the manager, or null before an app made it
     */
    public static synchronized AudioManagerImp get() {
        return instance;
    }

    /**
     * Starts an app's session: playing stops, the app's context and settings are taken, and the
     * queue is kept only when the app asked to save it.
     */
    static synchronized void init(Context context, WiseAudioPlayerConfig playerConfig) {
        if (instance == null) {
            instance = new AudioManagerImp();
        }
        instance.context = context;
        instance.player.stop();
        if (playerConfig != null) {
            instance.handleAudioFocus = playerConfig.isHandleAudioFocus();
            instance.config.setPlayCacheSize(playerConfig.getPlayCacheSize());
        }
        if (!instance.config.saveQueue) {
            instance.queue.set(null, 0);
        }
    }

    @Override
    public WiseAudioPlayerManager getPlayerManager() {
        return player;
    }

    @Override
    public WiseAudioQueueManager getQueueManager() {
        return queue;
    }

    @Override
    public WiseAudioConfigManager getConfigManager() {
        return config;
    }

    @Override
    public WiseAudioEffectManager getEffectManager() {
        return effects;
    }

    @Override
    public void addPlayerStatusListener(WiseAudioStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePlayerStatusListener(WiseAudioStatusListener listener) {
        listeners.remove(listener);
    }

    void fire(Event event) {
        for (WiseAudioStatusListener listener : listeners) {
            try {
                event.send(listener);
            } catch (RemoteException e) {
                Log.e(TAG, "listener RemoteException");
            }
        }
    }

    /**
     * Posts the app's notification for the item; while playing and the playback service runs, it
     * keeps the service in the foreground.
     */
    void showNotification(HwAudioPlayItem item, boolean playing) {
        IWiseAudioNotificationFactory factory = config.factory;
        if (factory == null || item == null) {
            return;
        }
        NotificationConfig notificationConfig = new NotificationConfig().setPlayItem(item).setPlaying(playing)
            .setPlayPauseIntent(serviceIntent(ACTION_PLAY_PAUSE, 1))
            .setNextIntent(serviceIntent(ACTION_NEXT, 2))
            .setPreIntent(serviceIntent(ACTION_PRE, 3));
        Notification notification;
        try {
            notification = ObjectWrapper.unwrap(factory.createNotification(notificationConfig));
        } catch (RemoteException e) {
            Log.e(TAG, "createNotification RemoteException");
            return;
        }
        if (notification == null) {
            return;
        }
        notified = true;
        if (service != null && playing) {
            service.startForeground(NOTIFICATION_ID, notification);
            return;
        }
        if (service != null) {
            service.stopForeground(Service.STOP_FOREGROUND_DETACH);
        }
        notificationManager().notify(NOTIFICATION_ID, notification);
    }

    void cancelNotification() {
        notified = false;
        if (service != null) {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        notificationManager().cancel(NOTIFICATION_ID);
    }

    /**
     * Posts the shown notification again, built anew.
     */
    public void refreshNotification() {
        if (notified) {
            showNotification(queue.current(), player.isPlaying());
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stopPlaying() {
        player.stop();
    }

    public void attachService(Service service) {
        this.service = service;
        refreshNotification();
    }

    /**
     * Carries out a button of the notification, which starts the playback service with its action.
     *
     * @return START_STICKY while playing, else START_NOT_STICKY
     */
    public int onServiceCommand(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY_PAUSE.equals(action)) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        } else if (ACTION_NEXT.equals(action)) {
            player.playNext();
        } else if (ACTION_PRE.equals(action)) {
            player.playPre();
        }
        return player.isPlaying() ? Service.START_STICKY : Service.START_NOT_STICKY;
    }

    private PendingIntent serviceIntent(String action, int requestCode) {
        Intent intent = new Intent(action).setClassName(context, SERVICE_CLASS);
        return PendingIntent.getService(context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
