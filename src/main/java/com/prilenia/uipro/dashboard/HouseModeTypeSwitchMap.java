/*
 * Holds two lookup tables, indexed by HouseMode.ModeType ordinal, that turn each house mode into a
 * small case number: HOME 1, AWAY 2, NIGHT 3 and VACATION 4. Both tables are filled with the same
 * values once, when the class is first loaded.
 */
package com.prilenia.uipro.dashboard;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

public final class HouseModeTypeSwitchMap {
    /**
     * Sized from values(), so any ModeType constant not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType = new int[HouseMode.ModeType.values().length];
    public static final int[] $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType$;

    static {
        // Indexing by ordinal() rather than a fixed position keeps the mapping right if the enum's
        // constants are reordered. For example, if HOME is declared first, slot 0 holds 1.
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType[HouseMode.ModeType.HOME.ordinal()] = 1;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType[HouseMode.ModeType.AWAY.ordinal()] = 2;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType[HouseMode.ModeType.NIGHT.ordinal()] = 3;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType[HouseMode.ModeType.VACATION.ordinal()] = 4;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType$ = new int[HouseMode.ModeType.values().length];
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType$[HouseMode.ModeType.HOME.ordinal()] = 1;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType$[HouseMode.ModeType.AWAY.ordinal()] = 2;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType$[HouseMode.ModeType.NIGHT.ordinal()] = 3;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$housemode$HouseMode$ModeType$[HouseMode.ModeType.VACATION.ordinal()] = 4;
    }
}
