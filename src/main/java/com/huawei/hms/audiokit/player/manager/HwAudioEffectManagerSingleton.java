/*
 * Plugs HwAudioEffectManager into the Singleton base; create() builds a new manager on every call.
 */
package com.huawei.hms.audiokit.player.manager;

import com.huawei.hms.audiokit.Singleton;

final class HwAudioEffectManagerSingleton extends Singleton<HwAudioEffectManager> {

    @Override
    protected HwAudioEffectManager create() {
        return new HwAudioEffectManager();
    }
}
