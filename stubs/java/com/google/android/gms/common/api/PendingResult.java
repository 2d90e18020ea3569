// Stands for the services library's pending result: loads off the main thread and hands the result
// to a callback on the main looper, or the failed result if loading fails or outlasts the time-out.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    final Callable<R> load;
    final R failed;
    boolean delivered;

    public PendingResult(Callable<R> load, R failed) {
        this.load = load;
        this.failed = failed;
    }

    public void setResultCallback(final ResultCallback<R> callback, long time, TimeUnit unit) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable timeout = () -> deliver(callback, failed);
        main.postDelayed(timeout, unit.toMillis(time));
        new Thread(() -> {
            R result;
            try {
                result = load.call();
            } catch (Exception e) {
                result = failed;
            }
            final R loaded = result;
            main.post(() -> {
                main.removeCallbacks(timeout);
                deliver(callback, loaded);
            });
        }).start();
    }

    void deliver(ResultCallback<R> callback, R result) {
        if (!delivered) {
            delivered = true;
            callback.onResult(result);
        }
    }
}
