/*
 * Error callback for the video-tutorial request: it logs the throwable with its stack trace and
 * message through Timber and leaves the view unchanged.
 */
package com.prilenia.devices.plugins;

import timber.log.Timber;

import rx.functions.Action1;

final class VideoUrlsErrorLogger<T> implements Action1<Throwable> {
    public static final VideoUrlsErrorLogger INSTANCE = new VideoUrlsErrorLogger();

    VideoUrlsErrorLogger() {
    }

    @Override
    public final void call(final Throwable th) {
        Timber.e(th, "PluginsPresenter GetVideoTutorialsUrlsListUseCase error: " + th.getMessage());
    }
}
