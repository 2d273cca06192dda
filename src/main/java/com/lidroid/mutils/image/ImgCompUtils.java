/*
 * Downsamples an image by powers of two until its longer side fits MAX_SIDE, then writes it as a
 * JPEG at quality 70 to a temp file. Any failure returns the original path, so callers always get
 * a path to upload.
 */
package com.lidroid.mutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a smaller JPEG copy of an image before upload.
 */
public class ImgCompUtils {
    private static final int MAX_SIDE = 1280;
    private static ImgCompUtils imgCompUtils;

    public static synchronized ImgCompUtils getImgCompUtils() {
        if (imgCompUtils == null) {
            imgCompUtils = new ImgCompUtils();
        }
        return imgCompUtils;
    }

    /** Returns the path of a JPEG copy at most MAX_SIDE px on its longer side, or path itself if it cannot be read. */
    public String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: for 4000x3000 the longer side is 4000 > 1280 at 1 and 2000 > 1280 at 2, then
        // 1000 at 4, so sample is 4. An unreadable file leaves outWidth and outHeight at -1, so
        // sample stays 1 and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // These are fresh options, so this decode reads pixels and not just bounds.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        FileOutputStream out = null;
        try {
            // java.io.tmpdir is the app's cache dir on Android
            File file = File.createTempFile("comp_", ".jpg");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
