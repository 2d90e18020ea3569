// Stands for the push messaging client. No push service is reached: registering makes a new token
// here, and pushes are intents delivered to the app's receiver.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class b {
    /** getInstance. */
    public static b a(Context context) {
        return new b();
    }

    /** register(senderId): the new registration token. */
    public String a(String senderId) throws IOException {
        return UUID.randomUUID().toString();
    }

    /** getMessageType: the intent's "message_type" extra, "gcm" for a plain message. */
    public String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
