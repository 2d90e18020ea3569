// Stands for the QR library's hybrid binarizer; hands on to zxing's HybridBinarizer.
package com.google.a.a;

import com.google.zxing.Binarizer;
import com.google.zxing.common.HybridBinarizer;

public class i {
    public final Binarizer binarizer;

    public i(com.google.a.i source) {
        binarizer = new HybridBinarizer(source.source);
    }
}
