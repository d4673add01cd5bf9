/*
 * Checks a player config, stores it and the caller's callback in static fields, then loads the
 * remote creator. With a callback, loading is handed off to run in the background; without one,
 * the remote audio manager is created on the spot. The config must pass the context, OS-version
 * and HMS-availability checks in that order, each reporting its own error code to the callback.
 * Package code reads the stored config and callback through the static getters, which return null
 * until createHwAudioManager has got past the context and OS checks.
 */
package com.huawei.hms.audiokit.player.manager;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.config.HwAudioConfigContants;
import com.huawei.hms.api.config.WiseAudioPlayerConfig;
import com.huawei.hms.audiokit.RemoteCreatorLoader;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.feature.dynamic.ObjectWrapper;

public class HwAudioManagerFactory {
    private static final String TAG = "HwAudioManagerFactory";

    private static HwAudioPlayerConfig playerConfig;

    private static HwAudioConfigCallBack configCallBack;

    static HwAudioConfigCallBack getConfigCallBack() {
        return configCallBack;
    }

    /**
     * Copies every field of the given config into a new remote config through chained setters and
     * fixes the SDK level at 7; a null config throws here.
     */
    static WiseAudioPlayerConfig toWiseConfig(final HwAudioPlayerConfig config) {
        WiseAudioPlayerConfig wiseAudioPlayerConfig = new WiseAudioPlayerConfig();
        wiseAudioPlayerConfig
                .setPlayCacheSize(config.getPlayCacheSize())
                .setHandleAudioFocus(config.isHandleAudioFocus())
                .setDebugPath(config.getDebugPath())
                .setReleasePath(config.getReleasePath())
                .setDebugMode(config.isDebugMode())
                .setSdklevel(7);
        return wiseAudioPlayerConfig;
    }

    static HwAudioPlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * Creates the AudioKit manager and initializes it.
     *
     * @param playerConfig player configuration items
     * @param configCallBack callback
     * @see HwAudioPlayerConfig
     * @see HwAudioConfigCallBack
     * @see HwAudioManager
     */
    public static void createHwAudioManager(
            final HwAudioPlayerConfig playerConfig, final HwAudioConfigCallBack configCallBack)
            throws IllegalArgumentException {
        Log.i(TAG, "createWiseAudioManager");

        // Runs first so a missing config or context reports 2010007 before any static state
        // changes; with a null callback the method just returns.
        if (playerConfig == null || playerConfig.getContext() == null) {
            Log.e(TAG, "context is null");
            if (configCallBack != null) {
                configCallBack.onError(2010007);
            }
            return;
        }

        // Versions below KitKat are turned away with 2010005, also before anything is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (configCallBack != null) {
                configCallBack.onError(2010005);
            }
            return;
        }
        Context context = playerConfig.getContext();

        if (context == null || context.getApplicationContext() == null) {
            Log.e(TAG, "context is null or applicationContext is null");
            return;
        }

        HwAudioConfigContants.setSdkLevel(7);

        // From here on, playerConfig.getContext() returns the application context, which the later
        // loader calls rely on.
        playerConfig.setContext(context.getApplicationContext());

        // Both static fields are assigned before the availability check, so they stay set even
        // when that check fails with 2010006.
        HwAudioManagerFactory.configCallBack = configCallBack;

        HwAudioManagerFactory.playerConfig = playerConfig;

        if (0 != HmsUpdateUtils.checkHmsAvailable(context.getApplicationContext(), 50000000)) {
            if (configCallBack != null) {
                configCallBack.onError(2010006);
            }
            return;
        }

        // With a callback, RemoteCreatorLoader.load gets a HwAudioManagerCallback wrapping config
        // and callback, and this method returns without waiting for the load result.
        if (configCallBack != null) {
            Log.i(TAG, "createHwAudioManager with callback");
            RemoteCreatorLoader.load(
                    context.getApplicationContext(),
                    new HwAudioManagerCallback(playerConfig, configCallBack));
        } else {
            Log.i(TAG, "createHwAudioManager without callback");
            // Without a callback, the boolean from load decides whether the remote manager is
            // created directly from the wrapped context and converted config. A RemoteException is
            // only logged, so the caller gets no failure signal.
            if (RemoteCreatorLoader.load(playerConfig.getContext(), null)) {
                try {
                    IRemoteCreator iRemoteCreator = RemoteCreatorLoader.getRemoteCreator();
                    if (iRemoteCreator != null) {
                        iRemoteCreator.createHwAudioManager(
                                ObjectWrapper.wrap(playerConfig.getContext()),
                                toWiseConfig(playerConfig));

                        new HwAudioManagerImpl();
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "createHwAudioManager err");
                }
            }
        }
    }
}
