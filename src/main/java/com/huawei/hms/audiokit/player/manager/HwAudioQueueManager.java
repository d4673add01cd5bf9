/*
 * Relays play-queue edits and reads from the app to a remote WiseAudioQueueManager fetched once in
 * the constructor. Each method checks that the remote handle exists, calls it, and logs and
 * swallows RemoteException. Without a handle or after a failed call, edits do nothing and reads
 * return null, 0 or false, so callers should treat those defaults as possible failures.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.api.manager.WiseAudioQueueManager;
import com.huawei.hms.audiokit.RemoteCreatorProvider;
import com.huawei.hms.audiokit.Singleton;

import java.util.List;
import java.util.Objects;

public final class HwAudioQueueManager {
    private static final String TAG = "HwAudioQueueManager";

    private static final Singleton<HwAudioQueueManager> instance = new HwAudioQueueManagerSingleton();

    /**
     * Remote queue handle; null if the creator or its manager was missing or a lookup threw.
     */
    private WiseAudioQueueManager queueManager;

    /**
     * Same lookup chain as the player manager, ending at getQueueManager; a null at any step
     * leaves queueManager null.
     */
    HwAudioQueueManager() {
        try {
            IRemoteCreator remoteCreator = RemoteCreatorProvider.getRemoteCreator();
            if (Objects.nonNull(remoteCreator)) {
                WiseAudioManagerImpl wiseAudioManagerImpl = remoteCreator.getManager();
                if (Objects.nonNull(wiseAudioManagerImpl)) {
                    queueManager = wiseAudioManagerImpl.getQueueManager();
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    static HwAudioQueueManager getInstance() {
        return instance.get();
    }

    /**
     * The item and position are passed unchanged; no range check happens here.
     */
    public void addPlayItem(HwAudioPlayItem hwAudioPlayItem, int position) {
        Log.i(TAG, "addPlayItem");
        try {
            if (Objects.nonNull(queueManager)) {
                queueManager.addPlayItem(hwAudioPlayItem, position);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Adds the whole list at position in one remote call.
     */
    public void addPlayItemList(List<HwAudioPlayItem> queue, int position) {
        Log.i(TAG, "addPlayItemList");
        try {
            if (Objects.nonNull(queueManager)) {
                queueManager.addPlayItemList(queue, position);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Returns null, not an empty list, when there is no handle or the call fails.
     */
    public List<HwAudioPlayItem> getAllPlaylist() {
        Log.i(TAG, "getAllPlaylist");
        try {
            if (Objects.nonNull(queueManager)) {
                return queueManager.getAllPlaylist();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * The 0 fallback equals the first index, so a failure looks like pointing at the first entry.
     */
    public int getCurrentIndex() {
        Log.i(TAG, "getCurrentIndex");
        try {
            if (Objects.nonNull(queueManager)) {
                return queueManager.getCurrentIndex();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    public HwAudioPlayItem getCurrentPlayItem() {
        Log.i(TAG, "getCurrentPlayItem");
        try {
            if (Objects.nonNull(queueManager)) {
                return queueManager.getCurrentPlayItem();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return null;
    }

    /**
     * Reports false on failure, so a missing handle reads as a non-empty queue.
     */
    public boolean isQueueEmpty() {
        Log.i(TAG, "isQueueEmpty");
        try {
            if (Objects.nonNull(queueManager)) {
                return queueManager.isQueueEmpty();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return false;
    }

    /**
     * Removes by index; removeListByItem below passes the item itself for the remote side to
     * match.
     */
    public void removeListByIndex(int position) {
        Log.i(TAG, "removeListByIndex, index: " + position);
        try {
            if (Objects.nonNull(queueManager)) {
                queueManager.removeListByIndex(position);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    public void removeListByItem(HwAudioPlayItem hwAudioPlayItem) {
        Log.i(TAG, "removeListByItem");
        try {
            if (Objects.nonNull(queueManager)) {
                queueManager.removeListByItem(hwAudioPlayItem);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Sends list to the remote setPlaylist unchanged.
     */
    public void setPlaylist(List<HwAudioPlayItem> list) {
        Log.i(TAG, "setPlaylist");
        try {
            if (Objects.nonNull(queueManager)) {
                queueManager.setPlaylist(list);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

}
