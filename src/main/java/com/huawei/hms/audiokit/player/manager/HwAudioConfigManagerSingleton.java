/*
 * Plugs HwAudioConfigManager into the Singleton base; create() builds a new manager on every call.
 */
package com.huawei.hms.audiokit.player.manager;

import com.huawei.hms.audiokit.Singleton;

final class HwAudioConfigManagerSingleton extends Singleton<HwAudioConfigManager> {

    @Override
    protected HwAudioConfigManager create() {
        return new HwAudioConfigManager();
    }
}
