/*
 * Static helpers that turn a throwable's stack trace into text, rename and then delete a file,
 * append a string to a file, and read a whole file into a string. Only stackTraceToString is
 * public; the three file helpers are private.
 */
package com.cyrabex.statsdk.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.CharBuffer;

final public class IoUtils {

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = null;
        PrintWriter pw = null;
        // Stays null if building the text throws, so callers of stackTraceToString can get null
        // back.
        String ret = null;
        try {
            writer = new StringWriter();
            pw = new PrintWriter(writer);
            throwable.printStackTrace(pw);
            Throwable cause = throwable.getCause();
            // Walks the cause chain and appends each cause's own trace after the top-level one,
            // until getCause returns null.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            ret = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private static void deleteFile(File file) {
        if(file != null && file.exists()){
            // The file is first renamed to its absolute path with the current millisecond count
            // appended, then that new name is deleted. If renameTo fails, file1 does not exist,
            // delete does nothing, and the original file is left in place.
            File file1 = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(file1);
            file1.delete();
        }
    }

    private static void appendToFile(File file, String str) throws IOException {
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // getBytes uses the platform default charset, and the true flag opens the stream in
            // append mode, so existing content is kept and str goes after it.
            byte[] bytes = str.getBytes();
            out = new FileOutputStream(file, true);
            out.write(bytes, 0, bytes.length);
            out.close();
        } finally {
            if (out != null)
                out.close();
        }
    }

    private static synchronized String readFile(File file) {
        String content = "";
        if (file.exists() && file.isFile()) {
            try {
                FileReader fileReader = new FileReader(file);
                // The buffer is sized from file.length(), which counts bytes. Any failure is
                // printed and leaves "" as the result, the same as for a missing path or a
                // directory.
                CharBuffer cb = CharBuffer.allocate((int) file.length());
                fileReader.read(cb);
                content = new String(cb.array());
                fileReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

}
