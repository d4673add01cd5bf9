package com.huawei.hms.audiokit.player.manager;

import android.app.Notification;

import com.huawei.hms.api.config.NotificationConfig;

/**
 * The app's builder of the notification that is shown while the player plays.
 */
public interface INotificationFactory {

    /**
     * Builds the notification.
     *
     * @param config what the notification shows and the intents of its buttons
     * @return the notification
     */
    Notification createNotification(NotificationConfig config);
}
