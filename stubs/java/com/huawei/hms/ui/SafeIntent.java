package com.huawei.hms.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for HMS base's SafeIntent (HMS base is not served on Maven Central): a copy of an
 * Intent whose extras reads give null or the default instead of throwing on extras that cannot be
 * read (such as a Parcelable of an unknown class).
 */
public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
