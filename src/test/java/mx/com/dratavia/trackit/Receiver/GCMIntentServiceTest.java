/*
 * Covers the push path under Robolectric. A RECEIVE broadcast must reach GCMBroadcastReceiver and
 * start GCMIntentService while holding a wake lock. Running that service by hand must release the
 * lock and post a notification. The notifications are read back from the shadow
 * NotificationManager, which checks their title, their text and the activity their content intent
 * opens.
 */
package mx.com.dratavia.trackit.Receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import mx.com.dratavia.trackit.UI.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aPushIsPostedAsANotificationThatOpensHome() {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Tienes una visita nueva").putExtra("intentType", "normal"));
        // Broadcast delivery is queued on the main looper; idling it runs onReceive before the
        // started service is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        // The lock taken by startWakefulService is still held because the service has not run yet.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Robolectric does not run started services by itself. Building the service with the exact
        // Intent the receiver sent keeps the wake lock id extra, so the lock can be found and
        // released.
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Track-It", shadowOf(notification).getContentTitle());
        assertEquals("Tienes una visita nueva", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void beforeLollipopBothKindsOfPushStillHaveTitleAndOpenHome() {
        // Forces SDK_INT down to KitKat, so the service runs as it would on a pre-Lollipop device.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        for (String intentType : new String[] {"normal", "aviso"}) {
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("message", "Tienes un aviso").putExtra("intentType", intentType);
            // These pushes go straight to the service without the receiver, so no wake lock is
            // involved.
            Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
        }

        // Each push posts its own notification; the second push does not replace the first.
        assertEquals(2, shadowOf(notifications).size());
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertEquals("Track-It", shadowOf(notification).getContentTitle());
            assertEquals("Tienes un aviso", shadowOf(notification).getContentText());
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        }
    }

    @Test
    public void otherMessageTypesPostNothing() {
        // A deleted_messages type must post nothing, even though this push also carries a message
        // extra.
        Intent deleted = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "deleted_messages").putExtra("message", "3 mensajes borrados");
        Robolectric.buildIntentService(GCMIntentService.class, deleted).create().handleIntent();
        assertEquals(0, shadowOf(notifications).size());
    }
}
