// Stand-in for the Landi device SDK printer (A8 POS), which no registry serves: a plain printer
// that runs each job at once and keeps what it printed as text, bar codes and QR codes as one
// "[kind value]" line each. A job that throws ends in onCrash, any other in onFinish(0).
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.QrCode;

public class Printer {

    public enum Alignment {LEFT, CENTER}

    private static final Printer INSTANCE = new Printer();

    private final StringBuilder printed = new StringBuilder();

    public static Printer getInstance() {
        return INSTANCE;
    }

    /** What was printed, in order. */
    public synchronized String getPrinted() {
        return printed.toString();
    }

    public synchronized void printText(String text) {
        printed.append(text);
    }

    public void printText(Alignment alignment, String text) {
        printText(text);
    }

    public void printBarCode(String code) {
        printText("[barcode " + code + "]\n");
    }

    public void printQrCode(Alignment alignment, QrCode qrCode, int height) {
        printText("[qrcode " + qrCode.getData() + "]\n");
    }

    public void setAutoTrunc(boolean autoTrunc) {
    }

    public void setFormat(Format format) {
    }

    public void feedLine(int lines) {
        for (int i = 0; i < lines; i++) {
            printText("\n");
        }
    }

    public abstract static class Progress {

        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onFinish(int code);

        public abstract void onCrash();

        public void start() throws RequestException {
            try {
                doPrint(INSTANCE);
            } catch (Exception e) {
                onCrash();
                return;
            }
            onFinish(0);
        }
    }

    public static class Format {
        public static final int PIC_SC3x3 = 3;
        public static final int HZ_DOT16x16 = 16;
        public static final int HZ_DOT24x24 = 24;

        public enum HzScale {SC1x1, SC2x2}

        public enum AscSize {DOT16x8, DOT24x12}

        public enum AscScale {SC1x1, SC2x2}

        public void setPicScale(int scale) {
        }

        public void setHzSize(int size) {
        }

        public void setHzScale(HzScale scale) {
        }

        public void setAscSize(AscSize size) {
        }

        public void setAscScale(AscScale scale) {
        }

        public void setYSpace(int space) {
        }
    }
}
