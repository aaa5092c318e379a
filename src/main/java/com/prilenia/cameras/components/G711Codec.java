package com.prilenia.cameras.components;

/**
 * ITU-T G.711 mu-law encoding of 16-bit linear PCM: one byte a sample.
 */
public final class G711Codec {

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    private G711Codec() {
    }

    /**
     * Encodes {@code length} samples of {@code input}, from {@code offset}, into the start of
     * {@code output}.
     */
    public static void linear2ulaw(short[] input, int offset, byte[] output, int length) {
        for (int i = 0; i < length; i++) {
            output[i] = linear2ulaw(input[offset + i]);
        }
    }

    private static byte linear2ulaw(int sample) {
        // The sign goes into the top bit; the magnitude is clipped, biased, then split into a
        // 3-bit segment and a 4-bit step. The code is sent inverted.
        int sign = (sample >> 8) & 0x80;
        if (sign != 0) {
            sample = -sample;
        }
        if (sample > CLIP) {
            sample = CLIP;
        }
        sample += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (sample >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }
}
