/*
 * Hosts the preset-modes screen. It inflates its layout, finds the fragment declared there and
 * keeps it for getPresetModesFragment. If a mode change is flagged as pending, it also fires a
 * mode-setting update whose errors are printed and swallowed.
 */
package com.prilenia.presetmodes.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.lordemex.domain.housemode.ModeSettingUpdate;
import com.lordemex.domain.housemode.PendingModeCheck;

public class PresetModesActivity extends BaseToolbarActivity {

    private PresetModesFragment fragment;

    public PresetModesFragment getPresetModesFragment() {
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // onCreate calls this only after setContentView, so the fragment can be found by its id in
        // the inflated layout.
        fragment = (PresetModesFragment) getSupportFragmentManager().findFragmentById(R.id.presetModeFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_modes);
        initViews();

        if (PendingModeCheck.isModeChangePending()) {
            new ModeSettingUpdate()
                    .execute()
                    .onErrorReturn(e -> {
                                e.printStackTrace();
                                return null;
                            }
                    ).subscribe();
        }

    }
}
