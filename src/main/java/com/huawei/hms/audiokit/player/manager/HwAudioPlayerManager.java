/*
 * Forwards playback commands and queries from the app to a remote WiseAudioPlayerManager looked up
 * once in the constructor. Each method checks that the remote handle exists, calls it, and logs
 * and swallows any RemoteException, so no remote failure reaches the caller. Queries then fall
 * back to 0, 0.0 or false, values a caller cannot tell apart from real readings. The remote
 * creator must be set up before an instance is built, since playerManager is assigned nowhere
 * else.
 */
package com.huawei.hms.audiokit.player.manager;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.hms.api.IRemoteCreator;
import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.manager.WiseAudioManagerImpl;
import com.huawei.hms.api.manager.WiseAudioPlayerManager;
import com.huawei.hms.audiokit.RemoteCreatorProvider;
import com.huawei.hms.audiokit.Singleton;

import java.util.List;
import java.util.Objects;

public final class HwAudioPlayerManager {
    private static final String TAG = "HwAudioPlayerManager";

    /**
     * Holder whose create() builds this class; getInstance returns what its get() gives back.
     */
    private static final Singleton<HwAudioPlayerManager> instance = new HwAudioPlayerManagerSingleton();

    /**
     * Remote player handle; null if any lookup step failed, which turns every command below into a
     * no-op and every query into its default.
     */
    private WiseAudioPlayerManager playerManager;

    /**
     * Walks creator, then manager, then player manager, stopping at the first null; a
     * RemoteException at any step also leaves playerManager null.
     */
    HwAudioPlayerManager() {
        try {
            IRemoteCreator remoteCreator = RemoteCreatorProvider.getRemoteCreator();
            if (Objects.nonNull(remoteCreator)) {
                WiseAudioManagerImpl manager = remoteCreator.getManager();
                if (Objects.nonNull(manager)) {
                    playerManager = manager.getPlayerManager();
                }
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Package-private, so only code in this package obtains the shared instance.
     */
    static HwAudioPlayerManager getInstance() {
        return instance.get();
    }

    public void cancelNotification() {
        Log.i(TAG, "cancelNotification");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.cancelNotification();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Buffered share as the remote side reports it; 0 when there is no handle or the call fails.
     */
    public int getBufferPercent() {
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.getBufferPercent();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * getDuration and getOffsetTime return the remote values unconverted, or 0 on failure, so 0
     * also means unknown.
     */
    public long getDuration() {
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.getDuration();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    public long getOffsetTime() {
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.getOffsetTime();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    public int getPlayMode() {
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.getPlayMode();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * The int 0 fallback is widened to 0.0f, a speed that stands for failure rather than a real
     * setting.
     */
    public float getPlaySpeed() {
        Log.i(TAG, "getPlaySpeed");
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.getPlaySpeed();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return 0;
    }

    /**
     * isBuffering and isPlaying report false on failure, the same as an idle player.
     */
    public boolean isBuffering() {
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.isBuffering();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return false;
    }

    public boolean isPlaying() {
        try {
            if (Objects.nonNull(playerManager)) {
                return playerManager.isPlaying();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
        return false;
    }

    public void pause() {
        Log.i(TAG, "pause");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.pause();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    public void play() {
        Log.i(TAG, "play");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.play();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Starts the queue entry at position, passed unchanged to playByPosition.
     */
    public void play(int position) {
        Log.i(TAG, "play, position: " + position);
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.playByPosition(position);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Starts the entry at position from offsetTime into it; both values go to the remote call
     * unchanged.
     */
    public void play(int position, int offsetTime) {
        Log.i(TAG, "play, position: " + position + ", offsetTime: " + offsetTime);
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.playByPositionAndOffsetTime(position, offsetTime);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Hands the list, offset and https values straight to the remote playList; nothing is checked
     * here.
     */
    public void playList(List<HwAudioPlayItem> playItems, int offset, int https) {
        Log.i(TAG, "playList");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.playList(playItems, offset, https);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    public void playNext() {
        Log.i(TAG, "playNext");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.playNext();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    public void playPre() {
        Log.i(TAG, "playPre");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.playPre();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * pos goes to the remote seekTo unchanged.
     */
    public void seekTo(int pos) {
        Log.i(TAG, "seekTo, pos: " + pos);
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.seekTo(pos);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * playMode is relayed as a raw int; getPlayMode returns 0 when the handle is missing.
     */
    public void setPlayMode(int playMode) {
        Log.i(TAG, "setPlayMode");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.setPlayMode(playMode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    public void setPlaySpeed(float speed) {
        Log.i(TAG, "setPlaySpeed");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.setPlaySpeed(speed);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    /**
     * Scales a whole percent to a fraction by dividing by 100.0F: 50 becomes 0.5f and 100 becomes
     * 1.0f. No clamping happens here, so 150 becomes 1.5f.
     */
    public void setVolume(int percentInt) {
        Log.i(TAG, "setVolume");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.setVolume(percentInt / 100.0F);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }

    public void stop() {
        Log.i(TAG, "stop");
        try {
            if (Objects.nonNull(playerManager)) {
                playerManager.stop();
            }
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException");
        }
    }
}
