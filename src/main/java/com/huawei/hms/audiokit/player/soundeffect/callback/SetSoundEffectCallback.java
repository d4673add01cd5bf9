package com.huawei.hms.audiokit.player.soundeffect.callback;

import com.huawei.hms.audiokit.api.soundeffect.callback.SetEffectCallback;

/**
 * Forwards the remote set result to a local listener; a null listener throws on the first
 * callback.
 */
public class SetSoundEffectCallback extends SetEffectCallback.Stub{
    private SetSoundEffectListener listener;

    public SetSoundEffectCallback(SetSoundEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String msg) {
        listener.onError(errorCode, msg);
    }

    @Override
    public void onSuccess(int result) {
        // The value received as result is passed on as the listener's type argument.
        listener.onSuccess(result);
    }
}
