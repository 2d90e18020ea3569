// Stands for the crash reporting kit handed to the crash reporting start call.
package com.a.a;

public class h {
}
