/*
 * Sends the alarm broadcast to AlarmReceiver_afr under Robolectric and inspects what the
 * NotificationManager shadow recorded. The first alarm must post exactly one notification that
 * uses the app's raw sound, carries the insistent and auto-cancel flags and has the logo icon. A
 * second alarm must add a second notification rather than replace the first.
 */
package com.app.orsozoxi.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.app.orsozoxi.Beans.AlarmReceiver_afr;
import com.app.orsozoxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The confession alarm's broadcast posts a notification with the app's sound. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Sends an explicit broadcast carrying the title and note extras the receiver reads.
     */
    private static void alarm(Application app) {
        app.sendBroadcast(new Intent(app, AlarmReceiver_afr.class)
                .putExtra("title", "الاعتراف").putExtra("note", "موعد الاعتراف"));
        // Robolectric queues broadcast delivery on the main looper, so without this idle the
        // receiver would not have run and nothing would be posted yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAlarmPostsAnInsistentNotificationWithTheAppSound() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarm(app);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The expected URI is built from the numeric id of R.raw.av under the app's package, not
        // from the resource's name.
        assertEquals(Uri.parse("android.resource://com.app.orsozoxi/" + R.raw.av),
                notification.sound);
        // Each flag is tested as one bit of the flags mask, so other flags may also be set.
        assertTrue((notification.flags & Notification.FLAG_INSISTENT) != 0);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.logo, notification.icon);

        // A count of 2 shows the second alarm was posted alongside the first instead of replacing
        // it under the same id.
        alarm(app);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
