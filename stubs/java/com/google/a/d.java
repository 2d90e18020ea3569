// Stands for the QR library's exception thrown when the code's checksum failed.
package com.google.a;

public class d extends Exception {
}
