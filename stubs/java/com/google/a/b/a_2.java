// Stands for the QR library's QR code reader; hands on to zxing's QRCodeReader.
package com.google.a.b;

import com.google.a.c;
import com.google.a.d;
import com.google.a.f;
import com.google.a.h;
import com.google.a.k;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeReader;

public class a_2 {
    final QRCodeReader reader = new QRCodeReader();

    /** Decodes the bitmap; h when no code is found, d on a checksum error, f on a format error. */
    public k a(c bitmap) throws h, d, f {
        try {
            return new k(reader.decode(bitmap.bitmap).getText());
        } catch (NotFoundException e) {
            throw new h();
        } catch (ChecksumException e) {
            throw new d();
        } catch (FormatException e) {
            throw new f();
        }
    }
}
