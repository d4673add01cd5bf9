/*
 * Checks HwAudioManagerFactory. One test checks that a created manager works against HMS Core, and
 * the other checks the error codes the callback receives for each failing setup. The shared
 * callback records 0 on success, so one integer list holds a whole run of outcomes in call order.
 */
package com.huawei.hms.audiokit.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hms.audiokit.AudioKitHost;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Creating the manager through HwAudioManagerFactory, and its error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioKitManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<Integer> errors = new ArrayList<>();

    private final HwAudioConfigCallBack callback = new HwAudioConfigCallBack() {
        @Override
        public void onSuccess(HwAudioManager manager) {
            // 0 stands for success, which lets successes and error codes share one list.
            errors.add(0);
        }

        @Override
        public void onError(int errorCode) {
            errors.add(errorCode);
        }
    };

    @Test
    public void createdManagerReachesHmsCore() {
        HwAudioManager manager = AudioKitHost.createManager(app);
        // A manager that did not reach HMS Core reads its queue as not empty.
        assertTrue(manager.getQueueManager().isQueueEmpty());
        // Playing from index 0 starts "a" and leaves the player playing until stop.
        manager.getPlayerManager().playList(AudioKitHost.twoSongs(), 0, 0);
        assertTrue(manager.getPlayerManager().isPlaying());
        manager.getPlayerManager().stop();
    }

    @Test
    public void reportsErrorCodes() {
        // A null config is reported first, as 2010007.
        HwAudioManagerFactory.createHwAudioManager(null, callback);
        // HMS Core missing, then too old.
        HwAudioManagerFactory.createHwAudioManager(new HwAudioPlayerConfig(app), callback);
        // The too-old version gives 2010006 as well, the same code as no HMS Core at all.
        AudioKitHost.installHmsCore(app, 40000000);
        HwAudioManagerFactory.createHwAudioManager(new HwAudioPlayerConfig(app), callback);
        // Installing a current version over the old one turns the last call into a success.
        AudioKitHost.installHmsCore(app, AudioKitHost.HMS_CORE_VERSION);
        HwAudioManagerFactory.createHwAudioManager(new HwAudioPlayerConfig(app), callback);
        // Null config, missing, too old and current give 2010007, 2010006, 2010006 and 0, in that
        // order.
        assertEquals(List.of(2010007, 2010006, 2010006, 0), errors);
    }
}
