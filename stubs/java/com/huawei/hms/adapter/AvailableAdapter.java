package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Stand-in for HMS base's AvailableAdapter (HMS base is not served on Maven Central): tells from
 * the package manager whether HMS Core is installed, enabled and at least the given version, and
 * sends the user to install or update it.
 */
public class AvailableAdapter {
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private static final int SUCCESS = 0;

    private static final int SERVICE_MISSING = 1;

    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private static final int SERVICE_DISABLED = 3;

    private final int minVersion;

    /**
     * @param minVersion lowest version code of HMS Core that is accepted
     */
    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    /**
     * @return 0 when HMS Core can be used; 1 missing, 2 too old, 3 disabled
     */
    @SuppressWarnings("deprecation")
    public int isHuaweiMobileServicesAvailable(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return SERVICE_DISABLED;
        }
        return info.versionCode < minVersion ? SERVICE_VERSION_UPDATE_REQUIRED : SUCCESS;
    }

    /**
     * @return whether installing or updating HMS Core resolves the result
     */
    public boolean isUserResolvableError(int result) {
        return result == SERVICE_MISSING || result == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /**
     * Opens HMS Core's page in the app market.
     *
     * @param callBack gets 0 when the page opened, else SERVICE_MISSING; may be null
     */
    public void startResolution(Activity activity, AvailableCallBack callBack) {
        int result = SUCCESS;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HMS_CORE_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            result = SERVICE_MISSING;
        }
        if (callBack != null) {
            callBack.onComplete(result);
        }
    }

    /**
     * Outcome of startResolution.
     */
    public interface AvailableCallBack {
        void onComplete(int result);
    }
}
