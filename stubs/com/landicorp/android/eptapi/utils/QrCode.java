// Stand-in for the Landi device SDK QR code value (A8 POS), which no registry serves.
package com.landicorp.android.eptapi.utils;

public class QrCode {
    private final String data;
    private final int level;

    public QrCode(String data, int level) {
        this.data = data;
        this.level = level;
    }

    public String getData() {
        return data;
    }
}
