/*
 * Receives push messages and hands them to OssGcmIntentService while a wake lock is held, so the
 * device stays awake until the service finishes.
 */
package au.gov.priravex.onestopshop.alerts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class OssGcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that OssGcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                OssGcmIntentService.class.getName());
        // Start the service.
        startWakefulService(context, intent.setComponent(comp));
        // RESULT_OK reports success back to the broadcast sender.
        setResultCode(Activity.RESULT_OK);
    }
}
