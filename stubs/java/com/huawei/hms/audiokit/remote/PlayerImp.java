/*
 * open is the single path to a new song. It releases the old MediaPlayer, has the queue select the
 * position, prepares a local file at once or an online one asynchronously, and onPrepared seeks to
 * the start offset and starts. release clears prepared, playing and buffering, so getDuration and
 * getOffsetTime read 0 until the next song is prepared. Audio focus is requested on each start and
 * given up on release only when the app's config asked to handle it, and a focus loss pauses.
 */
package com.huawei.hms.audiokit.remote;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.manager.WiseAudioPlayerManager;

import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for HMS Core's player (HMS Core is a host program that is not here): plays the queue's
 * current item with android.media.MediaPlayer (an online item, isOnline 1, from its online path)
 * and tells the listeners of song, state, progress each second, buffering, completion and errors.
 * Play modes: 0 in order, stopping after the last; 1 shuffle; 2 repeat the song; 3 repeat the list.
 * Next and previous always move on, round the list.
 */
final class PlayerImp extends WiseAudioPlayerManager.Stub {
    static final int MODE_ORDER = 0;

    static final int MODE_SHUFFLE = 1;

    static final int MODE_REPEAT_ONE = 2;

    private static final String TAG = "PlayerImp";

    private static final long PROGRESS_INTERVAL = 1000L;

    private final AudioManagerImp host;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Random random = new Random();

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                long position = mediaPlayer.getCurrentPosition();
                long duration = mediaPlayer.getDuration();
                host.fire(listener -> listener.onPlayProgress(position, duration));
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pause();
        }
    };

    private MediaPlayer mediaPlayer;

    private boolean prepared;

    private boolean playing;

    private boolean buffering;

    private int bufferPercent;

    private int startOffset;

    private int playMode = MODE_ORDER;

    private float speed = 1.0F;

    private float volume = 1.0F;

    PlayerImp(AudioManagerImp host) {
        this.host = host;
    }

    /**
     * Makes the queue's item at position current and plays it from offsetTime.
     */
    private void open(int position, int offsetTime) {
        if (position < 0 || position >= host.queue.items.size()) {
            Log.w(TAG, "no item at " + position);
            return;
        }
        release();
        HwAudioPlayItem item = host.queue.select(position);
        host.fire(listener -> listener.onSongChange(item));
        boolean online = item.getIsOnline() == 1;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        startOffset = offsetTime;
        player.setOnCompletionListener(mp -> onCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            fail(what);
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            host.fire(listener -> listener.onBufferProgress(percent));
        });
        try {
            player.setDataSource(online ? item.getOnlinePath() : item.getFilePath());
            if (online) {
                player.setOnPreparedListener(mp -> onPrepared());
                buffering = true;
                host.fire(listener -> listener.onPlayStateChange(false, true));
                player.prepareAsync();
            } else {
                player.prepare();
                bufferPercent = 100;
                onPrepared();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + item.getAudioTitle() + ": " + e.getMessage());
            fail(MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void onPrepared() {
        prepared = true;
        buffering = false;
        if (startOffset > 0) {
            mediaPlayer.seekTo(startOffset);
        }
        start();
    }

    private void start() {
        if (host.handleAudioFocus) {
            audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        setPlaying(true);
    }

    private void setPlaying(boolean value) {
        playing = value;
        host.fire(listener -> listener.onPlayStateChange(value, buffering));
        handler.removeCallbacks(progress);
        if (value) {
            handler.postDelayed(progress, PROGRESS_INTERVAL);
        }
        host.showNotification(host.queue.current(), value);
    }

    private void fail(int errorCode) {
        release();
        host.fire(listener -> listener.onPlayError(errorCode, true));
        host.fire(listener -> listener.onPlayStateChange(false, false));
        host.cancelNotification();
    }

    private void onCompletion() {
        int next = nextIndex(false);
        boolean finish = next < 0;
        host.fire(listener -> listener.onPlayCompleted(finish));
        if (finish) {
            stop();
        } else {
            open(next, 0);
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (host.handleAudioFocus) {
                audioManager().abandonAudioFocus(focusListener);
            }
        }
        prepared = false;
        playing = false;
        buffering = false;
        bufferPercent = 0;
    }

    /**
     * With size 3 and index 2, a manual next gives (2 + 1) % 3 = 0. At a song's end in mode 0, the
     * same case gives -1, and onCompletion then stops.
     */
    private int nextIndex(boolean manual) {
        int size = host.queue.items.size();
        int index = host.queue.index;
        if (size == 0) {
            return -1;
        }
        if (playMode == MODE_SHUFFLE) {
            return random.nextInt(size);
        }
        if (!manual && playMode == MODE_REPEAT_ONE) {
            return index;
        }
        if (!manual && playMode == MODE_ORDER && index + 1 >= size) {
            return -1;
        }
        return (index + 1) % size;
    }

    /**
     * Called by the queue when the current song was removed from it.
     */
    void currentRemoved() {
        if (playing && host.queue.index >= 0) {
            open(host.queue.index, 0);
        } else {
            stop();
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) host.context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void cancelNotification() {
        host.cancelNotification();
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getOffsetTime() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    public float getPlaySpeed() {
        return speed;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        if (playing) {
            mediaPlayer.pause();
            setPlaying(false);
        }
    }

    /**
     * Resumes a paused song, or starts the queue's current one.
     */
    @Override
    public void play() {
        if (prepared && !playing) {
            start();
        } else if (mediaPlayer == null) {
            open(Math.max(host.queue.index, 0), 0);
        }
    }

    @Override
    public void playByPosition(int position) {
        open(position, 0);
    }

    @Override
    public void playByPositionAndOffsetTime(int position, int offsetTime) {
        open(position, offsetTime);
    }

    /**
     * The list becomes the queue and plays from offset. https only concerns online items, which
     * play from their online path as given.
     */
    @Override
    public void playList(List<HwAudioPlayItem> list, int offset, int https) {
        host.queue.set(list, offset);
        if (host.queue.index < 0) {
            stop();
        } else {
            open(host.queue.index, 0);
        }
    }

    @Override
    public void playNext() {
        open(nextIndex(true), 0);
    }

    @Override
    public void playPre() {
        int size = host.queue.items.size();
        if (size > 0) {
            open(playMode == MODE_SHUFFLE ? random.nextInt(size) : (host.queue.index - 1 + size) % size, 0);
        }
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
    }

    @Override
    public void setPlaySpeed(float speed) {
        this.speed = speed;
        if (playing) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Stops and lets the song go; play() then starts the queue's current song from its start.
     */
    @Override
    public void stop() {
        boolean loaded = mediaPlayer != null;
        release();
        if (loaded) {
            host.fire(listener -> listener.onPlayStateChange(false, false));
        }
        host.cancelNotification();
    }
}
