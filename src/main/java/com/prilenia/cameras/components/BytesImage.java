package com.prilenia.cameras.components;

/**
 * One cached snapshot of a camera: its bytes and the time they arrived, in milliseconds.
 */
public class BytesImage {
    private long timestamp;
    private byte[] bytes;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
