/*
 * Writes JPEG files into the app's cache directory and builds the URI of a bundled background
 * drawable. saveImageFromUri copies a picked image: it checks that the URI opens, then decodes it
 * in two passes through decodeScaledBitmap. That method uses calculateInSampleSize to pick a
 * power-of-two reduction, and the result is written as JPEG at quality 85. Failures are printed
 * and lead to a null result instead of an exception.
 */
package com.prilenia.uipro.dashboard.configuredashboard.editor;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PhotoStorage {

    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File directory = context.getCacheDir();
        directory.mkdirs();
        // createTempFile adds a generated part after the prefix, so calls within the same second
        // still get distinct names; the file is created empty.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", directory);
    }

    private static Bitmap decodeScaledBitmap(Context context, Uri uri) {
        if (uri == null)
            return null;

        try {
            int maxEdge = 1600;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size into outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;
            ContentResolver resolver = context.getContentResolver();
            try (InputStream input1 = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(input1, null, options);
            }

            options.inSampleSize = calculateInSampleSize(options, maxEdge, maxEdge);
            options.inJustDecodeBounds = false;

            // The bounds pass consumed the first stream, so the URI is opened again for the real
            // decode; the result is null if the data cannot be decoded.
            try (InputStream input2 = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(input2, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBackgroundUri(Context context) {
        // Points at a drawable named background in this app's own package.
        return Uri.parse("android.resource://" + context.getPackageName() + "/drawable/background").toString();
    }

    public static File saveImageFromUri(Context context, Uri uri) {
        File cacheDirectory = new File(context.getCacheDir(), "");
        if (cacheDirectory.exists()) {
            cacheDirectory.delete();
        }
        boolean success = cacheDirectory.mkdir();
        if (!success)
            timber.log.Timber.e("Cannot create a directory!");
        else
            cacheDirectory.mkdirs();

        File file = null;

        // The descriptor is only checked for null and then closed, while the pixels are read
        // through decodeScaledBitmap's own streams. A URI that cannot be opened throws
        // FileNotFoundException, which is caught and leaves file null.
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)) {

            if (parcelFileDescriptor != null) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
                String fileName = "dashboard" + timeStamp + ".jpg";
                file = new File(cacheDirectory, fileName);
                Bitmap bitmap = decodeScaledBitmap(context, uri);
                // If decoding fails, the File object is still returned, but nothing has been
                // written to it.
                if (bitmap != null) {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                    outputStream.flush();
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Returns the largest power of two for which the halved image still keeps both edges at or
     * above the requested size. With 1600 for both: 6400x4800 has halves 3200 and 2400, so the
     * factor becomes 2; the next check sees 1200, which stops the loop, and the decode is
     * 3200x2400. For 4000x3000 the factor stays 1, because the half height 1500 is below 1600.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        int height = options.outHeight;
        int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
