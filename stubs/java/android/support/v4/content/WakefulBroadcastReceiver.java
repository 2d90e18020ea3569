// Stand-in for the support library's wakeful broadcast receiver: starts a service while holding
// a PowerManager wake lock, which the service releases when its work is done.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_ID = "android.support.content.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> locks = new SparseArray<>();
    private static int nextId = 1;

    /** Starts the intent's service and holds a wake lock until completeWakefulIntent(intent). */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (locks) {
            int id = nextId++;
            intent.putExtra(EXTRA_ID, id);
            ComponentName comp = context.startService(intent);
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:wakeful");
            lock.setReferenceCounted(false);
            lock.acquire(60 * 1000);
            locks.put(id, lock);
            return comp;
        }
    }

    /** Releases the wake lock the intent was started with. */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_ID, 0);
        synchronized (locks) {
            PowerManager.WakeLock lock = locks.get(id);
            if (lock == null) {
                return false;
            }
            lock.release();
            locks.remove(id);
            return true;
        }
    }
}
