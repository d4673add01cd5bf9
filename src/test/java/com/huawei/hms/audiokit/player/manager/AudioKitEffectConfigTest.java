/*
 * Tests the effect manager and the config manager of a manager built by AudioKitHost. The effect
 * test runs insert, rename, get, set, EQ and delete in turn, using return codes for the
 * synchronous calls. It collects the get and set listeners' answers in one list, so their order is
 * checked at the end. The config test installs a notification factory and reads what
 * NotificationManager holds as playback starts, pauses and the notification is cancelled.
 */
package com.huawei.hms.audiokit.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.huawei.hms.audiokit.AudioKitHost;
import com.huawei.hms.audiokit.player.soundeffect.callback.GetSoundEffectCallback;
import com.huawei.hms.audiokit.player.soundeffect.callback.GetSoundEffectListener;
import com.huawei.hms.audiokit.player.soundeffect.callback.SetSoundEffectCallback;
import com.huawei.hms.audiokit.player.soundeffect.callback.SetSoundEffectListener;
import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound effects, and the settings with the notification factory.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioKitEffectConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both listeners write to this one list, so the final assertion also checks that the answers
     * came in the order the calls were made.
     */
    private final List<String> answers = new ArrayList<>();

    private final GetSoundEffectListener getListener = new GetSoundEffectListener() {
        @Override
        public void onSuccess(HwAudioEffectItem effectItem) {
            // Records the effect's name and its eq31 value, e.g. "Mine 2 5".
            answers.add(effectItem.getName() + " " + effectItem.getEq31());
        }

        @Override
        public void onError(int errCode, String msg) {
            answers.add("error " + errCode);
        }
    };

    private final SetSoundEffectListener setListener = new SetSoundEffectListener() {
        @Override
        public void onSuccess(int type) {
            answers.add("set");
        }

        @Override
        public void onError(int errCode, String msg) {
            answers.add("set error " + errCode);
        }
    };

    @Test
    public void storesAndUsesEffects() {
        HwAudioEffectManager effects = AudioKitHost.createManager(app).getEffectManager();
        HwAudioEffectItem mine = effects.createEffect("Mine");
        mine.setEq31(5);
        assertEquals(0, effects.insertEffect(mine));
        // Inserting the same effect again returns -1, so a duplicate is refused.
        assertEquals(-1, effects.insertEffect(mine));
        assertEquals(0, effects.renameEffect("Mine", "Mine 2"));
        // After the rename, the old name no longer resolves, so this lookup answers "error -1" and
        // the new name answers "Mine 2 5".
        effects.getEffect("Mine", new GetSoundEffectCallback(getListener));
        effects.getEffect("Mine 2", new GetSoundEffectCallback(getListener));
        effects.setEffect(mine, new SetSoundEffectCallback(setListener));
        // The first of the ten values, 7, comes back as eq31 of the effect in use.
        assertEquals(0, effects.setEQParams(new int[] {7, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        assertEquals(7, effects.getNowUsingSoundEffect().getEq31());
        effects.setEffectSwitch(true);
        assertTrue(effects.isEffectOn());
        assertEquals(0, effects.deleteEffect("Mine 2"));
        // A second delete of the same name returns -1.
        assertEquals(-1, effects.deleteEffect("Mine 2"));
        // The renamed effect still carries the eq31 of 5 it was inserted with, even after
        // setEQParams changed the effect in use to 7.
        assertEquals(List.of("error -1", "Mine 2 5", "set"), answers);
    }

    @Test
    public void postsTheAppsNotificationWhilePlaying() {
        HwAudioManager manager = AudioKitHost.createManager(app);
        HwAudioConfigManager config = manager.getConfigManager();
        config.setPlayCacheSize(1024);
        assertEquals(1024, config.getPlayCacheSize());
        // The factory builds each notification from the kit's NotificationConfig on channel
        // "play", with the item's title and a text that follows isPlaying.
        config.setNotificationFactory(notificationConfig -> new Notification.Builder(app, "play")
            .setContentTitle(notificationConfig.getPlayItem().getAudioTitle())
            .setContentText(notificationConfig.isPlaying() ? "playing" : "paused")
            .build());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Nothing is posted before playback starts.
        assertEquals(0, notifications.size());
        // Start index 1 plays "b", whose title AudioKitHost set to its id.
        manager.getPlayerManager().playList(AudioKitHost.twoSongs(), 1, 0);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("b", shadowOf(shown).getContentTitle());
        manager.getPlayerManager().pause();
        // After pause, the first notification held reads "paused", so the factory is called again
        // on a state change.
        assertEquals("paused", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
        manager.getPlayerManager().cancelNotification();
        assertEquals(0, notifications.size());
        manager.getPlayerManager().stop();
        // HMS Core outlives the test: it must not keep this test's factory.
        config.setNotificationFactory(null);
    }
}
