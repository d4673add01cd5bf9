/*
 * Checks that MediaPlaybackSDKService carries the notification's play/pause intent and its
 * lifecycle through to HMS Core. The test installs a notification factory that keeps the latest
 * NotificationConfig, starts playback, and takes the Intent behind that config's play/pause
 * PendingIntent. It builds the service with that intent, then checks the foreground notification,
 * that a start command pauses the player, that binding gives a binder, and that destroying the
 * service leaves no notification. The factory is cleared at the end, as in
 * AudioKitEffectConfigTest.
 */
package com.huawei.hms.audiokit.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.api.config.NotificationConfig;
import com.huawei.hms.audiokit.AudioKitHost;
import com.huawei.hms.audiokit.player.manager.service.MediaPlaybackSDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * MediaPlaybackSDKService hands its lifecycle to HMS Core; the notification's play/pause
 * button reaches the player through it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackSDKServiceTest {

    @Test
    public void forwardsItsLifecycleToHmsCore() {
        Application app = RuntimeEnvironment.getApplication();
        HwAudioManager manager = AudioKitHost.createManager(app);
        // The factory runs inside playList, so this array holds the config of the last
        // notification built.
        NotificationConfig[] shown = new NotificationConfig[1];
        manager.getConfigManager().setNotificationFactory(config -> {
            shown[0] = config;
            return new Notification.Builder(app, "play").setContentTitle(config.getPlayItem().getAudioTitle()).build();
        });
        manager.getPlayerManager().playList(AudioKitHost.twoSongs(), 0, 0);
        // The shadow returns the Intent the PendingIntent would send, so the test can deliver it
        // straight to the service.
        Intent playPause = shadowOf(shown[0].getPlayPauseIntent()).getSavedIntent();

        // create() alone already puts the service in the foreground, because playback is running.
        ServiceController<MediaPlaybackSDKService> controller =
            Robolectric.buildService(MediaPlaybackSDKService.class, playPause).create();
        // Playing keeps the running service in the foreground.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        // Delivering the play/pause intent while "a" plays pauses it.
        controller.startCommand(0, 1);
        assertFalse(manager.getPlayerManager().isPlaying());
        assertNotNull(controller.get().onBind(playPause));

        // Destroying the service removes every notification from NotificationManager.
        controller.destroy();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        manager.getConfigManager().setNotificationFactory(null);
    }
}
