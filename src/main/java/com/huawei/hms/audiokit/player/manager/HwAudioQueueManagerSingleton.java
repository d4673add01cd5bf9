/*
 * Supplies HwAudioQueueManager to the Singleton base; create() runs its constructor, which looks
 * up the remote queue.
 */
package com.huawei.hms.audiokit.player.manager;

import com.huawei.hms.audiokit.Singleton;

final class HwAudioQueueManagerSingleton extends Singleton<HwAudioQueueManager> {

    @Override
    protected HwAudioQueueManager create() {
        return new HwAudioQueueManager();
    }
}
