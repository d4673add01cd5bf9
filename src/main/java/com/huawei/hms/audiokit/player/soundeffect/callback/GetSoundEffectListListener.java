package com.huawei.hms.audiokit.player.soundeffect.callback;

import com.huawei.hms.audiokit.soundeffect.bean.HwAudioEffectItem;

import java.util.List;

public interface GetSoundEffectListListener {

    /**
     * List query success callback method; receives the list forwarded from
     * GetSoundEffectListCallback.
     */
    void onSuccess(List<HwAudioEffectItem> hwAudioEffectItemList);

    /**
     * List Query failure callback method.
     *
     * @param errCode Error code.
     * @param msg     Error message.
     */
    void onError(int errCode, String msg);
}
