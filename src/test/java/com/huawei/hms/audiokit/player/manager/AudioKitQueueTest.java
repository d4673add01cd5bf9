/*
 * Tests the queue manager and how the player follows it. The first test fills the queue, plays
 * from it and then empties it, which stops playback. The second test inserts and removes items
 * while "b" plays and checks that the current index moves with the edits. ids joins audio ids into
 * one string, so a whole queue order can be checked at once, e.g. "cabd".
 */
package com.huawei.hms.audiokit.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.audiokit.AudioKitHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue the player plays from, and its edits.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioKitQueueTest {
    /**
     * Concatenates the ids with no separator, so single-letter ids stay readable as one word.
     */
    private static String ids(List<HwAudioPlayItem> items) {
        StringBuilder ids = new StringBuilder();
        for (HwAudioPlayItem item : items) {
            ids.append(item.getAudioId());
        }
        return ids.toString();
    }

    @Test
    public void playerPlaysFromTheQueue() {
        HwAudioManager manager = AudioKitHost.createManager(RuntimeEnvironment.getApplication());
        HwAudioQueueManager queue = manager.getQueueManager();
        // setPlaylist fills the queue without starting playback; play() then starts at "a".
        queue.setPlaylist(AudioKitHost.twoSongs());
        assertFalse(queue.isQueueEmpty());
        assertEquals("ab", ids(queue.getAllPlaylist()));
        manager.getPlayerManager().play();
        assertEquals("a", queue.getCurrentPlayItem().getAudioId());
        manager.getPlayerManager().playNext();
        assertEquals(1, queue.getCurrentIndex());
        // Setting an empty playlist empties the queue and stops the player.
        queue.setPlaylist(new ArrayList<>());
        assertTrue(queue.isQueueEmpty());
        assertFalse(manager.getPlayerManager().isPlaying());
    }

    @Test
    public void editsKeepTheCurrentSong() {
        HwAudioManager manager = AudioKitHost.createManager(RuntimeEnvironment.getApplication());
        HwAudioQueueManager queue = manager.getQueueManager();
        // Playback starts at index 1, "b".
        manager.getPlayerManager().playList(AudioKitHost.twoSongs(), 1, 0);
        queue.addPlayItem(AudioKitHost.item("c", "/music/a.mp3"), 0);
        // Index 9 lies past the end, and the item lands last: "c" at 0, then "a", "b", "d" gives
        // "cabd".
        queue.addPlayItemList(List.of(AudioKitHost.item("d", "/music/b.mp3")), 9);
        assertEquals("cabd", ids(queue.getAllPlaylist()));
        // The current index moves from 1 to 2 with the insert at 0, so it still points at "b".
        assertEquals(2, queue.getCurrentIndex());
        // Removing "c" in front of "b" leaves "b" playing.
        queue.removeListByIndex(0);
        assertEquals("b", queue.getCurrentPlayItem().getAudioId());
        // An equal item, not the queued one, removes the current song; the next one plays.
        queue.removeListByItem(AudioKitHost.item("b", "/music/b.mp3"));
        // With "c" and "b" gone, "a" and "d" remain, and playback moves on to "d", the item after
        // "b".
        assertEquals("ad", ids(queue.getAllPlaylist()));
        assertEquals("d", queue.getCurrentPlayItem().getAudioId());
        assertTrue(manager.getPlayerManager().isPlaying());
        manager.getPlayerManager().stop();
    }
}
