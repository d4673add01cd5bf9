/*
 * Adapts the list-query binder stub to a GetSoundEffectListListener. Successes and errors are
 * relayed unchanged to the listener given at construction.
 */
package com.huawei.hms.audiokit.player.soundeffect.callback;

import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

import java.util.List;

public class GetSoundEffectListCallback extends com.huawei.hms.audiokit.api.soundeffect.callback.GetSoundEffectListCallback.Stub{
    private GetSoundEffectListListener listener;

    public GetSoundEffectListCallback(GetSoundEffectListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String msg) {
        listener.onError(errorCode, msg);
    }

    @Override
    public void onSuccess(List<HwAudioEffectItem> subList) {
        // The list received is passed on as the same reference, without copying or filtering; a
        // null listener makes this throw NullPointerException.
        listener.onSuccess(subList);
    }
}
