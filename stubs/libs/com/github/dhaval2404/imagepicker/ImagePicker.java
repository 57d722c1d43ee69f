/*
 * Stand-in for the image picker library com.github.dhaval2404.imagepicker (no registry here serves
 * it), with the members the app calls: ImagePicker.Companion.with(activity).compress(kb)
 * .maxResultSize(w, h).start() asks the system for an image with request code 2404, and
 * ImagePicker.Companion.getFilePath(data) copies the picked image into a readable file, scaled
 * and compressed to the limits that were set.
 */
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Context context;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        /**
         * The picked image as a file in the app's cache, or null when it cannot be read.
         */
        public String getFilePath(Intent data) {
            // The real library reads a file path that its own picker activity puts in the result
            // as an extra. This stub instead reads the result's data URI and writes a recompressed
            // JPEG copy to the cache.
            Uri uri = data == null ? null : data.getData();
            if (uri == null || context == null) {
                return null;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    raw.write(buffer, 0, n);
                }
                byte[] bytes = shrink(raw.toByteArray());
                File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        private byte[] shrink(byte[] bytes) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return bytes;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
                float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                        Math.max(1, Math.round(height * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            do {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (maxSizeKb > 0 && out.size() > maxSizeKb * 1024 && quality > 0);
            return out.toByteArray();
        }
    }

    public static final class Builder {
        private final Activity activity;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        public void start() {
            Companion.context = activity.getApplicationContext();
            Companion.maxSizeKb = maxSizeKb;
            Companion.maxWidth = maxWidth;
            Companion.maxHeight = maxHeight;
            // The real library starts its own picker activity, which offers camera and gallery.
            // This stub asks the system content picker for any image directly.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
