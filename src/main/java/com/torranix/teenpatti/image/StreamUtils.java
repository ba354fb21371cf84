package com.torranix.teenpatti.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torranix.teenpatti.common.CommonMethods;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class StreamUtils {
    /**
     * Copies in 1024-byte chunks until read returns -1. A read or write error is thrown, and
     * neither stream is closed here.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        while (true) {
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1) {
                break;
            }
            os.write(bytes, 0, count);
        }
    }

    /** Downloads url into f and closes both streams; on a failure f is deleted, so no part of it is cached, and the error thrown. */
    public static void copyUrlToFile(String url, File f) throws IOException {
        try (InputStream is = new URL(url).openStream(); OutputStream os = new FileOutputStream(f)) {
            copyStream(is, os);
        } catch (IOException e) {
            f.delete();
            throw e;
        }
    }

    /** Decodes f with the options and closes it; a missing file throws, as opening it does. */
    public static Bitmap decodeFile(File f, BitmapFactory.Options o) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(f);
        try {
            return BitmapFactory.decodeStream(in, null, o);
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            CommonMethods.displayStackTrace(e);
        }
    }
}
