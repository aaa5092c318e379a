/*
 * Binds every action row to scene_controller_action_layout, whatever the position or item, and
 * this one shared binder serves every list that uses it.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import com.homeautomation.signature.R;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

final class ActionItemBinder<T> implements OnItemBind<ActionViewModel> {
    /**
     * The binder holds no state, so one shared instance can serve every ItemBinding.
     */
    public static final ActionItemBinder instance = new ActionItemBinder<>();

    @Override
    public final void onItemBind(ItemBinding itemBinding, int position, ActionViewModel item) {
        Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
        // 23 is BR.viewModel
        itemBinding.set(23, R.layout.scene_controller_action_layout);
    }


}
