/*
 * Downloads the bytes at a URL on a background thread and decodes them into a bitmap drawable. It
 * hands the result to the subclass's onImageLoaded on the UI thread. The result is null when the
 * bytes cannot be decoded or when an out-of-memory error, malformed URL or I/O error is caught.
 */
package com.torranix.teenpatti.Ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.torranix.teenpatti.common.CommonMethods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads an image from a URL into a Drawable.
 */
public abstract class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {

    private String url;

    public ImageLoadTask(String url) {
        this.url = url;
    }

    @Override
    protected Drawable doInBackground(Void... params) {

        // d stays null unless decoding succeeds, so every caught failure path returns null.
        Drawable d = null;
        InputStream input = null;

        try {

            URL urlConnection = new URL(url);
            URLConnection connection = urlConnection.openConnection();
            input = (InputStream) connection.getContent();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The response is read in 4096-byte chunks until read returns -1, and the whole image
            // is held in memory; a 10,000-byte image takes reads of 4096, 4096 and 1808 bytes.
            byte[] imageData = new byte[4096];
            int bytesRead = 0;

            while ((bytesRead = input.read(imageData)) != -1) {
                baos.write(imageData, 0, bytesRead);
            }

            byte[] imgBytes = baos.toByteArray();

            // decodeByteArray returns null for bytes it cannot decode, and then no drawable is
            // made.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);

            if (bitmap != null) {
                d = new BitmapDrawable(bitmap);
            }

            input.close();
            baos.close();

        } catch (OutOfMemoryError e) {
            // Buffering and decoding a large image can exhaust memory; catching the error lets the
            // task still deliver null.
            CommonMethods.displayStackTrace(e);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when an exception was thrown after it had been opened.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return d;
    }

    @Override
    protected void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        // Implementers of onImageLoaded must handle a null result.
        onImageLoaded(result);
    }

    public abstract void onImageLoaded(Drawable result);

}
