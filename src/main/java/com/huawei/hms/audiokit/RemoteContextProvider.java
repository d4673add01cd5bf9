package com.huawei.hms.audiokit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Gives the context of HMS Core, the service app whose code does the playing. The kit finds HMS
 * Core's classes by name through this context's class loader.
 */
public final class RemoteContextProvider {
    private static final String TAG = "RemoteContextProvider";

    /**
     * Package of HMS Core.
     */
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private static Context remoteContext;

    private RemoteContextProvider() {
    }

    /**
     * Opens HMS Core's context, with its code, from the app's context. It is opened once and kept.
     *
     * @param context the app's context
     * @return HMS Core's context, or null when HMS Core is not installed
     */
    static synchronized Context init(Context context) {
        if (remoteContext == null && context != null) {
            try {
                remoteContext = context.createPackageContext(HMS_CORE_PACKAGE,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "HMS Core not found");
            }
        }
        return remoteContext;
    }

    /**
     * Gets HMS Core's context.
     *
     * @return HMS Core's context, or null before the kit has connected to HMS Core
     */
    public static synchronized Context getRemoteContext() {
        return remoteContext;
    }
}
