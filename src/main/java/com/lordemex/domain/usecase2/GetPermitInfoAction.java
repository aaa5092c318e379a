/*
 * Reads the permit info stored for the current controller device under the PermitInfo key through
 * the last account's credentials service, then emits it as one PermitInfo. The JSON reply is
 * parsed as a list of ItemPermitInfo, and only the first entry's permitInfo is used.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.io.IOException;
import java.util.List;

import rx.Observable;

public class GetPermitInfoAction implements UseCase<ServicesStatusRequest.PermitInfo> {
    /**
     * The same key PutPermitInfoAction writes under.
     */
    private static String permitInfoKey = "PermitInfo";

    @Override
    public Observable<ServicesStatusRequest.PermitInfo> execute() {
        return Injection.provideAccounts().getLastAccount().getCredentialsService()
                .getPermitInfo(Injection.provideController().getController().pKDevice, permitInfoKey)
                .map(jsonObject -> {
                    try {
                        List<ServicesStatusRequest.ItemPermitInfo> itemPermitInfos = Json.get().listFromJson(jsonObject, ServicesStatusRequest.ItemPermitInfo.class);
                        if (itemPermitInfos != null && !itemPermitInfos.isEmpty()) {
                            return itemPermitInfos.get(0).permitInfo;
                        }
                        // An empty or null parse result, or an IOException while parsing, yields a
                        // PermitInfo built from an empty string and null instead of an error.
                        return new ServicesStatusRequest.PermitInfo("", null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return new ServicesStatusRequest.PermitInfo("", null);
                    }
                })
                .compose(RxUtils.applySchedulers());
    }
}
