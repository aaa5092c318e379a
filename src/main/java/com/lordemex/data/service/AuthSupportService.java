package com.lordemex.data.service;

import rx.Observable;

/**
 * Technical support access to a controller: while enabled, support staff may log in to it.
 */
public interface AuthSupportService {

    Observable<Void> enableTechnicalSupport();

    Observable<Void> disableTechnicalSupport();
}
