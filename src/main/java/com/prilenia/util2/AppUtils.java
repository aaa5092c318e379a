/*
 * Static helpers built on RxJava 1 and Android APIs: finding a LongIdObject by id, finding this
 * app's foreground activity class, reading a raw resource or stream into bytes, and mapping enums
 * to ordinals. Each Observable pipeline runs through toBlocking, so a call returns only after the
 * whole input has been consumed.
 */
package com.prilenia.util2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;

import com.lordemex.data.service.mios.models.info.LongIdObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;

public final class AppUtils {

    public static <T extends LongIdObject> T findById(Long id,
                                                      Iterable<T> countries) {
        // id must be non-null because equals is called on it; every item is scanned, and when
        // several share the id the first in iteration order is returned.
        final List<T> result = Observable.from(countries)
            .filter(longIdObject -> id.equals(longIdObject.getId()))
            .toList().toBlocking().first();

        if (result.size() == 0) {
            return null;
        }

        return result.get(0);
    }

    /**
     * @param context android context
     * @return top activity which is visible for user
     */
    public static Class<?> getTopActivityClass(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(Integer.MAX_VALUE);

        if (!runningTaskInfo.isEmpty()) {
            // Tasks are checked in the order the system returns them; tasks of other packages are
            // skipped, and the first one whose top activity is in this app's package decides the
            // result, a class that cannot be loaded giving null.
            for (int i = 0; i < runningTaskInfo.size(); i++) {
                ComponentName componentName = runningTaskInfo.get(i).topActivity;

                if (componentName.getPackageName().equals(context.getPackageName())) {
                    // compare app package is same to our app package

                    try {
                        return Class.forName(componentName.getClassName());
                    } catch (ClassNotFoundException error) {
                        return null;
                    }
                }
            }
        }

        return null;
    }

    public static byte[] readRawResource(Resources resources, int resourceId) {
        final InputStream is = resources.openRawResource(resourceId);

        // Any read failure is logged and yields null, and the stream is closed in finally on both
        // paths.
        try {
            return readStream(is);
        } catch (IOException error) {
            error.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1; the input stream is left open
     * for the caller to close.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int readBytes;
        while ((readBytes = inputStream.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, readBytes);
        }

        baos.flush();

        return baos.toByteArray();
    }

    /**
     * Ordinals come out in the iterable's order, with duplicates kept.
     */
    public static <T extends Enum> List<Integer> toOrdinals(Iterable<T> enumArray) {
        return Observable.from(enumArray)
            .map(T::ordinal)
            .toList()
            .toBlocking().first();
    }
}
