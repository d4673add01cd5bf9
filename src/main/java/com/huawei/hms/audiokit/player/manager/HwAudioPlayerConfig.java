package com.huawei.hms.audiokit.player.manager;

import android.content.Context;

/**
 * Settings read by the factory when it creates the manager. Setters return this so calls can be
 * chained. The defaults are null paths, a cache size of 0 and both flags false.
 */
public final class HwAudioPlayerConfig {
    private Context context;

    private String debugPath;

    private int playCacheSize;

    private String releasePath;

    private boolean debugMode;

    private boolean handleAudioFocus;

    /**
     * context must be non-null, because setContext calls getApplicationContext on it.
     */
    public HwAudioPlayerConfig(final Context context) {
        setContext(context);
    }

    public Context getContext() {
        return context;
    }

    public String getDebugPath() {
        return debugPath;
    }

    public int getPlayCacheSize() {
        return playCacheSize;
    }

    public String getReleasePath() {
        return releasePath;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isHandleAudioFocus() {
        return handleAudioFocus;
    }

    /**
     * Sets the context object.
     * The application context is stored if available, otherwise the given context.
     *
     * @param context the context the player runs in
     * @return this
     */
    public HwAudioPlayerConfig setContext(final Context context) {
        // This is a precondition: a null context fails here, before anything is stored.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            this.context = applicationContext;
        } else {
            this.context = context;
        }
        return this;
    }

    /**
     * Set debug mode
     *
     * @param flag is turned on
     * @return this
     */
    public HwAudioPlayerConfig setDebugMode(boolean flag) {
        this.debugMode = flag;
        return this;
    }

    /**
     * Sets the debug path.
     *
     * @param path folder path
     * @return this
     */
    public HwAudioPlayerConfig setDebugPath(String path) {
        debugPath = path;
        return this;
    }

    /**
     * Sets whether audio focus is handled.
     *
     * @param flag whether to handle audio focus
     * @return this
     */
    public HwAudioPlayerConfig setHandleAudioFocus(boolean flag) {
        this.handleAudioFocus = flag;
        return this;
    }

    /**
     * Sets the player cache size.
     *
     * @param size cache space
     * @return this
     */
    public HwAudioPlayerConfig setPlayCacheSize(int size) {
        // Stored as given, with no range check. The factory copies it into the remote config
        // unchanged.
        playCacheSize = size;
        return this;
    }

    /**
     * Sets the release path.
     *
     * @param path folder path
     * @return this
     */
    public HwAudioPlayerConfig setReleasePath(String path) {
        releasePath = path;
        return this;
    }
}
