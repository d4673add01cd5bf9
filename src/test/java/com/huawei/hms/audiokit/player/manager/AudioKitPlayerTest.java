/*
 * Tests playback through HwAudioPlayerManager and the events a status listener receives. setUp
 * builds a manager and registers a ShadowMediaPlayer create listener, so that `device` holds the
 * shadow of the newest MediaPlayer and tests can read the volume the kit passed down. Time moves
 * only through ShadowLooper.idleMainLooper, so progress and completion events appear only after an
 * idle. tearDown stops playback after every test.
 */
package com.huawei.hms.audiokit.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.audiokit.AudioKitHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The status listener's events, and the player's calls as an app makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioKitPlayerTest {
    private HwAudioManager manager;

    private HwAudioPlayerManager player;

    private ShadowMediaPlayer device;

    @Before
    public void setUp() {
        manager = AudioKitHost.createManager(RuntimeEnvironment.getApplication());
        player = manager.getPlayerManager();
        // Registered after createManager, so `device` stays null until playback creates a
        // MediaPlayer; tests read it only after playList.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> device = shadow);
    }

    @After
    public void tearDown() {
        player.stop();
    }

    @Test
    public void listenerGetsEventsUntilRemoved() throws Exception {
        AudioKitHost.EventLog log = new AudioKitHost.EventLog();
        manager.addPlayerStatusListener(log);
        player.playList(AudioKitHost.twoSongs(), 0, 0);
        // One second into "a" (3000 ms) gives exactly one progress event, at 1000/3000, after the
        // queue, song and playing events.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("queue a b", "song a", "playing", "progress 1000/3000"), log.events);
        // Two more seconds reach the end of "a": "completed" without "queue finished" because "b"
        // follows, then "b" starts; progress lines are dropped because their count depends on the
        // ticks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        log.events.removeIf(event -> event.startsWith("progress"));
        assertEquals(List.of("queue a b", "song a", "playing", "completed", "song b", "playing"), log.events);

        log.events.clear();
        // Once the listener is removed, the pause that follows must add no event.
        manager.removePlayerStatusListener(log);
        player.pause();
        assertTrue(log.events.isEmpty());
    }

    @Test
    public void playsPausesSeeksAndMoves() {
        player.playList(AudioKitHost.twoSongs(), 0, 0);
        player.pause();
        assertFalse(player.isPlaying());
        player.play();
        assertTrue(player.isPlaying());
        player.seekTo(1500);
        // The seek completes only after the looper runs, so the offset is read after idling.
        ShadowLooper.idleMainLooper();
        assertEquals(1500, player.getOffsetTime());
        // The duration is the 3000 ms registered by createManager.
        assertEquals(3000, player.getDuration());
        player.playNext();
        assertEquals("b", manager.getQueueManager().getCurrentPlayItem().getAudioId());
        player.playPre();
        assertEquals(0, manager.getQueueManager().getCurrentIndex());
        player.setPlayMode(2);
        player.setPlaySpeed(1.5F);
        assertEquals(2, player.getPlayMode());
        assertEquals(1.5F, player.getPlaySpeed(), 0);
    }

    @Test
    public void forwardsPositionAndVolumeInPercent() {
        player.playList(AudioKitHost.twoSongs(), 0, 0);
        // Volume is given in percent; 50 reaches the MediaPlayer as 0.5.
        player.setVolume(50);
        assertEquals(0.5F, device.getLeftVolume(), 0);
        player.play(1);
        assertEquals("b", manager.getQueueManager().getCurrentPlayItem().getAudioId());
        // play(index, position) jumps back to "a" and starts it 2000 ms in.
        player.play(0, 2000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, manager.getQueueManager().getCurrentIndex());
        assertEquals(2000, player.getOffsetTime());
        // The volume survives the switch of songs.
        assertEquals(0.5F, device.getLeftVolume(), 0);
    }
}
