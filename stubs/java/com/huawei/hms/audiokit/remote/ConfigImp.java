package com.huawei.hms.audiokit.remote;

import com.huawei.hms.api.config.IWiseAudioNotificationFactory;
import com.huawei.hms.api.manager.WiseAudioConfigManager;

import java.io.File;

/**
 * Stand-in for HMS Core's player settings (HMS Core is a host program that is not here): keeps the
 * values, the app's notification factory and the play cache, a folder in the app's cache folder.
 * This stand-in plays online items straight from their path, so it does not download into the
 * cache; the download switches are only kept.
 */
final class ConfigImp extends WiseAudioConfigManager.Stub {
    private final AudioManagerImp host;

    IWiseAudioNotificationFactory factory;

    boolean saveQueue;

    boolean sessionActive = true;

    boolean downloadAllowed = true;

    private long playCacheSize;

    ConfigImp(AudioManagerImp host) {
        this.host = host;
    }

    private File[] cachedFiles() {
        File[] files = new File(host.context.getCacheDir(), "audiokit").listFiles();
        return files == null ? new File[0] : files;
    }

    @Override
    public void clearPlayCache() {
        for (File file : cachedFiles()) {
            file.delete();
        }
    }

    @Override
    public void continueToDownloadIfNeed() {
        downloadAllowed = true;
    }

    @Override
    public long getPlayCacheSize() {
        return playCacheSize;
    }

    @Override
    public long getUsedCacheSize() {
        long size = 0;
        for (File file : cachedFiles()) {
            size += file.length();
        }
        return size;
    }

    /**
     * A null factory takes the shown notification away.
     */
    @Override
    public void setNotificationFactory(IWiseAudioNotificationFactory factory) {
        this.factory = factory;
        if (factory == null) {
            host.cancelNotification();
        }
    }

    @Override
    public void setPlayCacheSize(long size) {
        playCacheSize = size;
    }

    @Override
    public void setSaveQueue(boolean flag) {
        saveQueue = flag;
    }

    @Override
    public void setSessionState(boolean flag) {
        sessionActive = flag;
    }

    @Override
    public void stopDownload() {
        downloadAllowed = false;
    }
}
