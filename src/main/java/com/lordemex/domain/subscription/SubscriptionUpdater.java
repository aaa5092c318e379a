package com.lordemex.domain.subscription;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.domain.util.RxSchedulersKt;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Changes the account's subscription plan through the API cloud. The server decides whether the
 * change is allowed (payment, plan rules); its answer is the only source of success, and any
 * error reaches the caller unchanged. Without a signed-in account the request fails.
 */
public class SubscriptionUpdater {

    static final String SUBSCRIPTION_UPDATE_CALL = "subscription_update";

    @Inject
    public SubscriptionUpdater() {
    }

    public Observable<Boolean> updateSubscription(UpdateSubscriptionData data) {
        Account account = Injection.provideAccounts().getLastAccount();
        CredentialsService credentialsService = account == null ? null : account.getCredentialsService();
        if (credentialsService == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        Observable<Object> response = credentialsService.executeApiCloudOperation(
                apiCloudOperation -> apiCloudOperation.postApiCloudService(
                        new CloudRequest<>(SUBSCRIPTION_UPDATE_CALL, (Object) new Params(data), "1"),
                        new TypeReference<Object>() {
                        }));
        return RxSchedulersKt.applyDefaultSchedulers(response.map(result -> Boolean.TRUE));
    }

    /**
     * A plan the account can be moved to. Its server name is what the request carries.
     */
    public interface SubscriptionType {

        String getServerName();

        enum ProMonthly implements SubscriptionType {
            PRO_MONTHLY;

            @Override
            public String getServerName() {
                return "pro_monthly";
            }
        }
    }

    /**
     * The wanted plan, and whether the live (not the test) billing environment is meant.
     */
    public static final class UpdateSubscriptionData {
        public final SubscriptionType subscriptionType;
        public final boolean live;

        public UpdateSubscriptionData(SubscriptionType subscriptionType, boolean live) {
            this.subscriptionType = subscriptionType;
            this.live = live;
        }
    }

    static final class Params {
        @JsonProperty("plan")
        public final String plan;

        @JsonProperty("live")
        public final boolean live;

        Params(UpdateSubscriptionData data) {
            this.plan = data.subscriptionType.getServerName();
            this.live = data.live;
        }
    }
}
