package com.google.a;

/** Stands for the QR library's exception thrown when no code was found. */
public class h extends Exception {
}
