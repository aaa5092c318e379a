/*
 * Drives the add-voice-assistant screen. Construction fetches the integrations list, takes the
 * first integration's uuid and fetches that integration's config, which is stored and pushed to
 * the view. Row selections then arrive through onReceived, which looks up the selected key in the
 * stored public config and puts the user key into its URL before handing it to the view. Each
 * request's disposable is registered with the base presenter, and resume replays the stored
 * config.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.cloud.voi.ConfigEntityItem;
import com.lordemex.data.service.mios.models.cloud.voi.ConfigUrlData;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationConfigData;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsListData;
import com.lordemex.domain.c.cloud.GetIntegrationConfigUseCase;
import com.lordemex.domain.c.cloud.GetIntegrationsListUseCase;

import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AddVoiceAssistantPresenterImpl extends BasePresenter<AddVoiceAssistantView> implements AddVoiceAssistantPresenter {
    /**
     * Null until the config request succeeds; onReceived and resume both read it.
     */
    private VoiIntegrationConfigData configData;
    private final String userKeyPlaceholder;

    public AddVoiceAssistantPresenterImpl(AddVoiceAssistantView view) {
        super(view);
        this.userKeyPlaceholder = "{userKey}";
        // The fetch begins at construction, with no separate start call.
        this.loadIntegrations();
    }

    private final void loadConfig(String uuid) {
        this.showProgressBar(true);
        this.addRequestDisposable(new GetIntegrationConfigUseCase(uuid).execute().subscribe(new Consumer<VoiIntegrationConfigData>() {
            @Override
            public final void accept(VoiIntegrationConfigData configData) {
                timber.log.Timber.d("Success config");
                // Stored before the view is notified, so a later resume or onReceived sees the
                // same data.
                AddVoiceAssistantPresenterImpl.this.configData = configData;
                AddVoiceAssistantPresenterImpl.this.view.onConfigLoaded(configData);
                AddVoiceAssistantPresenterImpl.this.showProgressBar(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                AddVoiceAssistantPresenterImpl.this.showProgressBar(false);
                AddVoiceAssistantPresenterImpl.this.view.onConfigError();
                timber.log.Timber.e("Error config: " + e.getMessage());
            }
        }));
    }

    private final void loadIntegrations() {
        this.addRequestDisposable(new GetIntegrationsListUseCase().execute().subscribe(new Consumer<VoiIntegrationsListData>() {
            @Override
            public final void accept(VoiIntegrationsListData integrationsListData) {
                // Only the first key of the integrations map is used, and which key that is
                // depends on the order of the map the use case returns.
                String uuid = CollectionsKt.toList(integrationsListData.getIntegrations().keySet()).get(0);
                AddVoiceAssistantPresenterImpl.this.loadConfig(uuid);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                // A failed list fetch is reported to the view the same way as a failed config
                // fetch.
                AddVoiceAssistantPresenterImpl.this.showProgressBar(false);
                AddVoiceAssistantPresenterImpl.this.view.onConfigError();
                timber.log.Timber.e("Error list: " + e.getMessage());
            }
        }));
    }

    @Override
    public void onReceived(String item) {
        VoiIntegrationConfigData config = this.configData;
        Map<String, ConfigUrlData> configPublic;
        ConfigUrlData data;
        // Without a stored config or a public config map, data stays null and the view gets an
        // empty URL.
        if (config != null && (configPublic = config.getConfigPublic()) != null) {
            data = configPublic.get(item);
        } else {
            data = null;
        }

        VoiIntegrationConfigData currentConfig = this.configData;
        String url = "";
        ConfigEntityItem configEntity;
        String userKey;
        // A missing config, entity or user key leaves the user key empty, so the placeholder is
        // removed rather than filled.
        if (currentConfig == null || (configEntity = currentConfig.getConfigEntity()) == null || (userKey = configEntity.getUserKey()) == null) {
            userKey = "";
        }

        // Example: a config URL of a/{userKey}/b with user key k1 becomes a/k1/b. Every occurrence
        // is replaced, and the match is case-sensitive.
        if (data != null) {
            String configUrl = data.getConfigUrl();
            if (configUrl != null) {
                // put the user key in place of the placeholder in the config URL
                String resolvedUrl = StringsKt.replace(configUrl, this.userKeyPlaceholder, userKey, false);
                if (resolvedUrl != null) {
                    url = resolvedUrl;
                }
            }
        }

        // Called for every selection; url is still empty when no URL could be resolved.
        this.view.onConfigUrlResolved(item, url);
    }

    @Override
    public void resume() {
        super.resume();
        // Hands an already loaded config to the view again, so a resumed view shows it without
        // another request.
        VoiIntegrationConfigData config = this.configData;
        if (config != null) {
            this.view.onConfigLoaded(config);
        }
    }
}
