// Stands for the push messaging client. No push service is reached: registering makes a new token
// here, and pushes are intents delivered to the app's receiver.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    /** The new registration token. */
    public String register(String... senderIds) throws IOException {
        return UUID.randomUUID().toString();
    }

    /** The intent's "message_type" extra, "gcm" for a plain message. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
