package com.prilenia.uipro.dashboard.sections.firmware.update;

import rx.functions.Func1;

/**
 * Ignores its Void argument and always yields an empty string.
 */
final class DownloadResultMapper<T, R> implements Func1<Void, String> {
    static final DownloadResultMapper INSTANCE = new DownloadResultMapper();

    DownloadResultMapper() {
    }

    @Override
    public final String call(Void t) {
        return "";
    }
}
