// Stands for the QR library's binary bitmap; hands on to zxing's BinaryBitmap.
package com.google.a;

import com.google.zxing.BinaryBitmap;

public class c {
    public final BinaryBitmap bitmap;

    public c(com.google.a.a.i binarizer) {
        bitmap = new BinaryBitmap(binarizer.binarizer);
    }
}
