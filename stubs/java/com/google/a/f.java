// Stands for the QR library's exception thrown when the code's format was invalid.
package com.google.a;

public class f extends Exception {
}
