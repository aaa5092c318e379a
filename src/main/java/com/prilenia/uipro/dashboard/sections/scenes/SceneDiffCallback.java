/*
 * Tells DiffUtil how two scene rows compare: rows with the same scene id count as one item, and a
 * separate content check decides whether that row is rebound.
 */
package com.prilenia.uipro.dashboard.sections.scenes;

import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.util.CollectionUtils;

import java.util.Objects;

/**
 * The type Scene diff callback.
 */
public final class SceneDiffCallback extends DiffUtil.ItemCallback<DashboardSceneViewData> {

    /**
     * Instantiates a new Scene diff callback.
     */
    SceneDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(DashboardSceneViewData oldItem,
                                   DashboardSceneViewData newItem) {
        // Objects.equals lets two null ids match, but a null getSceneData() or scene throws
        // NullPointerException.
        return Objects.equals(oldItem.getSceneData().scene.id, newItem.getSceneData().scene.id);
    }

    @Override
    public boolean areContentsTheSame(DashboardSceneViewData oldItem,
                                      DashboardSceneViewData newItem) {
        return CollectionUtils.isEqualOrBothNull(oldItem, newItem);
    }
}
