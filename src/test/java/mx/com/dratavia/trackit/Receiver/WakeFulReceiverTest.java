/*
 * Covers the check-out reminder. setAlarm must schedule a repeating RTC_WAKEUP alarm every 900000
 * ms (15 minutes), first firing about 30 s from now, and targeting WakeFulReceiver. stopAlarm must
 * cancel it. The fired broadcast must post a reminder only once an active geo is saved.
 */
package mx.com.dratavia.trackit.Receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import mx.com.dratavia.trackit.TrackItApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WakeFulReceiverTest {

    @Test
    public void remindsEveryFifteenMinutesWhileCheckedIn() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        WakeFulReceiver receiver = new WakeFulReceiver();

        receiver.setAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(900000, alarm.getIntervalMs());
        // Allows one second of slack between the time setAlarm ran and the time of this check.
        assertEquals(System.currentTimeMillis() + 30000, alarm.getTriggerAtMs(), 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WakeFulReceiver.class.getName(), fired.getComponent().getClassName());
        receiver.stopAlarm(app);
        // The alarm is cancelled, but its saved Intent is still broadcast by hand below.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        app.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();
        // No active geo is saved yet, so the broadcast posts nothing.
        assertEquals(0, shadowOf(notifications).size());

        // Once a geo id is saved, the same broadcast posts the reminder.
        TrackItApplication.saveActiveGeo(5);
        app.sendBroadcast(fired);
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Recuerda registrar tu check out!!!", shadowOf(reminder).getContentText());
    }

    @Test
    public void theAlarmIsAlsoSetOnOlderPlatforms() {
        // JELLY_BEAN_MR2 is below KitKat; the alarm must still repeat every 900000 ms on that
        // older level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
        Application app = RuntimeEnvironment.getApplication();
        new WakeFulReceiver().setAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(900000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
    }
}
