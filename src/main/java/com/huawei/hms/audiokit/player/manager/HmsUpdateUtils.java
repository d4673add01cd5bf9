/*
 * Checks that the services framework is present at a minimum version and, when it is not but the
 * problem is user-resolvable, starts the adapter's resolution flow from an Activity context.
 */
package com.huawei.hms.audiokit.player.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.adapter.AvailableAdapter;

class HmsUpdateUtils {

    /**
     * Returns 0 if available, 6 for a null context, and 7 if unavailable and not resolvable or if
     * the context is not an Activity. Returns 8 once resolution is requested; a destroyed Activity
     * also yields 8, though nothing is started.
     */
    public static int checkHmsAvailable(Context context, int minVersion) {
        Log.i("HmsUpdateUtils", "checkHmsAvailable");
        if (context == null) {
            Log.e("HmsUpdateUtils", "context is null");
            return 6;
        }
        AvailableAdapter availableAdapter = new AvailableAdapter(minVersion);
        int result = availableAdapter.isHuaweiMobileServicesAvailable(context);
        if (result == 0) {
            return 0;
        }
        // Hms not available
        if (!availableAdapter.isUserResolvableError(result)) {
            Log.e("HmsUpdateUtils", "HMS not available");
            return 7;
        }
        Log.i("HmsUpdateUtils", "HMS try to update");
        // Hms available, but need update
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                availableAdapter.startResolution(activity, null);
            }
        } else {
            Log.e("HmsUpdateUtils", "isHuaweiMobileServicesAvailable result " + result);
            return 7;
        }
        return 8;
    }


}
