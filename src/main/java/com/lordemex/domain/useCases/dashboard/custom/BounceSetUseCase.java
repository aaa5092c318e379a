/*
 * Builds a bounce_set cloud request for the most recent account and maps the reply to its key
 * string. bounceSet resolves the account and a controller id, then hands a function to the
 * account's credentials service. That function serializes the identity fields and controller id
 * through toJsonParams, posts them, and maps the parsed BounceSetResponse through
 * BounceSetKeyFunction. Scheduling comes from the injected AppRxSchedulers.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.dashboard.BounceSetRequest;
import com.lordemex.data.service.mios.models.cloud.dashboard.BounceSetResponse;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;
import com.lordemex.data.utils.Json;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * A use case that sends the account's identity and the current controller id in a bounce_set request.
 */
public final class BounceSetUseCase {

    /**
     * Passed to applySchedulers for each request stream this use case builds.
     */
    private final AppRxSchedulers rxSchedulers;

    public BounceSetUseCase(AppRxSchedulers rxSchedulers) {
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * Sends a bounce_set request and emits the key of the response.
     */
    public Observable<String> bounceSet(Unit args) {
        Observable<String> result;
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            CredentialsService credentialsService = account.getCredentialsService();
            Controller controller = account.getLastController();
            // A missing controller and a controller without a key both fall through to the
            // fallback, so a request is still sent; for example, no last controller gives
            // controllerId "no_hub".
            String controllerKey = controller != null ? controller.getControllerKey() : null;
            final String controllerId = controllerKey != null ? controllerKey : "no_hub";
            result = credentialsService.executeApiCloudOperation(new Function<ApiCloudOperation, Observable<String>>() {
                @Override
                public Observable<String> apply(ApiCloudOperation cloudOperation) throws JsonProcessingException {
                    // The identity configuration is read inside apply, when the credentials
                    // service invokes the function, not when bounceSet is called. A
                    // JsonProcessingException from serialization leaves through apply, which
                    // declares it.
                    String params = toJsonParams(account.getConfiguration().identityConfiguration, controllerId);
                    return cloudOperation.postApiCloudService(
                            new CloudRequest<>("bounce_set", new BounceSetRequest(params), "1"),
                            new BounceSetTypeReference())
                            .map(BounceSetKeyFunction.INSTANCE);
                }
            });
            // Applied to the whole chain, including the key mapping; the error branch below gets
            // no schedulers.
            result = RxSchedulersKt.applySchedulers(result, rxSchedulers);
        } else {
            // Without an account no request is built, and subscribers get an error instead.
            result = Observable.error(new Throwable("Account is null"));
        }
        return result;
    }

    /**
     * Subclassed so the JSON layer receives the full type BounceSetResponse for parsing the reply.
     */
    private static class BounceSetTypeReference extends TypeReference<BounceSetResponse> {
    }

    private static class BounceSetKeyFunction implements Function<BounceSetResponse, String> {
        static final BounceSetKeyFunction INSTANCE = new BounceSetKeyFunction();

        @Override
        public String apply(BounceSetResponse bounceSetResponse) {
            return bounceSetResponse.getKey();
        }
    }

    /**
     * A LinkedHashMap keeps insertion order, so the JSON object lists mmsAuth, mmsAuthSig,
     * controllerId, Server_Account and Server_Account_Alt in that order.
     */
    private String toJsonParams(IdentityConfiguration identityConfig, String controllerId) throws JsonProcessingException {
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("mmsAuth", identityConfig.identity);
        params.put("mmsAuthSig", identityConfig.identitySignature);
        params.put("controllerId", controllerId);
        params.put("Server_Account", identityConfig.serverAccount);
        params.put("Server_Account_Alt", identityConfig.serverAccountAlt);
        return Json.get()
                .toJson(params);
    }
}
