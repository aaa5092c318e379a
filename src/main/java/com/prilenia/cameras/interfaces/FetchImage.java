package com.prilenia.cameras.interfaces;

/**
 * Told the snapshot bytes of a camera, with the camera's device id; the bytes are null when no
 * snapshot could be fetched.
 */
public interface FetchImage {
    void imageFetched(String id, byte[] imageBytes);
}
