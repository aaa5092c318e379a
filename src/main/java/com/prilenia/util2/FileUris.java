/*
 * Turns a file into a content URI via FileProvider under a fixed authority, which must match a
 * provider the app declares.
 */
package com.prilenia.util2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUris {

    public static Uri getFileUri(File file, Context context) {
        return FileProvider.getUriForFile(context, "com.homeautomation.signature.fileprovider", file);
    }
}
