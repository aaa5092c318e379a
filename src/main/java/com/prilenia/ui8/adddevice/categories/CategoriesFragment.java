/*
 * Hosts the add-device category list: a presenter is built from resource flags and optional
 * category arguments, and then drives this fragment through the CategoriesView callbacks. Category
 * rows arrive through setCategories and are copied into the bound list model. Selection, parameter
 * and wizard events are forwarded to whichever parent fragment or context implements the navigator
 * or step callback, and are dropped if none does. Videos and kit devices are shown by swapping a
 * child fragment into the frame. The binding is set in onCreateView and cleared in onDestroyView.
 */
package com.prilenia.ui8.adddevice.categories;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.databinding.CategoriesListBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.AddDeviceNavigator;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.browse.AddDeviceFragment;
import com.prilenia.ui8.adddevice.categories.viewmodels.BaseCategoryViewModel;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel;
import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryListViewModel;
import com.prilenia.ui8.adddevice.selectdevice.WizardStepCallback;
import com.prilenia.uipro.smartstart.SmartStartActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

public class CategoriesFragment extends BasePresenterFragment<CategoriesPresenter> implements CategoriesView
{
  public static final String TAG = CategoriesFragment.class.getName();
  private static final String CATEGORY_ITEM = "CATEGORY_ITEM";
  private static final String CATEGORY_ID = "CATEGORY_ID";
  /**
   * List model passed to the layout; it belongs to the fragment rather than the view, so it
   * outlives view recreation and is refilled only through setCategories.
   */
  private final CategoryListViewModel adapterData = new CategoryListViewModel();
  private CategoriesListBinding binding;
  /**
   * Last list handed to setCategories, kept so that the same list instance is not applied twice.
   */
  private List<BaseCategoryViewModel> categories;

  public static Fragment newInstance()
  {
    return new CategoriesFragment();
  }

  /**
   * createPresenter reads both values only when the title key is present, so a fragment made by
   * newInstance passes null for both title and id.
   */
  public static Fragment newInstanceForCategory(String categoryTitle, String categoryId)
  {
    Fragment frag = new CategoriesFragment();
    Bundle args = new Bundle();
    args.putString(CATEGORY_ITEM, categoryTitle);
    args.putString(CATEGORY_ID, categoryId);
    frag.setArguments(args);

    return frag;
  }

  /*
  CategoriesView
   */
  @Override
  public void showVideosAndDevices(List<VideoUrlResponse> videoUrlResponses, List<KitDevice> kitDevices)
  {
    // The replace swaps out any child fragment already in the frame; commit schedules the
    // transaction rather than running it at once.
    Fragment f = AddDeviceFragment.newInstance(videoUrlResponses, kitDevices);
    FragmentTransaction trans = getChildFragmentManager().beginTransaction();
    trans.replace(binding.frame.getId(), f);
    trans.commit();
    // INVISIBLE hides the frame but keeps its space in the layout.
    binding.frame.setVisibility(View.INVISIBLE);
  }

  @Override
  public void notifyCategorySelected(String categoryItem, String categoryId, List<VideoUrlResponse> urls)
  {
    // Searches the parent chain or the context for a navigator; with none found, the selection is
    // ignored.
    AddDeviceNavigator listener = FragmentUtils.findParentOrContext(this, AddDeviceNavigator.class, false);
    if (listener != null)
    {
      listener.onCategorySelected(categoryItem, categoryId, urls);
    }
  }

  @Override
  public void onParametersReady(WizardParameters parameters)
  {
    WizardStepCallback callback = FragmentUtils.findParentOrContext(this, WizardStepCallback.class, false);
    if (callback != null)
    {
      callback.onWizardSelected(parameters);
    }
  }

  @Override
  protected CategoriesPresenter createPresenter()
  {
    // The permission filter is off when the fragment has no activity.
    boolean applyPermissionFilter = getActivity() != null && getActivity().getResources().getBoolean(R.bool.hasAddDeviceWizard_PermissionFilter);
    String categoryItem = null;
    String categoryId = null;
    if (getArguments() != null && getArguments().containsKey(CATEGORY_ITEM))
    {
      categoryItem = getArguments().getString(CATEGORY_ITEM);
      categoryId = getArguments().getString(CATEGORY_ID);
    }

    // Resource values are read once here and passed in, with this fragment as the presenter's
    // view.
    return new CategoriesPresenter2(
      this,
      applyPermissionFilter,
      getString(R.string.firmware_language),
      getResources().getBoolean(R.bool.hasGuideAndVideoButtons),
      categoryItem,
      categoryId,
      getString(R.string.kitDeviceOemName),
      getResources().getString(R.string.environment),
      getResources().getInteger(R.integer.wizardVersion),
      getResources().getBoolean(R.bool.hasSmartStart));
  }

  @Override
  public void openSmartStart()
  {
    Intent intent = SmartStartActivity.createIntent(getContext());
    startActivity(intent);
  }

  /*
Fragment
 */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(R.string.devices_wizard_title);
    setHasOptionsMenu(true);
    // Marks the list as not empty before any data has arrived.
    adapterData.isEmpty.set(false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    inflater.inflate(R.menu.menu_search_bar, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The helper inflates the layout and is given adapterData alongside it; the result is cast to
    // the generated binding class.
    binding = (CategoriesListBinding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_categories, container, 23, adapterData);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView()
  {
    // Unbinding and clearing the reference releases the view hierarchy; binding stays null until
    // onCreateView runs again.
    binding.unbind();
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void setCategories(List<BaseCategoryViewModel> data)
  {
    // Reference comparison: passing the same list object again does nothing, even if its contents
    // changed.
    if (data != this.categories)
    {
      // On this flavor the last CategoryHeaderViewModel in data is removed, because the loop keeps
      // overwriting its match; with two headers only the second goes. The removal mutates data
      // itself, so the caller's list loses it too.
      if (getContext().getResources().getBoolean(R.bool.isGraberFlavor))
      {
        BaseCategoryViewModel categoryHeaderOfStarterKit = null;
        for (BaseCategoryViewModel lineItem : data)
        {
          if (lineItem instanceof CategoryHeaderViewModel)
          {
            categoryHeaderOfStarterKit = lineItem;
          }
        }
        if (categoryHeaderOfStarterKit != null)
        {
          data.remove(categoryHeaderOfStarterKit);
        }
      }
      this.categories = data;
      // Clear then addAll so the bound list mirrors data exactly, in the same order.
      adapterData.items.clear();
      adapterData.items.addAll(data);
    }
  }

  @Override
  public void applyParameters(WizardParameters wizardParameters)
  {
    AddDeviceNavigator listener = FragmentUtils.findParentOrContext(this, AddDeviceNavigator.class, false);
    if (listener != null)
    {
      listener.onApplyParameters(wizardParameters);
    }
  }
}
