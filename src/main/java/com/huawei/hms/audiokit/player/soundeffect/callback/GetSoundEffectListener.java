package com.huawei.hms.audiokit.player.soundeffect.callback;

import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

/**
 * Receives single-item query results forwarded by GetSoundEffectCallback, either one item or an
 * error.
 */
public interface GetSoundEffectListener {

    /**
     * Query success callback method.
     * @param effectItem Sound effect item information.
     */
    void onSuccess(HwAudioEffectItem effectItem);

    /**
     * Query failure callback method.
     *
     * @param errCode error code.
     * @param msg     Error message.
     */
    void onError(int errCode, String msg);
}
