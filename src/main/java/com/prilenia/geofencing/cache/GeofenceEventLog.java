/*
 * Keeps one in-memory session of geofence event strings for the process and writes it out as JSON
 * after each recorded event. recordEvent gets the shared Session, creating it on first use, and
 * appends the event under the session's lock. It then schedules writeToFile on the RxJava io
 * scheduler. That write serializes the whole session into a file named after the session's start
 * timestamp, inside a "geofence" folder under the app's external files directory. Appends and
 * writes lock the same Session object, and any write or serialization error is printed or dropped,
 * never returned to the caller.
 */
package com.prilenia.geofencing.cache;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.utils.Json;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class GeofenceEventLog {
    /**
     * Created on the first getLog call and then reused, so every event in the process shares one
     * start_time and therefore one file.
     */
    private static Session cachedLog;

    /**
     * Returns null when getExternalFilesDir gives null, for example when external storage is
     * unavailable; the caller then skips the write.
     */
    private static File getGeofenceDir(final Context context) {
        File dir = null;
        final File files = context.getExternalFilesDir(null);
        if (files != null) {
            dir = new File(files.getPath() + "/geofence");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Synchronized so two threads logging their first event at once cannot create two sessions
     * with different start times.
     */
    private static synchronized Session getLog() {
        Session log = cachedLog;
        if (log == null) {
            log = new Session();
            cachedLog = log;
        }
        return log;
    }

    /**
     * Returns without waiting for the write, so the file can briefly lag behind the in-memory
     * list.
     */
    public static void recordEvent(final String event, final Context context) {
        final Session log = getLog();
        log.addEvent(event);
        writeToFile(context, log);
    }

    private static void writeToFile(final Context context, final Session session) {
        // Runs on Schedulers.io(). onErrorReturn turns any exception not caught inside into a null
        // item, so this fire-and-forget subscribe never hits an unhandled onError.
        Observable.fromCallable(() -> {
                    final File dir = getGeofenceDir(context);
                    if (dir != null) {
                        // The file name is the startTime string in yyyyMMdd_HHmmss form, so each
                        // write for a session replaces that session's one file.
                        final File file = new File(dir.getPath() + "/" + session.startTime);
                        try {
                            file.createNewFile();
                            // Locks the same monitor as the synchronized addEvent, so the list
                            // cannot change while Jackson serializes it.
                            synchronized (session) {
                                // FileOutputStream opened without append mode truncates the file,
                                // so each write holds the full current session rather than only
                                // the new event.
                                try (final FileOutputStream fileOutputStream = new FileOutputStream(file);
                                     final OutputStreamWriter streamWriter = new OutputStreamWriter(fileOutputStream)) {
                                    streamWriter.append(Json.get().toJson(session));
                                    streamWriter.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                }
                            }
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The callable's result is not used because subscribe below has no item
                    // consumer.
                    return null;
                }
        )
                .subscribeOn(Schedulers.io())
                .onErrorReturn(throwable -> null)
                .subscribe();
    }


    private static final class Session {
        @JsonProperty("events")
        public final List<String> events;
        @JsonProperty("start_time")
        public final String startTime;

        Session() {
            events = new ArrayList<>();
            // Local time at one-second resolution; Locale.ENGLISH keeps the digits ASCII whatever
            // the device locale is.
            startTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        }

        public synchronized void addEvent(final String event) {
            events.add(event);
        }
    }
}
