/*
 * Checks whether a URL serves an image by reading only its Content-Type header, and emits the URL
 * paired with the result.
 */
package com.lordemex.domain.controller;

import android.util.Pair;

import com.lordemex.domain.usecase.UseCase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import rx.Observable;

public class ImageUrlChecker implements UseCase<Pair<String, Boolean>> {

    private final String url;

    public ImageUrlChecker(String url) {

        this.url = url;
    }

    @Override
    public Observable<Pair<String, Boolean>> execute() {
        // fromCallable defers the connection until subscription and runs it on a new thread; a
        // malformed URL or an I/O failure arrives as onError. Example: image/png gives true, while
        // text/html or a missing header gives false.
        return Observable.fromCallable(() -> {
            URL icon = new URL(url);
            URLConnection urlConnection = icon.openConnection();
            try {
                String contentType = urlConnection.getHeaderField("Content-Type");
                return new Pair<>(url, contentType != null && contentType.startsWith("image/"));
            } finally {
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.newThread());
    }
}
