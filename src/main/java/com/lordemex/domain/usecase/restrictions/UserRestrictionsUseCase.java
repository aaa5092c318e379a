package com.lordemex.domain.usecase.restrictions;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.common.EmptyParams;
import com.lordemex.data.service.mios.models.cloud.limits.UserLimits;
import com.lordemex.data.service.mios.models.cloud.limits.UserLimitsRequest;
import com.lordemex.data.service.mios.models.cloud.limits.UserLimitsWrapper;
import com.lordemex.data.utils.Json;
import com.lordemex.domain.util.RxSchedulersKt;

import javax.inject.Inject;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * The user's usage limits (global scenes, their actions and triggers, voice-assistant
 * integrations) from the cloud's "get_user_limits" call. The last answer is kept in
 * SharedPreferenceFixedPersister under UserRestrictions, so checks can run without a request.
 */
public class UserRestrictionsUseCase {

    @Inject
    public UserRestrictionsUseCase() {
    }

    /**
     * The stored limits when there are any, otherwise the server's.
     */
    public Observable<UserRestrictions> fetchRestrictions() {
        UserLimits stored = readStoredLimits();
        if (stored != null) {
            return Observable.just(UserRestrictions.from(stored));
        }
        return getRemoteUserRestrictions(Unit.INSTANCE);
    }

    /**
     * Asks the server for the limits and stores them for later checks.
     */
    public Observable<UserRestrictions> getRemoteUserRestrictions(Unit params) {
        Account account = Injection.provideAccounts().getLastAccount();
        CredentialsService credentialsService = account == null ? null : account.getCredentialsService();
        if (credentialsService == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        Observable<UserLimitsWrapper> response = credentialsService.executeApiCloudOperation(
                apiCloudOperation -> apiCloudOperation.postApiCloudService(
                        new CloudRequest<>(UserLimitsRequest.USER_LIMITS_CALL, new EmptyParams(), "1"),
                        new TypeReference<UserLimitsWrapper>() {
                        }));
        return RxSchedulersKt.applyDefaultSchedulers(response.map(wrapper -> {
            storeLimits(wrapper.getLimits());
            return UserRestrictions.from(wrapper.getLimits());
        }));
    }

    private static UserLimits readStoredLimits() {
        String stored = SharedPreferenceFixedPersister.INSTANCE.get(SharedPreferenceFixedPersister.Keys.UserRestrictions);
        if (stored == null) {
            return null;
        }
        try {
            return Json.get().fromJson(stored, UserLimits.class);
        } catch (java.io.IOException e) {
            // An unreadable copy counts as none, so the server is asked again.
            return null;
        }
    }

    private static void storeLimits(UserLimits limits) {
        SharedPreferenceFixedPersister.INSTANCE.set(SharedPreferenceFixedPersister.Keys.UserRestrictions,
                Json.get().toJsonIgnoreExceptions(limits));
    }
}
