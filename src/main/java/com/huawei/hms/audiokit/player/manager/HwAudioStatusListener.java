package com.huawei.hms.audiokit.player.manager;

import com.huawei.hms.api.bean.HwAudioPlayItem;

import java.util.List;

/**
 * The app's listener for the player's status events.
 */
public interface HwAudioStatusListener {

    /**
     * The play queue changed.
     *
     * @param queue the whole queue
     */
    void onQueueChanged(List<HwAudioPlayItem> queue);

    /**
     * Another song became the current one.
     *
     * @param item the new current song
     */
    void onSongChange(HwAudioPlayItem item);

    /**
     * Playing or buffering started or stopped.
     *
     * @param isPlaying whether it plays
     * @param isBuffering whether it buffers
     */
    void onPlayStateChange(boolean isPlaying, boolean isBuffering);

    /**
     * A song played to its end.
     *
     * @param isFinish whether the queue has nothing more to play
     */
    void onPlayCompleted(boolean isFinish);

    /**
     * Playing failed.
     *
     * @param errorCode error code
     * @param isFinish whether playing stopped
     */
    void onPlayError(int errorCode, boolean isFinish);

    /**
     * Progress of the current song.
     *
     * @param position position in milliseconds
     * @param duration duration in milliseconds
     */
    void onPlayProgress(long position, long duration);

    /**
     * Buffering progress of the current song.
     *
     * @param bufferProgress buffered percent
     */
    void onBufferProgress(int bufferProgress);
}
