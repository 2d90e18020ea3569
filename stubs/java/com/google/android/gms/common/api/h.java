// Stands for the services library's result callback: a(result) gets the result once it is ready.
package com.google.android.gms.common.api;

public interface h<R> {
    void a(R result);
}
