package com.torranix.teenpatti.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The players' pictures on the boards and at the table: read small from the cache, and a broken download not kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureCacheTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aLargePictureIsReadAtAFractionOfItsSize() throws Exception {
        String url = "http://127.0.0.1:1/big.png";
        try (OutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "IMG" + url.hashCode()))) {
            Bitmap.createBitmap(1120, 1120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = load(url);
        // Halved four times while the halves stay 70 or more: a sample of 16, so 70 pixels.
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() <= 140);
    }

    @Test
    public void aDownloadCutShortIsNotCached() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            Thread answer = new Thread(() -> {
                while (true) {
                    try (Socket s = server.accept()) {
                        s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n"
                                + "PNG part").getBytes(StandardCharsets.US_ASCII));
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            answer.start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/cut.png";
            load(url);
            assertFalse(new File(activity.getCacheDir(), "IMG" + url.hashCode()).exists());
        }
    }

    private ImageView load(String url) throws InterruptedException {
        ImageView view = new ImageView(activity);
        view.setTag(url);
        new ImageLoader(activity).load(url, activity, view, null);
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() != null);
        return view;
    }
}
