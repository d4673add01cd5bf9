/*
 * Runs the services update flow: onCreate launches the Intent carried in the intent extra under
 * request code 1, or finishes at once if there is none. When that activity returns, success
 * restarts manager creation through HwAudioManagerFactory with the stored config and callback. Any
 * other outcome becomes an error code for the stored callback. Both branches then finish this
 * activity.
 */
package com.huawei.hms.audiokit.player.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.huawei.hms.audiokit.BundleUtils;
import com.huawei.hms.audiokit.R;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;
import com.huawei.hms.ui.SafeIntent;

import java.util.Map;
import java.util.Objects;

public class UpdateActivity extends Activity {

    private static final Map<Integer, Integer> errorCodeMap = new ErrorCodeMap();
    private static final String TAG = "UpdateActivity";
    /**
     * Error sent when no mapped result comes back; 2010017 is also what ErrorCodeMap gives for
     * 207.
     */
    private int upgradeCode = 2010017;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only request 1 with RESULT_OK counts as success; a cancel takes the error branch.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            Log.i(TAG, "onActivityResult if");
            // Continue start remote init logic
            HwAudioManagerFactory.createHwAudioManager(HwAudioManagerFactory.getPlayerConfig(),
                HwAudioManagerFactory.getConfigCallBack());
        } else {
            Log.i(TAG, "onActivityResult else");
            if (data != null) {
                // A missing extra defaults to 207, so the code stays 2010017; 203 would become
                // 2010013, and an unmapped 300 leaves upgradeCode unchanged.
                int kitUpdateResult = new SafeIntent(data).getIntExtra("kit_update_result", 207);
                if (errorCodeMap.containsKey(kitUpdateResult)) {
                    upgradeCode = errorCodeMap.get(kitUpdateResult);
                }
                Log.i(TAG, "kitUpdateResult:" + kitUpdateResult + " upgradeCode:" + upgradeCode);
            }
            // Check Failed
            HwAudioConfigCallBack cb = HwAudioManagerFactory.getConfigCallBack();
            // With no stored callback, the error is dropped.
            if (Objects.nonNull(cb)) {
                cb.onError(upgradeCode);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        Intent intent = getIntent();
        if (Objects.nonNull(intent)) {
            Log.d(TAG, "onCreate intent:" + intent);
            SafeIntent safeIntent = new SafeIntent(intent);
            try {
                Parcelable startIntent = BundleUtils.getParcelable(safeIntent.getExtras(), "intent");
                // Only an Intent extra is launched, and only then does the screen wait for its result.
                if (startIntent instanceof Intent) {
                    startActivityForResult((Intent) startIntent, 1);
                    return;
                }
            } catch (Exception e) {
                // A failure reading the extra or launching it falls through to finish() without
                // any error reaching the config callback.
                Log.w(TAG, "start update components activity error:" + e.getMessage());
            }
        }
        // Reached with no Intent, no Intent extra, or a failed launch.
        finish();
    }
}
