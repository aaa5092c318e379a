/*
 * Shows the favorite-position screen for one blind device, which is passed in as a serializable
 * argument and handed to the presenter. The fragment inflates a data-bound layout and binds the
 * presenter as the list handler and an empty handlers object as the view model. It then fills the
 * list with a single item built from the device. The device must reach the presenter through
 * setDevice in onCreateView, because the presenter's resume sends a command that reads it.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.BlindsListBinding;
import com.prilenia.devices.adapters.DeviceListAdapter;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.messaging.BasePresenterFragment;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Arrays;

public class FavoritePositionFragment extends BasePresenterFragment<FavoritePositionPresenter> implements FavoritePositionView
{
    private DeviceWithStaticData device;

    private BlindsListBinding binding;

    private final FavoritePositionHandlers handlers = new FavoritePositionHandlers();

    public static FavoritePositionFragment newInstance(DeviceWithStaticData device)
    {
        Bundle args = new Bundle();
        // Stored under the same key that onCreate reads back, so the device survives fragment
        // re-creation through the arguments bundle.
        args.putSerializable("DEVICE_WITH_STATIC_DATA_KEY", device);
        FavoritePositionFragment fragment = new FavoritePositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected FavoritePositionPresenter createPresenter() {return new FavoritePositionPresenterImpl(this);}

    /**
     * With no attached activity, the call is skipped and nothing happens.
     */
    @Override public void goBack() { if (getActivity() != null) getActivity().onBackPressed(); }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Without arguments the device stays null, and buildPositionItem later needs it
            // non-null.
            device = (DeviceWithStaticData) getArguments().getSerializable("DEVICE_WITH_STATIC_DATA_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_favorite_position, container, false);
        binding.setBlindsListHandler(getPresenter());
        // This has to come before the presenter resumes, since resume sends learn_favorite for
        // this device.
        getPresenter().setDevice(device);

        binding.setBlindsListViewModel(handlers);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        TextView titleText = view.findViewById(R.id.titleTextView);
        View backButton = view.findViewById(R.id.backButton);

        titleText.setText(R.string.ui7_favorite_position);
        // Hidden with INVISIBLE rather than GONE, so the button keeps its space in the title bar
        // layout.
        backButton.setVisibility(View.INVISIBLE);

        DeviceListAdapter adapter = new DeviceListAdapter(getActivity());
        binding.blindsList.setAdapter(adapter);
        // The list always holds exactly one entry, the device itself.
        adapter.setItems(new ArrayList<>(Arrays.asList(buildPositionItem())));
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps the device as a list entry that uses its name as the description; it reads
     * device.getDevice(), so device must be set.
     */
    private VideoDeviceInfo buildPositionItem()
    {
        VideoDeviceInfo getModeItem = new VideoDeviceInfo();
        getModeItem.setCategoryId(21);
        getModeItem.setDescription(device.getDevice().name);

        getModeItem.setDevice(device);
        getModeItem.setVisible(true);
        return getModeItem;
    }
}
