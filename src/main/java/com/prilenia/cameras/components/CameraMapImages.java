/*
 * Keeps a process-wide cache of camera snapshot bytes keyed by device id, each stamped with the
 * time it was stored. startCache downloads a snapshot when none is cached and schedules a second
 * download 45 seconds later; when one is cached it hands it to the listener at once and schedules
 * a refresh only if it is older than 45 seconds. Downloads run on the io scheduler, are stored,
 * and then reach the single CachedImage listener on the main thread.
 */
package com.prilenia.cameras.components;

import com.prilenia.cameras.interfaces.CachedImage;
import com.lordemex.domain.camera.ImageDownloader;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class CameraMapImages {
    private static final int DELAY_MILLIS = 45*1000;
    private static CameraMapImages instance;
    private final HashMap<String, BytesImage> imageCache = new HashMap<>();
    private CachedImage cachedImage;


    private CameraMapImages() {}

    public static CameraMapImages getInstance() {
        if(instance == null) {
            instance = new CameraMapImages();
        }
        return instance;
    }

    private synchronized void addBytesCache(String deviceId, byte[] bytes) {
        if (imageCache.get(deviceId) != null) imageCache.remove(deviceId);
        long timeStamp = System.currentTimeMillis();
        BytesImage bytesImage = new BytesImage();
        bytesImage.setTimestamp(timeStamp);
        bytesImage.setBytes(bytes);

        imageCache.put(deviceId, bytesImage);
    }

    private synchronized void addBytesImage(final String deviceId) {

        ImageDownloader imageDownloader = new ImageDownloader(deviceId + "");

        imageDownloader.execute().map(inputStream -> {
            try (DataInputStream dataInputStream = new DataInputStream(inputStream)) {

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = dataInputStream.read(chunk)) != -1) buffer.write(chunk, 0, read);
                // The stream is read in 8192-byte chunks until it ends, so a snapshot of any
                // length is collected whole.
                byte[] byteArray = buffer.toByteArray();

                addBytesCache(deviceId, byteArray);

                return byteArray;
            } catch (IOException e) {
                throw new RuntimeException("Reading inputStream error: " + e.getMessage());
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> {
            // Only the most recently set listener is told; a failed download is logged and leaves
            // any earlier cached bytes in place.
            if(cachedImage != null) cachedImage.imageCached(deviceId, result);
        }, error -> Timber.e("GetCameraSnapshotUseCase error: %s", error.getMessage()));
    }

    private void startTimer(String deviceId) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                addBytesImage(deviceId);
                // Cancelling after the single run ends the timer's thread; each call creates a new
                // timer.
                timer.cancel();
            }
        }, DELAY_MILLIS);
    }

    public void setCachedImage(CachedImage cachedImage) {
        this.cachedImage = cachedImage;
    }

    public synchronized void startCache(String deviceId) {

        if(imageCache.get(deviceId) == null) {
            addBytesImage(deviceId);
            startTimer(deviceId);
        } else {
            if(cachedImage != null) cachedImage.imageCached(deviceId, imageCache.get(deviceId).getBytes());
            // Example: bytes stored at t = 0 and startCache at 30 s gives 45 s > 30 s, so no
            // refresh; at 50 s the check fails and a download is scheduled for 95 s.
            if(imageCache.get(deviceId).getTimestamp() + DELAY_MILLIS > System.currentTimeMillis()) return;
            startTimer(deviceId);
        }

    }
}
