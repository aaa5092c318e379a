/*
 * Dialog fragment that shows the moods of one device. createPresenter reads the device id and name
 * from the arguments and builds the presenter, and onCreateView binds the list view model and the
 * presenter to the layout. The presenter then pushes ready rows back through showMoods, which
 * diffs them into the bound item list.
 */
package com.prilenia.ui8.devices.moodsList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.databinding.MoodsListBinding;

import java.util.List;

public class MoodListFragment extends BasePresenterDialogFragment<MoodListPresenter> implements MoodListView
{
  private final MoodListViewModel viewModel = new MoodListViewModel();

  /**
   * Handle of the latest item refresh, kept so that a newer list can cancel it.
   */
  private rx.Subscription subscription;

  public static MoodListFragment newInstance(String deviceName, String deviceId)
  {
    Bundle bundle = new Bundle();

    MoodListFragment moodListFragment = new MoodListFragment();

    // These literal keys must match the ones read in createPresenter.
    bundle.putString("DEVICE_NAME", deviceName);
    bundle.putString("DEVICE_ID", deviceId);

    moodListFragment.setArguments(bundle);
    return moodListFragment;
  }

  @Override
  public void showMoods(List<MoodItemViewModel> moodItemViewModels)
  {
    // Cancels a refresh that is still running, so an older list cannot land after a newer one.
    if (subscription != null)
    {
      subscription.unsubscribe();
    }

    if (getActivity() != null)
    {
      // Posted to the UI thread because showMoods can be called from the presenter's subscription
      // callbacks.
      getActivity().runOnUiThread(() -> subscription = ObservableUtils.refreshItems(viewModel.items, moodItemViewModels, this));
    }
  }

  @Override
  protected MoodListPresenter createPresenter()
  {
    String deviceId = null;
    // The title is set only when a device id key is present; otherwise the presenter gets a null
    // id.
    if (getArguments() != null && getArguments().containsKey("DEVICE_ID"))
    {
      setTitle(getArguments().getString("DEVICE_NAME"));
      deviceId = getArguments().getString("DEVICE_ID");
    }

    MoodListPresenterImpl presenter = new MoodListPresenterImpl(this, deviceId);
    return presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // 23 is the data binding variable id the view model is bound to
    MoodsListBinding binding = (MoodsListBinding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_mood_list_ui8, container, 23, viewModel);
    binding.moodsList.addItemDecoration(new DividerItemDecoration(inflater.getContext(), DividerItemDecoration.VERTICAL));
    binding.setMoodsViewModel(getPresenter());

    return binding.getRoot();
  }
}
