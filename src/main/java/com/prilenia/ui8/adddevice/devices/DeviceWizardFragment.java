/*
 * Shows the kit devices of one wizard category and hands a chosen device on to the next wizard
 * step. newInstance puts the category id, category code and video tutorials into the arguments;
 * onCreate reads the code for the title, and createPresenter passes the id, the tutorials and
 * resource values to DeviceWizardPresenter. The presenter then calls back through
 * DeviceWizardView: applyDiff turns DeviceItems into AddDeviceItem rows for the bound list, and
 * showKitDevices puts an AddDeviceFragment in the child container. For a tapped row, showWizard or
 * startWizard forward WizardParameters to a WizardStepCallback or AddDeviceHost found among the
 * parents or the context.
 */
package com.prilenia.ui8.adddevice.devices;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DeviceWizardDevicesBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.util.ResourceLookup;
import com.prilenia.ui8.adddevice.AddDeviceHost;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.browse.AddDeviceFragment;
import com.prilenia.ui8.adddevice.categories.items.WizardCategory;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.adddevice.item.AddDeviceViewModel;
import com.prilenia.ui8.adddevice.selectdevice.WizardStepCallback;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import rx.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceWizardFragment extends BasePresenterFragment<DeviceWizardPresenterContract> implements DeviceWizardView
{
    public static final String TAG = DeviceWizardFragment.class.getName();
    private DeviceWizardDevicesBinding binding;
    private AddDeviceViewModel adapter;

    /**
     * The first parameter is stored under "category_id", which the presenter matches against each
     * device's pkDeviceWizardCategory, and deviceCode under "category_code", which only picks the
     * title. The tutorials are copied into an ArrayList because the Bundle takes an ArrayList of
     * parcelables.
     */
    public static Fragment newInstance(String title, String deviceCode, List<VideoUrlResponse> videoTutorials)
    {
        Fragment fragment = new DeviceWizardFragment();
        Bundle args = new Bundle();
        args.putString("category_id", title);
        args.putString("category_code", deviceCode);
        args.putParcelableArrayList("all_video_tutorials", new ArrayList<>(videoTutorials));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Static and context-free so the presenter can sort with it. The manufacturer is prefixed
     * unless it is empty or the localized name already starts with it, ignoring case. For example,
     * manufacturer "Acme" with name "acme plug" returns "acme plug", and with name "Smart Plug" it
     * returns "Acme Smart Plug".
     */
    public static String getDeviceDisplayName(KitDevice device)
    {
        Context context = Injection.provideContext();
        String name = ResourceLookup.getStringResource(context,
                                                       device.name.langTag, device.name.text);
        String manufacturer = device.manufacturer;

        return TextUtils.isEmpty(manufacturer) || name.toLowerCase()
                                                      .startsWith(manufacturer.toLowerCase()) ? name :
            manufacturer + " " + name;
    }

    /**
     * Only a model containing an underscore is looked up as a string resource key, with the model
     * itself as the fallback text. A model without one, or any model while the fragment has no
     * context, is returned as is, and a null model returns null.
     */
    private String getDeviceModelName(KitDevice device)
    {
        String model = device.model;

        return model != null && model.contains("_") && getContext() != null ?
            ResourceLookup.getStringResource(getContext(), model, model) : model;
    }

    /**
     * Returns an empty string instead of null when there are no arguments or the key is missing,
     * so callers need no null check.
     */
    private String getStringArgument(String key)
    {
        final Bundle args = getArguments();

        if (args != null && args.containsKey(key))
        {
            return args.getString(key);
        }

        return "";
    }

    private List<VideoUrlResponse> getVideoTutorialArgs()
    {
        Bundle args = getArguments();

        if (args != null && args.containsKey("all_video_tutorials"))
        {
            return args.getParcelableArrayList("all_video_tutorials");
        }

        return Collections.emptyList();
    }

    /**
     * The child is replaced on every load, so it always holds the latest device list. The
     * container stays INVISIBLE, so the child keeps its layout but is not shown.
     */
    @Override
    public void showKitDevices(List<VideoUrlResponse> videoTutorials, List<KitDevice> kitDevices)
    {
        final Fragment fragment = AddDeviceFragment.newInstance(videoTutorials, kitDevices);
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.container.getId(), fragment);
        transaction.commit();
        binding.container.setVisibility(View.INVISIBLE);
    }

    @Override
    protected DeviceWizardPresenterContract createPresenter()
    {
        // getVideoTutorialArgs yields an empty list when no tutorials were passed, so the
        // presenter never gets a null tutorial list from here.
        return new DeviceWizardPresenter(this, getStringArgument("category_id"), getVideoTutorialArgs(),
                                         getString(R.string.firmware_language),
                                         getString(R.string.kitDeviceOemName), getResources().getString(R.string.environment),
                                         getResources().getInteger(R.integer.wizardVersion));
    }

    @Override
    public void showWizard(WizardParameters wizardData)
    {
        WizardStepCallback callback = FragmentUtils.findParentOrContext(this, WizardStepCallback.class, false);

        if (callback != null)
        {
            callback.onWizardSelected(wizardData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(WizardCategory.getTitleRes(getStringArgument("category_code")));
        // Needed so that onCreateOptionsMenu is called and the search bar menu gets inflated.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_search_bar, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // A new view model is made for each view. onDestroyView clears it, so applyDiff and
        // showKitDevices may only run between onCreateView and onDestroyView.
        adapter = new AddDeviceViewModel();
        binding = DeviceWizardDevicesBinding.inflate(inflater);
        // The constant 1 is the vertical orientation, giving a divider between rows.
        binding.devicesList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        binding.setWizardHandler(adapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        binding.unbind();
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void applyDiff(ListDiffCallback.DiffResultHolder<DeviceItem> result)
    {
        // Each DeviceItem becomes an AddDeviceItem carrying its pkKitDevice, localized model name,
        // display name and protocol, with the presenter as the listener whose onReceived gets the
        // tapped row. The mapping runs synchronously, so the blocking collection returns at once.
        if (result.diffResult != null && result.items != null)
        {
            List<AddDeviceItem> items = Observable.from(result.items)
                                                  .map(i -> new AddDeviceItem(i.kitDevice.pkKitDevice,
                                                                            getDeviceModelName(i.kitDevice),
                                                                            getDeviceDisplayName(
                                                                                i.kitDevice),
                                                                            i.kitDevice.protocol, getPresenter()))
                                                  .filter(i -> i != null)
                                                  .toList()
                                                  .toBlocking()
                                                  .first();
            adapter.items.update(items, result.diffResult);
        }

        // Runs even when the update above was skipped. It hands the items list to itemBinding only
        // while that reports zero items.
        if (adapter.itemBinding.getItemCount() == 0)
        {
            adapter.itemBinding.setItems(adapter.items);
        }
    }

    @Override
    public void startWizard(WizardParameters wizardData)
    {
        // When no AddDeviceHost is found, the call does nothing.
        AddDeviceHost parent = FragmentUtils.findParentOrContext(this, AddDeviceHost.class, false);

        if (parent != null)
        {
            parent.showDeviceSetup(wizardData);
        }
    }
}
