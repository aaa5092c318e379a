package com.prilenia.cameras.interfaces;

/**
 * Receives the snapshot bytes CameraMapImages holds for a device, each time they are delivered.
 */
public interface CachedImage {
    void imageCached(String deviceId, byte[] bytes);
}
