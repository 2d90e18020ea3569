package com.a.a;

/** Stands for the crash reporting kit handed to the crash reporting start call. */
public class h {
}
