/*
 * Lets the preset modes dialog report a newly picked house mode.
 */
package com.prilenia.uipro.dashboard.sections.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

public interface ModeChangeListener {
    void onModeSelected(HouseMode.ModeType modeType);
}
