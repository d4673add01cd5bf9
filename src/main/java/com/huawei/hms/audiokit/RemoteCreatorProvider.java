package com.huawei.hms.audiokit;

import com.huawei.hms.api.IRemoteCreator;

/**
 * Gives the managers the creator that RemoteCreatorLoader loaded.
 */
public final class RemoteCreatorProvider {
    private RemoteCreatorProvider() {
    }

    /**
     * Gets the remote creator.
     *
     * @return the creator, or null before the kit has connected to HMS Core
     */
    public static IRemoteCreator getRemoteCreator() {
        return RemoteCreatorLoader.getRemoteCreator();
    }
}
