/*
 * Extracts a gzip-compressed tar archive with a hand-written reader over the standard 512-byte
 * header blocks. unTarGzFile drives the loop. The helpers parse header fields, compute padding,
 * and read, copy or skip exact byte counts so the stream stays aligned on block boundaries. GNU
 * long-name entries, directories and regular files are handled, other entry types are skipped, and
 * any exception ends in false.
 */
package com.cyrabex.essential.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

public final class CompressUtil {
    private static final int BLOCK = 512;
    private static final Charset ASCII = Charset.forName("US-ASCII");

    private CompressUtil() {
    }

    /**
     * Extracts a .tar.gz archive into targetFolderPath. Returns false on any failure.
     */
    public static boolean unTarGzFile(String sourceFile, String targetFolderPath) {
        File target = new File(targetFolderPath);
        if (!target.isDirectory() && !target.mkdirs()) {
            return false;
        }
        try (InputStream in = new GZIPInputStream(new BufferedInputStream(new FileInputStream(sourceFile)))) {
            byte[] header = new byte[BLOCK];
            String longName = null;
            // Each pass reads one 512-byte header; a stream that ends partway through a header
            // ends the loop and counts as success.
            while (readFully(in, header)) {
                if (header[0] == 0) {
                    break; // end-of-archive block
                }
                // A preceding 'L' entry supplies the full name, and it applies to this header
                // only.
                String name = longName != null ? longName : headerName(header);
                longName = null;
                // The size field is octal text at offset 124, 12 bytes long; non-octal text throws
                // NumberFormatException, which is caught as a RuntimeException and gives false.
                long size = parseOctal(header, 124, 12);
                char type = (char) header[156];
                if (type == 'L') {
                    // The long name is the entry's data, read whole and cut at its first zero
                    // byte.
                    byte[] nameBytes = new byte[(int) size];
                    if (!readFully(in, nameBytes)) {
                        return false;
                    }
                    skip(in, padding(size));
                    longName = cString(nameBytes, 0, nameBytes.length);
                    continue;
                }
                File out = new File(target, name);
                if (type == '5') {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        return false;
                    }
                } else if (type == '0' || type == 0) {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        return false;
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os, size);
                    }
                    skip(in, padding(size));
                    continue;
                }
                // Other types, such as links, are skipped along with their data and padding, so
                // the next read lands on a header.
                skip(in, size + padding(size));
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static String headerName(byte[] header) {
        String name = cString(header, 0, 100);
        String prefix = cString(header, 345, 155);
        // The ustar prefix at offset 345 is joined to the 100-byte name; for example, prefix a/b
        // and name c.txt give a/b/c.txt.
        return prefix.isEmpty() ? name : prefix + "/" + name;
    }

    private static String cString(byte[] bytes, int offset, int length) {
        int end = offset;
        while (end < offset + length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset, ASCII).trim();
    }

    private static long parseOctal(byte[] bytes, int offset, int length) {
        String value = cString(bytes, offset, length);
        return value.isEmpty() ? 0 : Long.parseLong(value, 8);
    }

    private static long padding(long size) {
        // The bytes to the next block boundary: size 700 gives (512 - 188) % 512 = 324, and size
        // 1024 gives 512 % 512 = 0.
        return (BLOCK - size % BLOCK) % BLOCK;
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out, long size) throws IOException {
        byte[] buffer = new byte[8192];
        while (size > 0) {
            // Never reads past the entry, so the padding skip that follows starts at its end.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, size));
            if (n < 0) {
                throw new IOException("truncated archive");
            }
            out.write(buffer, 0, n);
            size -= n;
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            // skip may return 0 before the end, so a one-byte read tells a stalled skip from a
            // true end of stream.
            if (n <= 0) {
                if (in.read() < 0) {
                    throw new IOException("truncated archive");
                }
                n = 1;
            }
            count -= n;
        }
    }
}
