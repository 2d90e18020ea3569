// Stands for the crash reporting kit handed to the crash reporting start call.
package com.crashlytics.android;

public class Crashlytics {
}
