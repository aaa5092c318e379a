/*
 * Shows one page of scene-controller instructions, a text and an image, bound through data binding
 * to an InstructionsViewModel. The Factory stores a page index and a device type id in the
 * fragment arguments. onCreateView reads them back and passes them to the view model, whose
 * LiveData then fills the layout.
 */
package com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SceneControllerInstructionsBaseBinding;

public final class InstructionsFragment extends Fragment {

    private static final String FRAGMENT_INDEX_KEY = "FRAGMENT_INDEX_KEY";
    private static final String DEVICE_TYPE_ID_KEY = "DEVICE_TYPE_ID_KEY";

    public SceneControllerInstructionsBaseBinding binding;
    public InstructionsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instructions_template, container, false);
        // Setting the view lifecycle owner lets the layout observe the view model's LiveData, and
        // stop observing once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model is scoped to this fragment, so the same instance returns when the view is
        // recreated, and loadInstructions runs again on it.
        viewModel = ViewModelProviders
                .of(this)
                .get(InstructionsViewModel.class);
        binding.setSceneControllerInstructions(viewModel);
        // Without arguments both values are null, and loadInstructions then returns without
        // setting anything.
        viewModel.loadInstructions(
                (getArguments() != null) ? getArguments().getInt(FRAGMENT_INDEX_KEY) : null,
                (getArguments() != null) ? getArguments().getString(DEVICE_TYPE_ID_KEY) : null);
        return binding.getRoot();
    }

    /**
     * Stateless builder reachable only through FACTORY, since its constructor is private.
     */
    public static final class Factory {

        private Factory() {
        }

        public InstructionsFragment newInstance(final int index, final String deviceTypeId) {
            InstructionsFragment fragment = new InstructionsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(DEVICE_TYPE_ID_KEY, deviceTypeId);
            bundle.putInt(FRAGMENT_INDEX_KEY, index);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final InstructionsFragment.Factory FACTORY = new InstructionsFragment.Factory();
}
