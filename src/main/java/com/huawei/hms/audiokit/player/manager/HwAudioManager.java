package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;

/**
 * Entry point to the player, queue, config and effect managers. Unlike the config and effect
 * managers, the listener methods declare RemoteException and leave handling it to the caller.
 */
public interface HwAudioManager {

    /**
     * Adds a player status listener.
     *
     * @param playbackCallBack callback function
     * @throws RemoteException remote call exception
     */
    void addPlayerStatusListener(HwAudioStatusListener playbackCallBack) throws RemoteException;

    /**
     * Gets the player configuration instance
     *
     * @return HwAudioConfigManager instance
     */
    HwAudioConfigManager getConfigManager();

    /**
     * Gets the effect instance
     *
     * @return effect instance
     */
    HwAudioEffectManager getEffectManager();

    /**
     * Gets the player instance
     *
     * @return player instance
     */
    HwAudioPlayerManager getPlayerManager();

    /**
     * Gets the queue instance
     *
     * @return HwAudioQueueManager player queue
     */
    HwAudioQueueManager getQueueManager();

    /**
     * Removes a player status listener.
     *
     * @param playbackCallBack callback function
     * @throws RemoteException remote call exception
     */
    void removePlayerStatusListener(HwAudioStatusListener playbackCallBack) throws RemoteException;
}
