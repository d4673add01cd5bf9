package com.huawei.hms.audiokit;

/**
 * Holds one lazily made instance. The first get() calls create(); later calls return that instance.
 *
 * @param <T> type of the instance
 */
public abstract class Singleton<T> {
    private T instance;

    /**
     * Makes the instance. Called once, by the first get().
     *
     * @return the new instance
     */
    protected abstract T create();

    /**
     * Gets the instance, making it on the first call.
     *
     * @return the instance
     */
    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
