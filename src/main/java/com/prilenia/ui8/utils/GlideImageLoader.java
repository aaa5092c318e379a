/*
 * Exposes Glide's download-to-file as an Rx Observable for the cached file provider. Each
 * subscription starts a request whose target emits the file and completes, errors when loading
 * fails, or completes with no item when the request is cleared first.
 */
package com.prilenia.ui8.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prilenia.ui8.register.manual.StringCallback;
import com.lordemex.domain.account.tasks.CachedFileProvider;

import java.io.File;

import rx.Emitter;
import rx.Observable;

public class GlideImageLoader implements CachedFileProvider, StringCallback {

    private final Context appContext;

    public GlideImageLoader(Context appContext) {
        this.appContext = appContext;
    }

    private static class GlideFileTarget extends com.bumptech.glide.request.target.CustomTarget<File> {

        private final Emitter<File> emitter;

        GlideFileTarget(Emitter<File> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // A failed load ends the stream with an error, so subscribers never receive a file.
            emitter.onError(new Throwable("Load image failed."));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Clearing before the resource arrives completes the stream with no item.
            emitter.onCompleted();
        }

        @Override
        public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
            emitter.onNext(resource);
            emitter.onCompleted();
        }
    }

    @Override
    public Observable<File> getFile(final String imageUrl) {
        // LATEST keeps only the newest unconsumed file. subscribeOn(mainThread) makes into() run
        // on the main thread, which Glide requires for targets.
        return Observable.<File>create(emitter ->
                        com.bumptech.glide.Glide
                                .with(appContext)
                                .asFile()
                                .load(imageUrl)
                                .into(new GlideFileTarget(emitter)),
                Emitter.BackpressureMode.LATEST)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void call(final String imageUrl) {
        com.bumptech.glide.Glide
                .with(appContext)
                .asFile()
                .load(imageUrl);
    }
}
