/*
 * Runs a repeating check-out reminder. setAlarm registers a wake-up alarm that broadcasts back to
 * this receiver 30 seconds after the call and then every 15 minutes. stopAlarm cancels the alarm
 * by building an intent for the same receiver. On each broadcast, onReceive posts the reminder
 * notification only while TrackItApplication reports an active geo value other than 0.
 */
package mx.com.dratavia.trackit.Receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.TrackItApplication;
import mx.com.dratavia.trackit.UI.MainActivity;

/**
 * WakefulReceiver permite mostrar una notificacion cada 15 min que remitira al
 * usuario a la aplicacion para realizar su checkout.
 */
public class WakeFulReceiver extends WakefulBroadcastReceiver {

    public static String NOTIFICATION = "notification";
    public static String NOTIFICATION_ID = "notification_id";

    /**
     * Tiempo en milisegundos entre checks
     */
    private long delay = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    /**
     * Both setAlarm and stopAlarm fetch this themselves, so neither one depends on the other
     * having run first.
     */
    private AlarmManager mAlarmManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("WakefulAlarmReceiver", "{received}");
        // When the active geo value is 0 the broadcast is ignored and completeWakefulIntent is not
        // reached.
        if (TrackItApplication.getActiveGeo()!=0){
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle("Track-It").setContentText("Recuerda registrar tu check out!!!")
                    .setAutoCancel(true).setSmallIcon(R.mipmap.ic_trackit)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Recuerda registrar tu check-out!!")).setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_trackit)).getBitmap()).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for
            // MainActivity under that code before the new one is attached.
            builder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT));
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed tag plus TrackItApplication.getID() identify the notification, so a later
            // post with the same pair replaces this one instead of adding another.
            notificationManager.notify("mx.com.dratavia.trackit", TrackItApplication.getID(), notification);
            completeWakefulIntent(intent);
        }


    }

    /**
     * Establece una alarma para mostrar notificacion
     *
     * @param context
     */
    public void setAlarm(Context context) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, WakeFulReceiver.class);
        // setAlarm and stopAlarm both use request code 0 and an intent aimed at this receiver, and
        // that match lets stopAlarm cancel what setAlarm scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first trigger is 30 seconds from now. For example, a call at time t fires at t+30 s,
        // then t+30 s+15 min, and so on.
        calendar.add(Calendar.SECOND, 30);
        Date date = calendar.getTime();
        mAlarmManager.setRepeating
                (AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), delay, pendingIntent);
        Log.d("WakefulAlarmReceiver", "{setAlarm} " + date.toString());


    }

    public void stopAlarm(Context context) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, WakeFulReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Cancels every alarm whose intent matches this one, which stops the whole repeating
        // sequence.
        mAlarmManager.cancel(pendingIntent);
    }
}
