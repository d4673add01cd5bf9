/*
 * Plays the kit's example the way an app would write it, with the device faked through
 * AudioKitHost. startPlaying creates the manager through the factory; in onSuccess it keeps the
 * manager, adds the printing listener and plays two songs from index 0. run registers HMS Core and
 * both media paths before startPlaying, then advances the main looper to let events fire, pauses,
 * moves to the next song and stops. run reads `manager` right after startPlaying returns, so it
 * depends on the callback having run during the factory call.
 */
package com.huawei.hms.example;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.audiokit.AudioKitHost;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.audiokit.player.manager.HwAudioManager;
import com.huawei.hms.audiokit.player.manager.HwAudioManagerFactory;
import com.huawei.hms.audiokit.player.manager.HwAudioPlayerConfig;
import com.huawei.hms.audiokit.player.manager.HwAudioPlayerManager;
import com.huawei.hms.audiokit.player.manager.HwAudioStatusListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The audio kit's example: an app creates the manager, listens, plays two local files, pauses and
 * goes to the next one, printing the events it gets. Run under Robolectric with
 * mvn -q test -Dtest=AudioKitExample
 */
@RunWith(RobolectricTestRunner.class)
public class AudioKitExample {
    /**
     * Set only in onSuccess; run uses it right after startPlaying, which works only if creation
     * succeeded and called back before returning.
     */
    private HwAudioManager manager;

    // The app's part.
    private void startPlaying(Context context, String first, String second) {
        HwAudioManagerFactory.createHwAudioManager(new HwAudioPlayerConfig(context), new HwAudioConfigCallBack() {
            @Override
            public void onSuccess(HwAudioManager created) {
                System.out.println("manager created");
                manager = created;
                // addPlayerStatusListener declares RemoteException; catching it lets playback
                // start even without the listener.
                try {
                    manager.addPlayerStatusListener(listener);
                } catch (RemoteException e) {
                    System.out.println("no listener: " + e);
                }
                // The listener is added before playList, so the first queue, song and state events
                // are printed too.
                manager.getPlayerManager().playList(List.of(song("Hymn 1", first), song("Hymn 2", second)), 0, 0);
            }

            @Override
            public void onError(int errorCode) {
                System.out.println("error " + errorCode);
            }
        });
    }

    private static HwAudioPlayItem song(String title, String path) {
        HwAudioPlayItem item = new HwAudioPlayItem();
        // The path serves as the id, so two distinct files get distinct ids.
        item.setAudioId(path);
        item.setAudioTitle(title);
        item.setFilePath(path);
        return item;
    }

    private final HwAudioStatusListener listener = new HwAudioStatusListener() {
        @Override
        public void onQueueChanged(List<HwAudioPlayItem> queue) {
            System.out.println("queue changed: " + queue.size() + " songs");
        }

        @Override
        public void onSongChange(HwAudioPlayItem item) {
            System.out.println("song: " + item.getAudioTitle());
        }

        @Override
        public void onPlayStateChange(boolean isPlaying, boolean isBuffering) {
            // Buffering is not printed on its own; any state that is not playing prints "not
            // playing".
            System.out.println(isPlaying ? "playing" : "not playing");
        }

        @Override
        public void onPlayCompleted(boolean isFinish) {
            System.out.println("completed");
        }

        @Override
        public void onPlayError(int errorCode, boolean isFinish) {
            System.out.println("play error " + errorCode);
        }

        @Override
        public void onPlayProgress(long position, long duration) {
            System.out.println("at " + position + " of " + duration + " ms");
        }

        @Override
        public void onBufferProgress(int bufferProgress) {
            System.out.println("buffered " + bufferProgress + "%");
        }
    };

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing writes these files; playback relies only on addMedia registering the same path
        // strings below.
        String first = new File(context.getFilesDir(), "hymn1.mp3").getPath();
        String second = new File(context.getFilesDir(), "hymn2.mp3").getPath();
        // The device's part: HMS Core is installed, and Robolectric's MediaPlayer knows the files.
        AudioKitHost.installHmsCore(context, AudioKitHost.HMS_CORE_VERSION);
        AudioKitHost.addMedia(first, 3000);
        // Durations are 3000 ms and 4000 ms, so after one second the first song is at 1000 of 3000
        // ms.
        AudioKitHost.addMedia(second, 4000);

        // The app plays; a second passes; it pauses and goes to the next song.
        startPlaying(context, first, second);
        // Only looper time drives the player, so progress events print only during these idles.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HwAudioPlayerManager player = manager.getPlayerManager();
        player.pause();
        // After the pause, playNext switches to "Hymn 2", and the second idle prints its events.
        player.playNext();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Stopping ends the second song.
        player.stop();
    }
}
