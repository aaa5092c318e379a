/*
 * Answers ModeStatusRepository calls about house mode state by forwarding each one to one of two
 * HouseModeGateway sources. The source is chosen by ControllerChecks.isNewFirmware() at the moment
 * the method is called. No scheduler is applied here, so the returned streams run wherever the
 * chosen source schedules them.
 */
package com.prilenia.repository;

import com.prilenia.ui8.o1.a.b.b.housemode.HouseModeGateway;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.houseMode.config.HouseModeConfig;
import com.lordemex.domain.repositories.base.ModeStatusRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class AlarmRepository extends BaseRepository implements ModeStatusRepository {
    private final HouseModeRepositoryImpl nmaDataSource;
    private final com.prilenia.ui.pincode.HouseModeRepository mmsDataSource;

    public AlarmRepository(HouseModeRepositoryImpl dataSourceNma, com.prilenia.ui.pincode.HouseModeRepository dataSourceMms) {
        super();
        this.nmaDataSource = dataSourceNma;
        this.mmsDataSource = dataSourceMms;
    }

    /**
     * New firmware selects nmaDataSource, otherwise mmsDataSource. This runs when a method is
     * called, not on subscription, so a returned stream keeps the source chosen at call time.
     */
    private final HouseModeGateway selectDataSource() {
        return ControllerChecks.isNewFirmware() ? this.nmaDataSource : this.mmsDataSource;
    }

    @Override
    public Completable clearModeState() {
        return selectDataSource().resetHouseModes();
    }

    @Override
    public Single<Boolean> isModeActive(ModeType selectedMode) {
        return selectDataSource().setSelectedHouseMode(selectedMode);
    }

    @Override
    public Single<Boolean> isHouseModeEnabled() {
        return selectDataSource().checkHouseModeChanged();
    }

    @Override
    public Observable<HouseModeConfig> getModeState() {
        return selectDataSource().getHouseModeConfig();
    }
}
