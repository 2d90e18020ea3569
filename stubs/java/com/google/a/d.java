package com.google.a;

/** Stands for the QR library's exception thrown when the code's checksum failed. */
public class d extends Exception {
}
