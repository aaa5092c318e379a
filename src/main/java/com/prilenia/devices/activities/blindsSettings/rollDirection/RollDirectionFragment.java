/*
 * Screen that guides the user through reversing a blind's roll direction. newInstance packs the
 * device into the arguments and onCreate reads it back. onCreateView passes the device to the
 * presenter and binds the presenter and the view model to the layout. The presenter then calls
 * back through goBack and showInstructions. The description starts as the first instruction
 * string; when the presenter reports the store step, it is replaced by the second string and the
 * hint is shown.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.BlindsSettingsBinding;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class RollDirectionFragment extends BasePresenterFragment<RollDirectionPresenter> implements RollDirectionView {
    /**
     * Created along with the fragment, so the layout and the presenter callbacks both work on the
     * same instance.
     */
    private final RollDirectionViewModel viewModel = new RollDirectionViewModel();
    private DeviceWithStaticData device;
    private BlindsSettingsBinding binding;

    public static RollDirectionFragment newInstance(DeviceWithStaticData device) {
        final Bundle args = new Bundle();
        // This key must match the one read in onCreate; if they differ, device stays null and the
        // presenter receives null.
        args.putSerializable("DEVICE_WITH_STATIC_DATA_KEY", device);

        final RollDirectionFragment fragment = new RollDirectionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected RollDirectionPresenter createPresenter() {
        return new RollDirectionPresenterImpl(this);
    }

    @Override
    public void goBack() {
        // getActivity() is null once the fragment is detached, so this must only be called while
        // the fragment is attached.
        getActivity().onBackPressed();
    }

    @Override
    public void showInstructions() {
        viewModel.hintVisible.set(true);
        viewModel.description.set(getString(R.string.ui7_roll_direction_description_2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            device = (DeviceWithStaticData) getArguments().getSerializable("DEVICE_WITH_STATIC_DATA_KEY");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roll_direction, container, false);
        binding.setBlindsHandler(getPresenter());
        // The Android lifecycle runs onCreate before onCreateView, so device has already been
        // filled from the arguments here.
        getPresenter().setDevice(device);
        binding.setBlindsViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.backTitleBar.title.setText(R.string.ui7_roll_direction);
        binding.backTitleBar.actionButton.setVisibility(View.INVISIBLE);

        // Set after inflation, so the first instruction shows until showInstructions replaces it.
        viewModel.description.set(getString(R.string.ui7_roll_direction_description_1));
    }
}
