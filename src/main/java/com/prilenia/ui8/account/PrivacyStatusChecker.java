/*
 * Runs one UserPrivacyStatusQuery at a time and sends its outcome to a success or error callback.
 * The subscription field marks a check in flight: while it is subscribed, checkPrivacyStatus
 * returns null and starts nothing. A status with none of consent group, notice or eula set counts
 * as an error. Either outcome unsubscribes and clears the field, so the next call can start a
 * fresh query.
 */
package com.prilenia.ui8.account;

import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.privacy.UserPrivacyStatusQuery;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * Wrapper class for UI that handles subscription to {@link UserPrivacyStatusQuery}.
 */
public final class PrivacyStatusChecker {
    private Subscription subscription;

    public Subscription checkPrivacyStatus(final Action1<UserPrivacyStatus> success, final Action0 error) {
        // Callers must accept a null return, which means a check is already running.
        if (RxJavaUtils.isSubscribed(subscription)) {
            return null;
        }

        subscription = new UserPrivacyStatusQuery().execute().subscribe(new Action1<UserPrivacyStatus>() {
            @Override
            public void call(UserPrivacyStatus userPrivacyStatus) {
                // error must be non-null because it is called unguarded, while success may be
                // null.
                if (userPrivacyStatus == null || !PrivacyStatusChecker.hasPrivacyData(userPrivacyStatus)) {
                    error.call();
                } else {
                    if (success != null) {
                        success.call(userPrivacyStatus);
                    }
                }

                // Clearing the field reopens the guard above for later calls.
                RxJavaUtils.unSubscribe(subscription);
                subscription = null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e("GetUserPrivacyStatusUseCase error: " + throwable.getMessage());
                error.call();
                RxJavaUtils.unSubscribe(subscription);
                subscription = null;
            }
        });
        return subscription;
    }

    private static boolean hasPrivacyData(UserPrivacyStatus status) {
        // Any one of the three parts being present is enough to count as privacy data.
        return status.consentGroup != null || status.notice != null || status.eula != null;
    }
}
