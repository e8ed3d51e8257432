/*
 * Turns each GCM push message into a tapped-to-open notification that launches MainActivity.
 * onHandleIntent runs on the IntentService worker thread, checks that the intent carries a regular
 * GCM message with extras, and routes its "message" extra to one of the two showNotification
 * overloads depending on the "intentType" extra. Both overloads pick a builder path by API level:
 * Notification.Builder from Lollipop on, the legacy constructor below it. After every delivery the
 * wakeful intent is completed.
 */
package mx.com.dratavia.trackit.Receiver;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.UI.MainActivity;

/**
 * Servicio que maneja los mensajes enviados por GCM
 * y los muestra como notificacion.
 */
public class GCMIntentService extends IntentService {

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);
        Bundle extras = intent.getExtras();

        // Only non-empty extras of the plain GCM message type are shown; other message types get
        // no notification but still reach completeWakefulIntent below.
        if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_GCM.equals(messageType)) {
            String intentType = extras.getString("intentType");
            // Whatever the intentType, the "message" extra is shown: exactly "normal" goes to the
            // one-argument overload, and any other value, including a missing one, goes to the
            // two-argument overload.
            if ("normal".equals(intentType)) {
                showNotification(extras.getString("message"));
            } else {
                showNotification(extras.getString("message"),1);
            }

        }
        // Sits outside the if so the wake lock tied to this intent is released on every delivery,
        // including ignored ones.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Posts a notification titled with the app name whose text is the message, with sound,
     * vibration and auto-cancel added to whatever the builder set.
     */
    private void showNotification(String message) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
            // stacking a new copy on top of it.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and flags 0 give every notification the same PendingIntent, so all of
            // them open MainActivity in the same way.
            PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            String appName = getResources().getString(R.string.app_name);
            // BigTextStyle lets a long message expand beyond the single line that setContentText
            // shows.
            Notification notification = new Notification.Builder(this)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(appName)
                    .setContentIntent(intent)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_trackit)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The current time in milliseconds, cast to int, is the notification id, so messages
            // posted at different milliseconds get different ids and stack instead of replacing
            // each other.
            manager.notify((int) when, notification);
        } else {
            // Below LOLLIPOP the notification is built with the legacy constructor and gets the
            // title and PendingIntent through setLatestEventInfo.
            Notification notification = new Notification(R.mipmap.ic_trackit, message, when);
            String title = getString(R.string.app_name);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            notification.setLatestEventInfo(this, title, message, intent);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            manager.notify((int) when, notification);
        }
    }
    /**
     * Builds and posts the notification along the same two API-level paths as the one-argument
     * overload.
     */
    private void showNotification(String message,int i) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            String appName = getResources().getString(R.string.app_name);
            Notification notification = new Notification.Builder(this)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setContentTitle(appName)
                    .setContentIntent(intent)
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_trackit)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The time-based id means this notification does not replace an earlier one unless
            // both were posted in the same millisecond.
            manager.notify((int) when, notification);
        } else {
            Notification notification = new Notification(R.mipmap.ic_trackit, message, when);
            String title = getString(R.string.app_name);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            notification.setLatestEventInfo(this, title, message, intent);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // The legacy path uses the same time-based id, so behaviour on older devices matches
            // the Lollipop branch.
            manager.notify((int) when, notification);
        }
    }
}
