/*
 * Holds the scene sections that the item list builders read, and rebuilds them on reload with a
 * builder chosen by the inherited display mode. The trigger-only flag is handed to a builder only
 * when reload runs, so set it before reloading.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.cards.types.DisplayMode;
import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.scene.model.SceneSection;

import java.util.ArrayList;

public class ScenePresenter extends DeviceListController {
    protected ArrayList<SceneSection> sections;
    protected boolean showTriggerOnly;

    public ScenePresenter(Context context, FavoritesFilterListener listener) {
        super(context, listener);
        sections = new ArrayList<SceneSection>(0);
    }

    @Override
    public void reload() {
        // TYPE mode groups devices by category through SectionBuilder, and any other mode groups
        // them by room through TriggerSectionBuilder. In both cases the previous list is replaced,
        // not merged.
        if (mode == DisplayMode.TYPE) {
            SectionBuilder builder = new SectionBuilder(context);
            builder.setTriggerOnly(showTriggerOnly);
            sections = builder.buildSections();
        } else {
            TriggerSectionBuilder tBuilder = new TriggerSectionBuilder(context);
            tBuilder.setTriggerOnly(showTriggerOnly);
            sections = tBuilder.buildSections();
        }
    }

    public ArrayList<SceneSection> getSections() {
        return sections;
    }

    public void setShowTriggerOnly(boolean showTriggerOnly) {
        this.showTriggerOnly = showTriggerOnly;
    }
}
