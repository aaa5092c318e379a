/*
 * Hosts the add-device wizard, which a WizardParentPresenter built from the fragment's arguments
 * drives through the WizardStepContract callbacks. Those callbacks swap step fragments into a
 * child container, rebuild the step-number indicators, show error text, spinners and confirm
 * dialogs, and launch system or browser intents. On-screen state lives in a WizardParentViewModel
 * bound to the layout, and it and the binding exist only between onCreateView and onDestroyView,
 * so callbacks that touch them expect the view to be created. Navigation outside the wizard goes
 * through an AddDeviceHost found among parent fragments or the context.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.WizardStepBinding;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.AddDeviceHost;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.categories.items.WizardCategory;
import com.prilenia.ui8.adddevice.connection.ConnectionFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3Fragment;
import com.prilenia.ui8.adddevice.wizard.steps.template7.Template7Fragment;
import com.prilenia.ui8.adddevice.wizard.WizardCommandView;
import com.prilenia.ui8.adddevice.wizard.WizardView;
import com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginFragment;
import com.prilenia.ui8.adddevice.step.pairing.PairingFragment;
import com.prilenia.ui8.adddevice.h.f.template20.Template20Fragment;
import com.prilenia.ui8.adddevice.wifisetup.Template30Fragment;
import com.prilenia.ui8.adddevice.h.f.txid.TxidHostFragment;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WizardParentFragment extends BasePresenterFragment<WizardParentView> implements WizardStepContract {

    public static final String TAG = WizardParentFragment.class.getName();

    private WizardParentViewModel viewModel;

    private AlertDialog dialog;
    private WizardStepBinding binding;
    private AddDeviceHost hostController;

    /**
     * Runs from both onDestroyView and onDestroy; the null check makes the second call a no-op.
     */
    private void releaseBinding() {
        if (binding != null) {
            binding.unbind();
        }

        binding = null;
        viewModel = null;
    }

    private void hideKeyboard() {
        if (getView() != null) {
            DeviceViewHelper.INSTANCE.hideSoftKeyboard(getView());
        }
    }

    /**
     * Each step is added to the child back stack in fragment_container under the tag from
     * buildStepTag.
     */
    private void showFragment(Fragment f, String tag) {
        FragmentUtils.showFragmentWithBackStack(f, tag, getChildFragmentManager(), R.id.fragment_container);
    }

    /**
     * Parameters travel as a parcelable under "wizard_parameters"; getWizardParameters reads them
     * back.
     */
    public static WizardParentFragment newInstance(WizardParameters parameters) {
        WizardParentFragment f = new WizardParentFragment();
        Bundle args = new Bundle();
        args.putParcelable("wizard_parameters", parameters);
        f.setArguments(args);
        return f;
    }

    /**
     * getArguments is non-null here because newInstance always sets a Bundle.
     */
    public static WizardParentFragment newInstanceWithIndex(WizardParameters parameters,
                                                            int wizardIndex) {
        WizardParentFragment f = WizardParentFragment.newInstance(parameters);
        f.getArguments().putInt("selected_wizard_index", wizardIndex);
        return f;
    }

    /**
     * Returns defaultValue when there are no arguments or the key is absent.
     */
    private int getIntArgument(String argumentName, int defaultValue) {
        if (getArguments() != null && getArguments().containsKey(argumentName)) {
            return getArguments().getInt(argumentName, defaultValue);
        }

        return defaultValue;
    }

    /**
     * templateId 7, stepCount 3 and id 12 give the tag "7.3.12".
     */
    private static String buildStepTag(BaseStepItem baseStepItem) {
        return baseStepItem.templateId + "." + baseStepItem.step.stepCount + "." + baseStepItem.step.id;
    }

    private WizardParameters getWizardParameters() {
        // createPresenter calls this, so a fragment built without newInstance fails with this
        // exception when its presenter is created.
        if (getArguments() == null || !getArguments().containsKey("wizard_parameters")) {
            throw new RuntimeException("Invalid wizard parameters!");
        }

        return getArguments().getParcelable("wizard_parameters");
    }

    // WizardStepContract

    @Override
    public void clearErrors() {
        // Opens the system Wi-Fi settings screen via its intent action.
        this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    @Override
    public void showTitle(String title) {
        // Sets the error flag and shows the given string as the error message; finish clears only
        // the flag.
        viewModel.hasError.set(true);
        viewModel.errorMessage.set(title);
    }

    @Override
    public void setButtonRes(@StringRes int buttonResourceId) {
        viewModel.titleRes.set(buttonResourceId);
    }

    @Override
    public WizardView getWizardView() {
        return getPresenter();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Drives the spinner visibility in the view model.
        viewModel.spinnerVisible.set(enabled);
    }

    @Override
    public void setOnNextListener(rx.functions.Action0 onP) {
        // Builds a confirm dialog where Yes runs the callback and Cancel only dismisses; it is
        // kept in the field so onPause can dismiss it.
        dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme).setMessage(R.string.ui7_leave_opened_wizard)
                .setPositiveButton(R.string.ui7_yes, (dialog, which) -> onP.call())
                .setNeutralButton(R.string.ui7_general_ucase_cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .create();

        dialog.show();
    }

    @Override
    public void setOnClickListener(rx.functions.Action0 onC) {
        // Button roles are the reverse of setOnNextListener: Yes only dismisses and Cancel runs
        // the callback.
        dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme).setMessage(R.string.ui7_plugin_instance_exists)
                .setPositiveButton(R.string.ui7_yes, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.ui7_general_ucase_cancel, (dialog, which) -> onC.call())
                .setCancelable(true)
                .create();
        dialog.show();
    }

    @Override
    public void showVideoUrls(List<VideoUrlResponse> list) {
        if (getContext() != null) {
            startActivity(VideoIntents.createIntent(getContext(), list));
        }
    }

    @Override
    public DeviceAdded getAddedDevice() {
        // Requires the hosting activity to be an AddDeviceActivity; the cast fails otherwise.
        return ((AddDeviceActivity) getActivity()).getAddedDevice();
    }

    @Override
    public WizardCommandView getActionView() {
        return getPresenter();
    }

    @Override
    public void setTitleRes(@StringRes int titleResId) {
        // Checks only the toggles whose resId equals titleResId and unchecks all the rest.
        rx.Observable.from(viewModel.items)
                .forEach(stateToggle -> stateToggle.checked.set(stateToggle.resId == titleResId));
    }

    @Override
    public void showStep(BaseStepItem item) {
        // Hides the soft keyboard before the next step replaces the current page.
        hideKeyboard();
        BasePresenterFragment fragment = null;

        // Each step template id has its own fragment
        switch (item.templateId) {
            // Template ids 1 and 6 share the pairing page, and 7 and 10 share Template7Fragment;
            // any id not listed leaves fragment null and nothing is shown.
            case 1:
            case 6:
                fragment = PairingFragment.newInstance(item);
                break;
            case 5:
                fragment = InstallPluginFragment.newInstance(item);
                break;
            case 7:
            case 10:
                fragment = Template7Fragment.newInstance(item);
                break;
            case 9:
                fragment = TxidHostFragment.newInstance(item);
                break;
            case 20:
                fragment = Template20Fragment.Companion.newInstance(item);
                break;
            case 30:
                fragment = Template30Fragment.Companion.newInstance(item);
                break;
            case 3:
                fragment = Template3Fragment.newInstance(item);
                break;
        }

        if (fragment != null) {
            showFragment(fragment, buildStepTag(item));
        }
    }

    @Override
    public void setWizardParameters(WizardParameters parameters) {
        // Tells the enclosing AddDeviceHost, if one is found, that the wizard parameters changed;
        // the fragment keeps no copy of them.
        AddDeviceHost addDeviceHost = FragmentUtils.findParentOrContext(this, AddDeviceHost.class,
                false);
        if (addDeviceHost != null) {
            addDeviceHost.onWizardParametersChanged();
        }
    }

    @Override
    public void finish() {
        viewModel.hasError.set(false);
    }

    @Override
    public void setMessageRes(int messageResId) {
        viewModel.hasError.set(true);
        // Same as showTitle, but the message text is loaded from a string resource.
        viewModel.errorMessage.set(getResources().getString(messageResId));
    }

    @Override
    public void showSubtitle(String hintToPress) {
        // Opens the given string as a URI with a VIEW intent; showHint does the same.
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hintToPress)));
    }

    @Override
    public void showPermissions(String[] permissions) {
        // hostController is looked up in onCreateView and may be null if no AddDeviceHost was
        // found.
        hostController.showFragment(ConnectionFragment.newInstance(permissions), ConnectionFragment.class.getName());
    }

    @Override
    protected WizardParentView createPresenter() {
        // Passes the selected wizard index, -1 when none was given, along with firmware language,
        // OEM name, environment and wizard version from resources.
        return new WizardParentPresenter(this, getWizardParameters(),
                getIntArgument("selected_wizard_index", -1),
                -1, getString(R.string.firmware_language),
                getString(R.string.kitDeviceOemName), getResources().getString(R.string.environment), getResources().getInteger(R.integer.wizardVersion));
    }

    @Override
    public void setLoading(boolean loading) {
        // Next is enabled only when at least one step indicator exists and loading is true.
        this.viewModel.nextEnabled.set(viewModel.items.size() > 0 && loading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.devices_wizard_title);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_video_tutorial, menu);
        // Menu visibility depends on presenter state; retry invalidates the menu so this runs
        // again with fresh values.
        menu.findItem(R.id.action_see_tutorial).setVisible(getPresenter().canProceed());
        menu.findItem(R.id.action_see_product_guide).setVisible(getResources().getBoolean(R.bool.hasGuideAndVideoButtons)
                && getPresenter().isTesting());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_see_tutorial) {
            // Both menu actions are consumed here and handed to the presenter.
            getPresenter().hideProgress();
            return true;
        }

        if (item.getItemId() == R.id.action_see_product_guide) {
            getPresenter().showPreviousStep();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view model is made for every view; releaseBinding drops it when the view goes
        // away.
        viewModel = new WizardParentViewModel();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_wizard_steps, container, false);
        binding.setParentStep(viewModel);

        hostController = FragmentUtils.findParentOrContext(this, AddDeviceHost.class, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        releaseBinding();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        releaseBinding();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Dismisses a dialog still showing so it does not outlive the paused fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        super.onPause();
    }

    @Override
    public void showHint(String hintToPress) {
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hintToPress)));
    }

    public boolean handleBackPressed() {
        // Always consumes the back press and leaves the move to the presenter's showNextStep.
        getPresenter().showNextStep();
        return true;
    }

    @Override
    public void setProgress(int numberOfSteps, int currentStep) {
        this.viewModel.items.clear();
        // For 3 steps with currentStep 2 this yields toggles 1, 2 and 3 with only 2 checked; 0
        // steps yield an empty list.
        this.viewModel.items.addAll((Collection) rx.Observable.range(1, numberOfSteps)
                .map(i -> new ToggleState(i, i == currentStep))
                .toList()
                .toBlocking()
                .firstOrDefault(Collections.emptyList()));

        // Keeps the current nextEnabled value only when there are indicators, so 0 steps forces it
        // false.
        this.viewModel.nextEnabled.set(viewModel.items.size() > 0 && viewModel.nextEnabled.get());
    }

    @Override
    public void goBack() {
        AddDeviceHost addDeviceHost = FragmentUtils.findParentOrContext(this, AddDeviceHost.class,
                false);
        if (addDeviceHost != null) {
            // Back navigation out of the wizard is handed to the host when one is found.
            addDeviceHost.onBackRequested();
        }
    }

    @Override
    public void setRange(int id1, int id2) {
        // Picks the icon from the two ids via WizardCategory; binding must exist, so this works
        // only while the view is created.
        @DrawableRes int resourceId = WizardCategory.getIconRes(id1, id2);
        binding.imageView.setImageDrawable(getResources().getDrawable(resourceId));
    }

    @Override
    public void retry() {
        if (getActivity() != null) {
            // Invalidation makes onCreateOptionsMenu run again and recompute item visibility.
            getActivity().invalidateOptionsMenu();
        }
    }
}
