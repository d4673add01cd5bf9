package com.huawei.hms.audiokit.player.callback;

import com.huawei.hms.audiokit.player.manager.HwAudioManager;

/**
 * Reports the outcome of creating the audio manager.
 */
public interface HwAudioConfigCallBack {

    /**
     * Called when the manager is created.
     *
     * @param manager the audio manager
     */
    void onSuccess(HwAudioManager manager);

    /**
     * Called when the manager cannot be created.
     *
     * @param errorCode error code
     */
    void onError(int errorCode);
}
