/*
 * Keeps at most one running update per cacheKey value in a static map, so repeated requests share
 * one background call. start registers the new task in the map before executing it. onPostExecute
 * removes the task and then calls every listener with the key and mode, whether or not the update
 * succeeded.
 */
package com.prilenia.modes.tasks;

import android.os.AsyncTask;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.housemode.update.HvacTemperatureUpdate;

import androidx.collection.LongSparseArray;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

/*
 * Sends a set-point temperature for a key and house mode and notifies the
 * listeners when done. When a task for the same key and mode is found,
 * start() adds the listener to that task instead of starting a new one.
 */
public final class SetHouseModeTask extends AsyncTask<Integer, Void, Void> {

    public interface ModeListener {

        void onModeChanged(String installationId, HouseMode.ModeType modeType);
    }

    private final String key;
    private final HouseMode.ModeType modeType;
    private final Collection<ModeListener> listeners = new HashSet<>();

    /**
     * Touched by start, which calls execute and so must run on the main thread, and by
     * onPostExecute, which runs there too.
     */
    private static final LongSparseArray<SetHouseModeTask>
            tasks = new LongSparseArray<>();

    private SetHouseModeTask(String key, HouseMode.ModeType type, ModeListener listener) {
        this.key = key;
        this.modeType = type;

        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static SetHouseModeTask obtain(String key, HouseMode.ModeType type) {

        return tasks.get(cacheKey(key, type));
    }

    // Key hash in the high 32 bits, mode value in the low 32 bits
    private static long cacheKey(String key, HouseMode.ModeType type) {
        // Example: hash 1 and mode value 2 give (1 << 32) | 2 = 4294967298. The mask stops a
        // negative mode value from filling the high half.
        long hashCode = key.hashCode();
        return (hashCode << 32) | (type.value & 0xFFFFFFFFL);
    }

    public static SetHouseModeTask start(String key,
                                         HouseMode.ModeType type, ModeListener listener, int temperature) {
        SetHouseModeTask task = obtain(key, type);
        if (task == null) {
            task = new SetHouseModeTask(key, type, listener);
            tasks.put(cacheKey(key, type), task);
            task.execute(temperature);

        } else {
            task.addListener(listener);
        }
        return task;
    }

    public void addListener(ModeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected Void doInBackground(Integer... params) {

        if (params != null && params.length > 0) {

            // %g gives six significant digits, so 21 becomes "21.0000", and the English locale
            // keeps a dot as the decimal separator. toBlocking waits on this background thread for
            // the first result; errors are printed and turned into false, which is discarded.
            new HvacTemperatureUpdate(String.format(Locale.ENGLISH, "%g", (float) params[0]), key, this.modeType).execute()
                    .onErrorReturn(throwable -> {
                        throwable.printStackTrace();
                        return Boolean.FALSE;
                    })
                    .toBlocking().first();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        tasks.remove(cacheKey(key, modeType));

        for (ModeListener listener : listeners) {
            listener.onModeChanged(key, modeType);
        }

    }

    public void removeListener(ModeListener listener) {
        listeners.remove(listener);
    }
}
