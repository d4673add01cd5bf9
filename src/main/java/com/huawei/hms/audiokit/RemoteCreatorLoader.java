package com.huawei.hms.audiokit;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.audiokit.player.callback.HwAudioOperationCallback;

/**
 * Connects the kit to HMS Core: loads HMS Core's creator by class name through HMS Core's class
 * loader, once, and keeps it.
 */
public final class RemoteCreatorLoader {
    private static final String TAG = "RemoteCreatorLoader";

    /**
     * HMS Core's class that creates the remote audio manager.
     */
    private static final String CREATOR_CLASS = "com.huawei.hms.audiokit.remote.RemoteCreatorImp";

    /**
     * Reported when HMS Core or its creator cannot be had.
     */
    private static final int ERROR_REMOTE_CREATOR = 2010004;

    private static IRemoteCreator remoteCreator;

    private RemoteCreatorLoader() {
    }

    /**
     * Loads the remote creator if it is not loaded yet, then reports the outcome.
     *
     * @param context the app's context
     * @param callback gets onSuccess when the creator is loaded, else onError; may be null
     * @return whether the creator is loaded
     */
    public static boolean load(Context context, HwAudioOperationCallback callback) {
        boolean loaded = loadCreator(context);
        if (callback != null) {
            if (loaded) {
                callback.onSuccess();
            } else {
                callback.onError(ERROR_REMOTE_CREATOR);
            }
        }
        return loaded;
    }

    private static synchronized boolean loadCreator(Context context) {
        if (remoteCreator == null) {
            Context remoteContext = RemoteContextProvider.init(context);
            if (remoteContext == null) {
                Log.e(TAG, "remoteContext == null");
                return false;
            }
            try {
                Object object = remoteContext.getClassLoader().loadClass(CREATOR_CLASS).newInstance();
                if (object instanceof IBinder) {
                    remoteCreator = IRemoteCreator.Stub.asInterface((IBinder) object);
                }
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }
        return remoteCreator != null;
    }

    /**
     * Gets the loaded creator.
     *
     * @return the creator, or null before a successful load
     */
    public static synchronized IRemoteCreator getRemoteCreator() {
        return remoteCreator;
    }
}
