package com.google.android.gms.common.api;

/** Stands for the services library's result callback: a(result) gets the result once it is ready. */
public interface h<R> {
    void a(R result);
}
