/*
 * Loads the user's voice assistant accounts and drives the view. loadVoiceAssistants fetches all
 * voice devices, keeps only those the device mapper counts as accounts, caches them in
 * voiAssistants and pushes them to the view. When BuildFlavorKt.isMios() is true, onAddClick
 * checks the user's voice integration restriction against the cached count and opens either
 * billing or the add screen; otherwise it opens the add screen directly. Requests are registered
 * through addRequestDisposable.
 */
package com.prilenia.ui8.voiceassistants;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util2.BuildFlavorKt;
import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.domain.c.cloud.GetVoiDevicesUseCase;
import com.lordemex.domain.usecase.restrictions.UserRestriction;
import com.lordemex.domain.usecase.restrictions.UserRestrictions;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class VoiceAssistantsPresenterImpl
        extends BasePresenter<VoiceAssistantsView> implements VoiceAssistantsPresenter {

    @Override
    public void onAddClick() {
        view.showLoading(true);

        if (BuildFlavorKt.isMios()) {
            // doFinally clears the loading flag after the restriction fetch, whether it succeeds
            // or fails.
            addRequestDisposable(this.getUserRestrictionsUseCase.fetchRestrictions()
                    .doFinally(new Action() {
                        @Override
                        public final void run() {
                            view.showLoading(false);
                        }
                    })
                    .subscribe(new Consumer<UserRestrictions>() {
                        @Override
                        public final void accept(UserRestrictions userRestrictions) {
                            UserRestriction userRestriction = userRestrictions.getVoiIntegrations();
                            // The count is the size of the cached list, or 0 if no load has
                            // succeeded yet. Before the first load, for example, the limit is
                            // checked against 0.
                            Integer count = null;
                            if (voiAssistants != null) {
                                count = voiAssistants.size();
                            }
                            if (count == null) {
                                count = 0;
                            }
                            // once the limit is reached the user is offered the billing plans instead
                            if (userRestriction.isLimitReached(count)) {
                                view.showBillingDescription();
                            } else {
                                view.showAddVoiceAssistant();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            timber.log.Timber.e("Failed to load user restrictions: " + throwable.getMessage());
                            // On failure only a message is shown, and neither billing nor the add
                            // screen opens.
                            view.showMessage(R.string.kUnexpectedErrorHappend);
                        }
                    }));
        } else {
            view.showAddVoiceAssistant();
        }
    }

    public VoiceAssistantsPresenterImpl(VoiceAssistantsView view) {
        super(view);
        // Injection runs in the constructor, so getUserRestrictionsUseCase is set before any click
        // can reach onAddClick.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Inject
    public UserRestrictionsUseCase getUserRestrictionsUseCase;

    /**
     * Null until the first successful load; each successful load replaces it with a new list.
     */
    private List<VoiDeviceItem> voiAssistants;

    @Override
    public void resume() {
        super.resume();

        loadVoiceAssistants();

        // Shows any list cached from an earlier load next to the reload started above; on the
        // first resume it is null and nothing is shown here.
        List<VoiDeviceItem> list = this.voiAssistants;
        if (list != null) {
            view.showVoiceAssistants(list);
        }
    }

    @Override
    public void onReceived(VoiDeviceItem voiDeviceItem) {
        // A row's listener is this presenter, so a row's device lands here and opens its advanced
        // settings.
        view.showAdvanceSettings(voiDeviceItem);
    }

    @Override
    public void onRefresh() {
        // Sets the flag behind the refresh indicator; both callbacks of loadVoiceAssistants clear
        // it.
        view.showLoading(true);
        loadVoiceAssistants();
    }

    @Override
    public void loadVoiceAssistants() {
        showProgressBar(true);
        addRequestDisposable(new GetVoiDevicesUseCase().execute().subscribe(new Consumer<List<VoiDeviceItem>>() {
            @Override
            public final void accept(List<VoiDeviceItem> list) {
                timber.log.Timber.d("Success list");
                // Keeps only the items the mapper accepts as accounts. For example, 3 devices of
                // which 2 are accounts leave voiAssistants with 2 entries.
                DeviceMapper mapper = new DeviceMapper();
                Collection<VoiDeviceItem> voiAccounts = new ArrayList<>();
                Iterator<VoiDeviceItem> iterator = list.iterator();
                while (iterator.hasNext()) {
                    VoiDeviceItem item = iterator.next();
                    if (mapper.isVoiAccount(item)) {
                        voiAccounts.add(item);
                    }
                }
                voiAssistants = new ArrayList<>(voiAccounts);
                view.showLoading(false);
                List<VoiDeviceItem> items = voiAssistants;
                view.showVoiceAssistants(items == null ? new ArrayList<>() : items);
                showProgressBar(false);
            }

        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // On error, the cached list and the shown rows stay unchanged and only the loading
                // indicators are cleared.
                view.showLoading(false);
                showProgressBar(false);
                timber.log.Timber.e("Error list: " + throwable.getMessage());
            }
        }));
    }
}
