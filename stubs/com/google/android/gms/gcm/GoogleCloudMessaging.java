package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play services' GoogleCloudMessaging, which no registry here serves: only the
 * members that GCMIntentService calls. The type is read from the intent as GCM delivers it.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_GCM = "gcm";

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /** The "message_type" extra; a plain message carries none and is of type "gcm". */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_GCM;
    }
}
