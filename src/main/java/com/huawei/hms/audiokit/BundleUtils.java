package com.huawei.hms.audiokit;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Reads values from a Bundle that may be null.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /**
     * Gets a Parcelable value.
     *
     * @param bundle the bundle, may be null
     * @param key key of the value
     * @return the value, or null when the bundle is null or holds no Parcelable under key
     */
    public static Parcelable getParcelable(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelable(key);
    }
}
