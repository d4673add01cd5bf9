package com.huawei.hms.audiokit.player.soundeffect.callback;

public interface SetSoundEffectListener {

    /**
     * Set success callback method; type carries the int forwarded from SetSoundEffectCallback's
     * onSuccess.
     */
    void onSuccess(int type);

    /**
     * Set failure callback method.
     *
     * @param errCode error code.
     * @param msg     Error message.
     */
    void onError(int errCode, String msg);
}
