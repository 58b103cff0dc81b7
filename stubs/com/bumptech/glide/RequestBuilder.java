package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Glide's RequestBuilder: reads the image at a file or http address off the main
 * thread and sets it on the view on the main thread. A failed load leaves the view as it was.
 */
public class RequestBuilder {
    private final String address;

    RequestBuilder(String address) {
        this.address = address;
    }

    public void into(ImageView view) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Each call gets a new thread, with no cache and no cancelling of an earlier load into the
        // same view, unlike Glide.
        new Thread(() -> {
            try (InputStream in = new URL(address).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    mainThread.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (IOException e) {
                // The view keeps what it showed.
            }
        }).start();
    }
}
