/*
 * Supplies HwAudioPlayerManager to the Singleton base; create() runs its constructor, which looks
 * up the remote player.
 */
package com.huawei.hms.audiokit.player.manager;

import com.huawei.hms.audiokit.Singleton;

final class HwAudioPlayerManagerSingleton extends Singleton<HwAudioPlayerManager> {

    @Override
    protected HwAudioPlayerManager create() {
        return new HwAudioPlayerManager();
    }
}
