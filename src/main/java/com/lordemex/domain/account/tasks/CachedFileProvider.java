/*
 * Supplies a file, as an Observable, for a given base location.
 */
package com.lordemex.domain.account.tasks;

import java.io.File;

import rx.Observable;

public interface CachedFileProvider {

    Observable<File> getFile(String baseLocation);

}
