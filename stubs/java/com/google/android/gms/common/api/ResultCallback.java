// Stands for the services library's result callback: onResult(result) gets the result once it is ready.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
