// Stands for the QR library's exception thrown when no code was found.
package com.google.a;

public class h extends Exception {
}
