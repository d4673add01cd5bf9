/*
 * Tests UpdateActivity, which starts the update Intent passed in its "intent" extra for a result
 * and reports the outcome to the callback stored by the last createHwAudioManager call. setUp
 * makes that call with HMS Core installed and then clears its own success, so `results` holds only
 * what the activity reports. An OK result creates the manager and reports 0, and a cancelled
 * result maps the "kit_update_result" extra to an error code. A missing or wrongly typed extra
 * makes the activity finish without reporting.
 */
package com.huawei.hms.audiokit.player.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.audiokit.AudioKitHost;
import com.huawei.hms.audiokit.player.callback.HwAudioConfigCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * UpdateActivity launches the update it carries and reports its outcome to the app's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The action the activity must start; the test checks it on the launched Intent.
     */
    private final Intent update = new Intent("hms.update.KIT");

    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        AudioKitHost.installHmsCore(app, AudioKitHost.HMS_CORE_VERSION);
        // The app's creation stores the callback that UpdateActivity answers.
        HwAudioManagerFactory.createHwAudioManager(new HwAudioPlayerConfig(app), new HwAudioConfigCallBack() {
            @Override
            public void onSuccess(HwAudioManager manager) {
                results.add(0);
            }

            @Override
            public void onError(int errorCode) {
                results.add(errorCode);
            }
        });
        // Clears the 0 from this setup's own successful creation.
        results.clear();
    }

    /**
     * An Intent goes under "intent" as expected, a Uri goes under the same key with the wrong
     * type, and null adds no extra; setup() takes the activity through create, start and resume.
     */
    private Activity start(Object extra) {
        Intent intent = new Intent(app, UpdateActivity.class);
        if (extra instanceof Intent) {
            intent.putExtra("intent", (Intent) extra);
        } else if (extra instanceof Uri) {
            intent.putExtra("intent", (Uri) extra);
        }
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    @Test
    public void launchesTheUpdateAndCreatesTheManagerWhenItSucceeds() {
        Activity activity = start(update);
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("hms.update.KIT", launched.intent.getAction());
        // The update is started for a result with request code 1, and the activity stays open
        // until the result arrives.
        assertEquals(1, launched.requestCode);
        assertFalse(activity.isFinishing());
        // RESULT_OK makes the activity create the manager through the stored callback, which adds
        // 0, and then finish.
        shadowOf(activity).receiveResult(update, Activity.RESULT_OK, null);
        assertEquals(List.of(0), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportsTheUpdateResultCodes() {
        // Each pair maps a kit_update_result to the reported code; 999, a value with no mapping of
        // its own, gives 2010017.
        int[][] cases = {{203, 2010013}, {210, 2010020}, {999, 2010017}};
        for (int[] result : cases) {
            Activity activity = start(update);
            shadowOf(activity).receiveResult(update, Activity.RESULT_CANCELED, new Intent().putExtra("kit_update_result", result[0]));
            // Taking the entry out keeps the list empty for the next case and the final check.
            assertEquals(result[1], (int) results.remove(0));
        }
        Activity activity = start(update);
        // A cancelled result with no data gives 2010017 too, the same as an unmapped value.
        shadowOf(activity).receiveResult(update, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(2010017), results);
    }

    @Test
    public void closesWithoutAnUpdateIntent() {
        // A Uri under "intent" and no extra at all both finish the activity at once, and neither
        // reports anything.
        assertTrue(start(Uri.parse("market://details")).isFinishing());
        assertTrue(start(null).isFinishing());
        assertTrue(results.isEmpty());
    }
}
