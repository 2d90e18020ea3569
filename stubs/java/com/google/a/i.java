// Stands for the QR library's YUV preview-frame luminance source; hands on to zxing's.
package com.google.a;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

public class i {
    public final LuminanceSource source;

    public i(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverse) {
        source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, reverse);
    }
}
