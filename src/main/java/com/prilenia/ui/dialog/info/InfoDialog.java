/*
 * Concrete info dialog that inflates the dialog_info_bind layout and binds a new InfoViewModel
 * into it under variable id 24. The view model is created without using the binding it is given.
 * When the view is torn down, the local cache map is cleared.
 */
package com.prilenia.ui.dialog.info;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ServiceItemBinding;
import com.prilenia.ui.dialog.base.BaseDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog extends BaseDialogFragment<InfoDialog, InfoViewModel, ServiceItemBinding> {
    private HashMap cache;

    @Override
    protected InfoViewModel createViewModel(final ServiceItemBinding serviceItemBinding) {
        Intrinsics.checkNotNullParameter((Object)serviceItemBinding, "binding");
        return new InfoViewModel();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_info_bind;
    }
    
    @Override
    public int getVariableId() {
        return 24;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base onDestroyView has already called clearCache, so the map is cleared a second
        // time here, which changes nothing.
        this.clearCache();
    }

    @Override
    public void clearCache() {
        // Does nothing while the map is null and only empties it otherwise.
        final HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }
}
