/*
 * Shows the user's voice assistant accounts in a refreshable list and passes user actions to the
 * presenter. The presenter pushes device lists into showVoiceAssistants, which maps them to rows
 * and diffs them into the view model's list on the UI thread. The presenter is also bound into the
 * layout as the model and as the refresh listener. Each row carries the presenter as its listener,
 * so a row's device comes back through onReceived as showAdvanceSettings. Adding an assistant
 * opens a screen for result, and a successful return reloads the list.
 */
package com.prilenia.ui8.voiceassistants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.util.ResourceLookup;
import com.prilenia.databinding.VoiceAssistantsBinding;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity;
import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantActivity;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public final class VoiceAssistantsFragment
        extends BasePresenterFragment<VoiceAssistantsPresenter> implements VoiceAssistantsView {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public static VoiceAssistantsFragment newInstance() {
            return new VoiceAssistantsFragment();
        }
    }

    private VoiceAssistantsBinding binding;
    private VoiceAssistantsViewModel viewModel = new VoiceAssistantsViewModel();
    /**
     * Handle to the latest list refresh; an earlier one that is still running is unsubscribed
     * before the next starts.
     */
    private Subscription subscription;

    private HashMap findViewCache;

    @Override
    public void showLoading(boolean isLoading) {
        viewModel.getLoading().set(isLoading);
    }

    @Override
    protected VoiceAssistantsPresenter createPresenter() {
        return new VoiceAssistantsPresenterImpl(this);
    }

    @Override
    public void showVoiceAssistants(List<VoiDeviceItem> voiIntegrationItems) {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // When the fragment is not attached to an activity, the new list is dropped and the shown
        // rows stay as they are.
        Activity it = getActivity();
        if (it != null) {
            it.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Mapping and diffing both run inside this Runnable, so rows are built on the
                    // UI thread.
                    VoiceAssistantsFragment.this.subscription = ObservableUtils.refreshItems(
                            viewModel.getItems(),
                            toAssistantItems(voiIntegrationItems),
                            null);
                }
            });
        }
    }

    /*
     * Maps the devices to list items; a null entry is added when no presenter is attached.
     */
    private List<VoiceAssistantItem> toAssistantItems(List<VoiDeviceItem> list) {
        // The output has the same size and order as the input, and index counts every entry, so
        // only the first device becomes the primary row.
        List<VoiceAssistantItem> items = new ArrayList<>(list.size());
        Iterator<VoiDeviceItem> it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            VoiDeviceItem voiDeviceItem = it.next();
            VoiceAssistantItem voiceAssistantItem = null;
            // With no presenter attached the entry stays null, but index still advances, so the
            // next real row is not marked primary.
            VoiceAssistantsPresenter presenter = getPresenter();
            if (presenter != null) {
                List<String> caps = voiDeviceItem.getCapabilities();
                // A device whose capabilities contain the Google flag gets the google_home
                // drawable; any other device, including one with null capabilities, falls back to
                // amazon_alexa.
                String deviceName = (caps != null && caps.contains("ui_flag_google_account")) ?
                        "google_home" : "amazon_alexa";
                List<String> capabilities = voiDeviceItem.getCapabilities();
                String voiceAssistantName = getString((capabilities != null && capabilities.contains("ui_flag_google_account")) ?
                        R.string.google_home : R.string.amazon_alexa);
                // The drawable id is looked up by the name chosen above. For example, capabilities
                // ["ui_flag_google_account"] give the google_home icon and the google_home string.
                voiceAssistantItem = new VoiceAssistantItem(index, voiDeviceItem, voiceAssistantName, ResourceLookup.getDrawableId(deviceName), presenter);
            }
            items.add(voiceAssistantItem);
            index++;
        }
        return items;
    }

    @Override
    public void showBillingDescription() {
        startActivity(BillingDescriptionActivity.Companion.createIntent(getContext()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a voice assistant was added successfully, reload the list
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The presenter is checked for null because the result can arrive when no presenter is
            // attached.
            VoiceAssistantsPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.loadVoiceAssistants();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is bound as the viewModel variable and also set as the layout's state,
        // with the presenter as its model.
        binding = (VoiceAssistantsBinding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_voice_assistants, container, BR.viewModel, viewModel);
        binding.setState(viewModel);
        binding.setModel(getPresenter());
        binding.setLifecycleOwner(this);
        // A swipe calls the presenter's onRefresh, which sets the loading flag and reloads the
        // list.
        binding.refreshLayout.setOnRefreshListener(getPresenter());
        return binding.getRoot();
    }

    @Override
    public void showAdvanceSettings(VoiDeviceItem voiDeviceItem) {
        Context context = getContext();
        if (context != null) {
            // Uses the same capability rule as toAssistantItems, so the title here matches the
            // row's name.
            List<String> caps = voiDeviceItem.getCapabilities();
            int name = (caps != null && caps.contains("ui_flag_google_account")) ?
                    R.string.google_home : R.string.amazon_alexa;
            // Advanced settings opens with the device uuid and the localized assistant name;
            // nothing opens when the fragment has no context.
            context.startActivity(AdvanceSettingsDeviceActivity.createIntent(context, voiDeviceItem.getUuid(), context.getString(name)));
        }
    }

    @Override
    public void showAddVoiceAssistant() {
        // request code 1 is handled in onActivityResult
        startActivityForResult(AddVoiceAssistantActivity.Companion.createIntent(getContext()), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared when the view is torn down.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
