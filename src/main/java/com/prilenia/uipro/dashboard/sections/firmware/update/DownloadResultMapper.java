package com.prilenia.uipro.dashboard.sections.firmware.update;

import rx.functions.Func1;

/**
 * Ignores the controller's answer to the download (a String) and always yields an empty string.
 */
final class DownloadResultMapper<T, R> implements Func1<String, String> {
    static final DownloadResultMapper INSTANCE = new DownloadResultMapper();

    DownloadResultMapper() {
    }

    @Override
    public final String call(String t) {
        return "";
    }
}
