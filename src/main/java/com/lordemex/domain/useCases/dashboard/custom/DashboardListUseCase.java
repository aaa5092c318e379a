/*
 * Loads the user's dashboard list from the cloud and turns it into DashboardPreview items for the
 * current controller. loadDashboards posts a dashboard_list request through the account's
 * credentials service via FetchDashboardsFunction, which unwraps the Dashboards reply to its
 * id-to-dashboard map. A mapping step then filters that map by controller id and converts each
 * kept entry with toDashboardItem. The request is subscribed on the network scheduler and results
 * are delivered on the main scheduler.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboard;
import com.lordemex.data.service.mios.models.cloud.dashboard.DashboardData;
import com.lordemex.data.service.mios.models.cloud.dashboard.DashboardRequestParams;
import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboards;
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardPreview;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * A use case that provides observable for user's dashboards list.
 * Each dashboard is represented by {@link DashboardPreview}.
 */
public final class DashboardListUseCase {

    /**
     * Provides the network and main schedulers used at the end of loadDashboards.
     */
    private final AppRxSchedulers rxSchedulers;

    public DashboardListUseCase(AppRxSchedulers schedulers) {
        this.rxSchedulers = schedulers;
    }

    /**
     * A missing account or credentials service yields an error stream, and no request is sent.
     */
    public Observable<List<DashboardPreview>> loadDashboards(Unit args) {
        Observable<List<DashboardPreview>> result;
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            final CredentialsService credentialsService = account.getCredentialsService();
            if (credentialsService != null) {
                // The controller id comes from Injection here, not from the account; a null key
                // becomes "no_hub", which only matches dashboards that stored that same value.
                String controllerKey = Injection.provideControllerKey();
                final String controllerId = controllerKey != null ? controllerKey : "no_hub";
                result = credentialsService.executeApiCloudOperation(FetchDashboardsFunction.INSTANCE)
                            .map(new Function<Map<String, Dashboard>, List<DashboardPreview>>() {
                                @Override
                                public List<DashboardPreview> apply(Map<String, Dashboard> dashboardsMap) {
                                    // Dashboards bound to another controller are skipped
                                    List<Map.Entry<String, Dashboard>> dashboards = new ArrayList<>();
                                    // An entry is kept when it has no data, has data with a null
                                    // controller id, or its controller id equals controllerId
                                    // under null-safe equality. For example, with controllerId
                                    // "abc", entries tagged "abc" or untagged stay and one tagged
                                    // "xyz" is dropped.
                                    for (Map.Entry<String, Dashboard> entry : dashboardsMap.entrySet()) {
                                        DashboardData data = entry.getValue().getData();
                                        boolean matchesController;
                                        if (data != null && data.getControllerId() != null) {
                                            DashboardData currentData = entry.getValue().getData();
                                            matchesController = Intrinsics.areEqual(
                                                    currentData != null ? currentData.getControllerId() : null,
                                                    controllerId);
                                        } else {
                                            matchesController = true;
                                        }
                                        if (matchesController) {
                                            dashboards.add(entry);
                                        }
                                    }
                                    // The list is presized to the filtered count and follows the
                                    // map's iteration order; an empty map, or one where nothing
                                    // matches, gives an empty list rather than an error.
                                    ArrayList<DashboardPreview> dashboardItems = new ArrayList<>(dashboards.size());
                                    for (Map.Entry<String, Dashboard> entry : dashboards) {
                                        dashboardItems.add(toDashboardItem(entry.getValue(), entry.getKey()));
                                    }
                                    return dashboardItems;
                                }
                            })
                            .subscribeOn(rxSchedulers.getNetwork())
                            .observeOn(rxSchedulers.getMain());
            } else {
                result = Observable.error(new Throwable("Account is null"));
            }
        } else {
            result = Observable.error(new Throwable("Account is null"));
        }
        return result;
    }

    /**
     * A shared stateless instance; each apply posts a new dashboard_list request and reduces the
     * parsed Dashboards to its map.
     */
    private static class FetchDashboardsFunction implements Function<ApiCloudOperation, Observable<Map<String, Dashboard>>> {

        static final FetchDashboardsFunction INSTANCE = new FetchDashboardsFunction();

        @Override
        public Observable<Map<String, Dashboard>> apply(ApiCloudOperation cloudOperation) {
            return cloudOperation.postApiCloudService(
                    new CloudRequest<>("dashboard_list", new DashboardRequestParams(null, 1), "1"),
                    new DashboardsTypeReference()).map(DashboardsMapFunction.INSTANCE);
        }

        private static class DashboardsTypeReference extends TypeReference<Dashboards> {
        }

        private static class DashboardsMapFunction implements Function<Dashboards, Map<String, Dashboard>> {

            static final DashboardsMapFunction INSTANCE = new DashboardsMapFunction();

            @Override
            public Map<String, Dashboard> apply(Dashboards dashboards) {
                Map<String, Dashboard> dashboardsMap = dashboards.getDashboards();
                // A reply without a map becomes a NullPointerException, which RxJava's map turns
                // into an error emission instead of passing null on.
                if (dashboardsMap == null) {
                    throw new NullPointerException("Dashboards map unavailable");
                }

                return dashboardsMap;
            }
        }
    }

    /**
     * The map key becomes the preview id and is also the fallback name; a missing timestamp,
     * entity type or entity uuid becomes an empty string. For example, an unnamed dashboard under
     * key "d1" shows as "d1".
     */
    private DashboardPreview toDashboardItem(Dashboard dashboard, String id) {
        String name = dashboard.getName();
        String lastModifiedTimestamp = dashboard.getLastModifiedTimestamp();
        String entityType = dashboard.getEntityType();
        String entityUuid = dashboard.getEntityUuid();
        return new DashboardPreview(id, name != null ? name : id,
                lastModifiedTimestamp != null ? lastModifiedTimestamp : "",
                entityType != null ? entityType : "",
                entityUuid != null ? entityUuid : "");
    }

}
