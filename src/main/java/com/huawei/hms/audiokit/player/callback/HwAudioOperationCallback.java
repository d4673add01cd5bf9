package com.huawei.hms.audiokit.player.callback;

/**
 * Reports the outcome of one operation: either an error code or success.
 */
public interface HwAudioOperationCallback {

    /**
     * Called when the operation fails.
     *
     * @param errCode error code
     **/
    void onError(int errCode);

    /**
     * Called when the operation succeeds.
     **/
    void onSuccess();
}
