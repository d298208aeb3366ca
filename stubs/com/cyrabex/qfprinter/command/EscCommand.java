// Stand-in for the kitchen-printer driver's ESC/POS command builder (com.cyrabex.qfprinter),
// which no registry serves. It builds the bytes: text in GBK, as Chinese receipt printers read it,
// and GS V 66 0 to feed and cut the paper.
package com.cyrabex.qfprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {

    private final Vector<Byte> command = new Vector<>();

    public void addText(String text) {
        for (byte b : text.getBytes(Charset.forName("GBK"))) {
            command.add(b);
        }
    }

    public void addCutPaper() {
        for (byte b : new byte[]{0x1d, 0x56, 0x42, 0x00}) {
            command.add(b);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
