/*
 * Holds a process-wide SDK level, starting at 0, that HwAudioPlayItem compares with
 * PLAY_ITEM_CHANGE_LEVEL to decide whether contentLength is parceled.
 */
package com.huawei.hms.api.config;

public class HwAudioConfigContants {
    public final static int PLAY_ITEM_CHANGE_LEVEL = 7;

    private static int sdkLevel = 0;

    public static int getSdkLevel() {
        return HwAudioConfigContants.sdkLevel;
    }

    public static void setSdkLevel(int sdkLevel) {
        HwAudioConfigContants.sdkLevel = sdkLevel;
    }
}
