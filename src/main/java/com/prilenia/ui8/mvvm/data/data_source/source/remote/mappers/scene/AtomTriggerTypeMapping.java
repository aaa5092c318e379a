/*
 * Translates AtomTriggerType constants into small integer case numbers, so a switch can branch on
 * them through an array index.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType;

// Ordinal lookup table used by switches over AtomTriggerType
public final class AtomTriggerTypeMapping {
    /**
     * Indexed by ordinal and sized to the whole enum, so every constant has a slot. The five
     * listed constants get cases 1 to 5 in the static block, and any other constant keeps the
     * array default 0. For example, the slot at IS_BUTTON_STATE.ordinal() reads 2.
     */
    public static final int[] $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$staticdata$events$AtomTriggerType = new int[AtomTriggerType.values().length];

    static {
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$staticdata$events$AtomTriggerType[AtomTriggerType.IS_ITEM_STATE.ordinal()] = 1;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$staticdata$events$AtomTriggerType[AtomTriggerType.IS_BUTTON_STATE.ordinal()] = 2;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$staticdata$events$AtomTriggerType[AtomTriggerType.HAS_AT_LEAST_ONE_DICTIONARY_VALUE.ordinal()] = 3;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$staticdata$events$AtomTriggerType[AtomTriggerType.COMPARE_NUMBERS.ordinal()] = 4;
        $SwitchMap$com$vera$data$service$mios$models$controller$userdata$http$staticdata$events$AtomTriggerType[AtomTriggerType.IS_USER_LOCK_OPERATION.ordinal()] = 5;
    }
}
