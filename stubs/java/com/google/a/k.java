// Stands for the QR library's decode result; a() is the decoded text.
package com.google.a;

public class k {
    final String text;

    public k(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
