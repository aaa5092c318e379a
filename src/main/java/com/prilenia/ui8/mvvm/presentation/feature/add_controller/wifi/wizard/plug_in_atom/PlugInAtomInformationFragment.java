/*
 * First plug-in page. It supplies the fragment_add_atom_information layout and
 * PlugInAtomInformationViewModel to BaseViewModelFragment through the two overridden getters, and
 * clears its view cache when the view is destroyed.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import com.homeautomation.signature.R;
import com.prilenia.databinding.PlugInAtomBinding;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;
import com.prilenia.ui8.o1.c.base.BaseViewModelFragment;

import java.util.HashMap;

public final class PlugInAtomInformationFragment extends BaseViewModelFragment<PlugInAtomBinding, PlugInAtomInformationViewModel, UiMarker> {
    private Class<PlugInAtomInformationViewModel> viewModelClass = PlugInAtomInformationViewModel.class;
    private final int layoutId = R.layout.fragment_add_atom_information;
    private HashMap viewCache12;

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected Class<PlugInAtomInformationViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache12;
        // The null check lets the clear be skipped when no cache map was ever created.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
