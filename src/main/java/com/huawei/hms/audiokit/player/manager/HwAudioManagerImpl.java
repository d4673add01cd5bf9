/*
 * Package-private HwAudioManager that binds to the remote creator's manager when constructed. Its
 * listener methods wrap the caller's listener in HwAudioStatusListenerStub before forwarding it to
 * that manager. The four getters return the package's singleton sub-managers and do not use the
 * remote manager at all.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.audiokit.RemoteCreatorLoader;

final class HwAudioManagerImpl implements HwAudioManager {

    /**
     * Stays null if getManager throws RemoteException; both listener methods then do nothing.
     */
    private WiseAudioManagerImpl wiseManager;

    HwAudioManagerImpl() {
        try {
            IRemoteCreator remoteCreator = RemoteCreatorLoader.getRemoteCreator();
            wiseManager = remoteCreator.getManager();
        } catch (RemoteException e) {
            Log.e("WiseAudioManagerImpl", "constructor RemoteException");
        }
    }

    /**
     * A null listener is forwarded as null rather than wrapped; RemoteException from the remote
     * call propagates to the caller.
     */
    @Override
    public void addPlayerStatusListener(final HwAudioStatusListener playbackCallBack) throws RemoteException {
        if (wiseManager != null) {
            HwAudioStatusListenerStub listener = null;
            if (playbackCallBack != null) {
                listener =
                        new HwAudioStatusListenerStub(playbackCallBack);
            }
            wiseManager.addPlayerStatusListener(listener);
        }
    }

    @Override
    public HwAudioConfigManager getConfigManager() {
        return HwAudioConfigManager.getInstance();
    }

    @Override
    public HwAudioEffectManager getEffectManager() {
        return HwAudioEffectManager.getInstance();
    }

    @Override
    public HwAudioPlayerManager getPlayerManager() {
        return HwAudioPlayerManager.getInstance();
    }

    @Override
    public HwAudioQueueManager getQueueManager() {
        return HwAudioQueueManager.getInstance();
    }

    /**
     * Mirrors addPlayerStatusListener: a non-null listener is wrapped in a fresh stub, null passes
     * through, and nothing happens while wiseManager is null.
     */
    @Override
    public void removePlayerStatusListener(final HwAudioStatusListener playbackCallBack) throws RemoteException {
        if (wiseManager != null) {
            HwAudioStatusListenerStub listener = null;
            if (playbackCallBack != null) {
                listener =
                        new HwAudioStatusListenerStub(playbackCallBack);
            }
            wiseManager.removePlayerStatusListener(listener);
        }
    }
}
