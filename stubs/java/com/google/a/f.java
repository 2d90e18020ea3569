package com.google.a;

/** Stands for the QR library's exception thrown when the code's format was invalid. */
public class f extends Exception {
}
