/*
 * Builds raw ESC/POS byte arrays that can be sent straight to a receipt printer.
 */
package in.fenmevan.nearbymerchant.print;

/**
 * Raw ESC/POS data for the receipt printers.
 */
public class BytesUtil {

    /**
     * A gray bar as a raster image (GS v 0): height dot rows of width dots, alternate dots set.
     */
    public static byte[] initGrayBlock(int height, int width) {
        // Each byte holds eight dots, so the width rounds up: 10 dots give (10+7)/8 = 2 bytes per
        // row and an array of 8 + 2 × height bytes.
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1d;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // Sizes are written low byte first: a height of 300 gives 0x2c, then 0x01.
        data[4] = (byte) (rowBytes & 0xff);
        data[5] = (byte) ((rowBytes >> 8) & 0xff);
        data[6] = (byte) (height & 0xff);
        data[7] = (byte) ((height >> 8) & 0xff);
        for (int row = 0; row < height; row++) {
            // Rows alternate between the two patterns, shifting the set dots by one place each
            // row.
            byte pattern = (byte) (row % 2 == 0 ? 0xaa : 0x55);
            for (int i = 0; i < rowBytes; i++) {
                data[8 + row * rowBytes + i] = pattern;
            }
        }
        return data;
    }
}
