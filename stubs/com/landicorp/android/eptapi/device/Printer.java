// Stand-in for the Landi device SDK printer (A8 POS), which no registry serves. This machine is
// no Landi POS: a print job cannot be started and start() reports that the printer is not present.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.QrCode;

public class Printer {

    public enum Alignment {LEFT, CENTER}

    private static final Printer INSTANCE = new Printer();

    public static Printer getInstance() {
        return INSTANCE;
    }

    public void printText(String text) {
    }

    public void printText(Alignment alignment, String text) {
    }

    public void printBarCode(String code) {
    }

    public void printQrCode(Alignment alignment, QrCode qrCode, int height) {
    }

    public void setAutoTrunc(boolean autoTrunc) {
    }

    public void setFormat(Format format) {
    }

    public void feedLine(int lines) {
    }

    public abstract static class Progress {

        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onFinish(int code);

        public abstract void onCrash();

        public void start() throws RequestException {
            throw new RequestException("Landi printer not present");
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
