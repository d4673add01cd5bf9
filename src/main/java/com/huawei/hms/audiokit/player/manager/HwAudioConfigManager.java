package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.manager.WiseAudioConfigManager;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.audiokit.RemoteCreatorLoader;
import com.huawei.hms.audiokit.Singleton;

/**
 * Forwards player configuration calls to the remote config manager. If that manager could not be
 * obtained, every method does nothing or returns 0. A RemoteException from any call is logged and
 * swallowed, so no method here throws it to the caller.
 */
public final class HwAudioConfigManager {
    private static final String TAG = "HwAudioConfigManager";

    /**
     * Shared instance returned by getInstance.
     */
    private static final Singleton<HwAudioConfigManager> INSTANCE = new HwAudioConfigManagerSingleton();

    /**
     * Assigned only in the constructor and never retried. It stays null if the remote creator, its
     * manager or the remote lookup was unavailable at that moment.
     */
    private WiseAudioConfigManager configManager;

    /**
     * Resolves the remote config manager once. A RemoteException is logged and leaves
     * configManager null instead of failing construction.
     */
    HwAudioConfigManager() {
        try {
            IRemoteCreator remoteCreator = RemoteCreatorLoader.getRemoteCreator();
            if (remoteCreator != null) {
                WiseAudioManagerImpl manager = remoteCreator.getManager();
                if (manager != null) {
                    configManager = manager.getConfigManager();
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    static HwAudioConfigManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Clears the player cache.
     */
    public void clearPlayCache() {
        Log.i(TAG, "clearPlayCache");
        try {
            if (configManager != null) {
                configManager.clearPlayCache();
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Continues downloading if needed.
     */
    public void continueToDownloadIfNeed() {
        Log.i(TAG, "continueToDownloadIfNeed");
        try {
            if (configManager != null) {
                configManager.continueToDownloadIfNeed();
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Gets the player cache size.
     *
     * @return cache size, or 0 if it cannot be obtained
     */
    public long getPlayCacheSize() {
        Log.i(TAG, "getPlayCacheSize");
        try {
            // A return value of 0 can mean the manager is missing, the remote call failed, or the
            // reported size is 0. Callers cannot tell these cases apart.
            if (configManager != null) {
                return configManager.getPlayCacheSize();
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Gets the size of the cache in use.
     *
     * @return used cache size, or 0 if it cannot be obtained
     */
    public long getUsedCacheSize() {
        Log.i(TAG, "getUsedCacheSize");
        try {
            // As with getPlayCacheSize, 0 is also the fallback when the service is unreachable or
            // the call throws.
            if (configManager != null) {
                return configManager.getUsedCacheSize();
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * Sets the notification factory.
     *
     * @param notificationFactory notification factory, may be null
     * @see INotificationFactory
     */
    public void setNotificationFactory(final INotificationFactory notificationFactory) {
        Log.i(TAG, "setNotificationFactory");
        try {
            if (configManager != null) {
                // The caller's factory is wrapped in a new stub before it crosses to the remote
                // side. Null is passed through as null, not wrapped.
                configManager.setNotificationFactory(notificationFactory == null
                        ? null : new NotificationFactoryStub(notificationFactory));
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Sets the player cache size.
     *
     * @param size cache size
     */
    public void setPlayCacheSize(long size) {
        Log.i(TAG, "setPlayCacheSize");
        try {
            // The size is forwarded as given, with no range check here.
            if (configManager != null) {
                configManager.setPlayCacheSize(size);
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Sets whether the playback queue is saved.
     *
     * @param flag whether to save the queue
     */
    public void setSaveQueue(boolean flag) {
        Log.i(TAG, "setSaveQueue");
        try {
            if (configManager != null) {
                configManager.setSaveQueue(flag);
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Sets the session state.
     *
     * @param flag whether the session is active
     */
    public void setSessionState(boolean flag) {
        Log.i(TAG, "setSessionState");
        try {
            if (configManager != null) {
                configManager.setSessionState(flag);
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Stops the current download task.
     */
    public void stopDownload() {
        Log.i(TAG, "stopDownload");
        try {
            if (configManager != null) {
                configManager.stopDownload();
            }
        } catch (RemoteException exception) {
            Log.e(TAG, "RemoteException");
        }
    }
}
