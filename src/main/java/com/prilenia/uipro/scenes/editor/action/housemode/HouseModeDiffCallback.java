/*
 * Tells the list diff when two rows stand for the same house mode and when their shown content,
 * including the selected flag, matches.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HouseModeDiffCallback extends DiffUtil.ItemCallback<SceneHouseModeViewData>
{
    HouseModeDiffCallback() {}

    @Override
    public boolean areItemsTheSame(final SceneHouseModeViewData oldItem, final SceneHouseModeViewData newItem) {
        // Identity is the mode alone, so rows for the same mode are matched across lists even when
        // their selection differs.
        return oldItem.getHouseMode() == newItem.getHouseMode();
    }
    
    @Override
    public boolean areContentsTheSame(final SceneHouseModeViewData oldItem, final SceneHouseModeViewData newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
