/*
 * An RxJava error-recovery function that ignores whichever Throwable it gets and returns the
 * address passed at construction, so an onErrorReturn chain emits that address instead of failing.
 */
package com.prilenia.ui8.register.account.location.setup;

import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;

import rx.functions.Func1;

// Falls back to the original address when geocoding fails.
public final class GeocodeErrorFunc implements Func1<Throwable, AppAddress>{
    public final AppAddress address;

    public GeocodeErrorFunc(AppAddress address){
        this.address = address;
    }

    @Override
    public final AppAddress call(Throwable error){
        return this.address;
    }
}
