/*
 * Adapts the GetEffectCallback binder stub to a GetSoundEffectListener. Each success item and each
 * error code and message is passed unchanged to the listener given at construction.
 */
package com.huawei.hms.audiokit.player.soundeffect.callback;

import com.huawei.hms.audiokit.api.soundeffect.callback.GetEffectCallback;
import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

public class GetSoundEffectCallback extends GetEffectCallback.Stub {
    private GetSoundEffectListener listener;

    /**
     * The listener is not checked, so a null listener makes either callback throw
     * NullPointerException.
     */
    public GetSoundEffectCallback(GetSoundEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String msg) {
        listener.onError(errorCode,msg);
    }

    @Override
    public void onSuccess(HwAudioEffectItem hwAudioEffectItem) {
        listener.onSuccess(hwAudioEffectItem);
    }
}
