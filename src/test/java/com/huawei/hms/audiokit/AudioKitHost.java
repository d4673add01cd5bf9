/*
 * Fakes the device side for the kit's tests and the example, and holds the kit calls they share.
 * It registers an HMS Core package with Robolectric's package manager and media paths that
 * ShadowMediaPlayer can play, builds play items, and creates a manager through the factory the way
 * an app does. createManager runs the install and media steps before calling the factory, because
 * the factory reports an error without HMS Core and playback needs the registered durations.
 * EventLog turns each status callback into a short string, so a test can check a whole event
 * sequence with one equals.
 */
package com.huawei.hms.audiokit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.audiokit.player.manager.HwAudioManager;
import com.huawei.hms.audiokit.player.manager.HwAudioManagerFactory;
import com.huawei.hms.audiokit.player.manager.HwAudioPlayerConfig;
import com.huawei.hms.audiokit.player.manager.HwAudioStatusListener;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The device's side for the kit's tests and example: HMS Core installed, and media that
 * Robolectric's MediaPlayer knows. Also the kit's calls that the tests share.
 */
public final class AudioKitHost {
    /**
     * A version code the factory accepts; AudioKitManagerTest shows that 40000000 is rejected as
     * too old.
     */
    public static final int HMS_CORE_VERSION = 60000000;

    private AudioKitHost() {
    }

    /**
     * Calling this again with another versionCode installs under the same package name again,
     * which reportsErrorCodes relies on to go from a too-old install to a current one.
     */
    public static void installHmsCore(Context context, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.hwid";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Registers a media file of the given length in milliseconds.
     */
    public static void addMedia(String path, int duration) {
        // The second MediaInfo argument is Robolectric's preparation delay, so 0 makes the media
        // ready at once; the entry is keyed by the path, so the play item's file path must match
        // this string exactly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    /**
     * The id is also the title, so notification tests can read "b" back as the content title.
     */
    public static HwAudioPlayItem item(String id, String path) {
        HwAudioPlayItem item = new HwAudioPlayItem();
        item.setAudioId(id);
        item.setAudioTitle(id);
        item.setFilePath(path);
        return item;
    }

    /**
     * With HMS Core installed and media a.mp3 and b.mp3 of 3 s each, creates the manager as an app
     * does and hands it back.
     */
    public static HwAudioManager createManager(Context context) {
        installHmsCore(context, HMS_CORE_VERSION);
        addMedia("/music/a.mp3", 3000);
        addMedia("/music/b.mp3", 3000);
        // A one-element array lets the anonymous callback hand the manager out, since it can only
        // capture effectively final locals; the assertNotNull below requires that onSuccess ran
        // before createHwAudioManager returned.
        HwAudioManager[] created = new HwAudioManager[1];
        HwAudioManagerFactory.createHwAudioManager(new HwAudioPlayerConfig(context), new HwAudioConfigCallBack() {
            @Override
            public void onSuccess(HwAudioManager manager) {
                created[0] = manager;
            }

            @Override
            public void onError(int errorCode) {
                // Throwing here fails the calling test at once, with the factory's error code in
                // the message.
                throw new AssertionError("error " + errorCode);
            }
        });
        assertNotNull(created[0]);
        return created[0];
    }

    public static List<HwAudioPlayItem> twoSongs() {
        // Gives two items in the order a, b, each 3000 ms long once createManager has registered
        // their paths.
        return List.of(item("a", "/music/a.mp3"), item("b", "/music/b.mp3"));
    }

    /**
     * Writes down each status event as a short line.
     */
    public static class EventLog implements HwAudioStatusListener {
        public final List<String> events = new ArrayList<>();

        @Override
        public void onQueueChanged(List<HwAudioPlayItem> queue) {
            // Each id gets a leading space, so a queue of a and b logs as "queue a b", and an
            // empty queue logs as "queue".
            events.add("queue" + queue.stream().map(item -> " " + item.getAudioId()).collect(Collectors.joining()));
        }

        @Override
        public void onSongChange(HwAudioPlayItem item) {
            events.add("song " + item.getAudioId());
        }

        @Override
        public void onPlayStateChange(boolean isPlaying, boolean isBuffering) {
            // isPlaying wins over isBuffering; the line is "stopped" only when both are false.
            events.add(isPlaying ? "playing" : isBuffering ? "buffering" : "stopped");
        }

        @Override
        public void onPlayCompleted(boolean isFinish) {
            // isFinish separates the end of the last song from the end of one song with more to
            // follow.
            events.add(isFinish ? "completed, queue finished" : "completed");
        }

        @Override
        public void onPlayError(int errorCode, boolean isFinish) {
            events.add("error " + errorCode);
        }

        @Override
        public void onPlayProgress(long position, long duration) {
            // Both values are in milliseconds, e.g. "progress 1000/3000" one second into a 3 s
            // song.
            events.add("progress " + position + "/" + duration);
        }

        @Override
        public void onBufferProgress(int bufferProgress) {
            events.add("buffer " + bufferProgress);
        }
    }
}
