/*
 * Runs one add-device wizard step: it inflates the step layout, lets Template3StepFactory build a
 * Template3ViewModel from the step item, and binds both that view model and the presenter to the
 * layout. The presenter then pushes rooms, the device name, errors and a headline hint back
 * through the view methods. Edits to the name field flow the other way, to onDeviceNameChanged.
 * The binding, view model and new-room dialog are shared fields that releaseBinding clears.
 * onCreateView must run before showStep, and the view-updating methods do nothing until showStep
 * has created the view model.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.databinding.Template3Binding;
import com.prilenia.support.ResultListener;
import com.prilenia.util.FragmentUtils;
import com.prilenia.colorpicker.NameEditDialog;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions.SceneControllerInstructionsActivity;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferencePersister;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Template3Fragment extends WizardStepFragment<Template3Contract> implements Template3View {

    /**
     * Set in onCreateView and cleared in releaseBinding; showStep returns early while it is null.
     */
    private Template3Binding binding7;

    /**
     * Created by showStep; the presenter-driven methods that touch the UI check it and do nothing
     * while it is null, that is before showStep or after release.
     */
    private Template3ViewModel viewModel;

    /**
     * Holds the only new-room dialog that goBack opens; releaseBinding dismisses it and drops it.
     */
    private NameEditDialog progressDialog;

    /**
     * Runs from both onDestroyView and onDestroy; the null checks and resets make the second call
     * do nothing beyond hiding the progress bar again.
     */
    private void releaseBinding() {
        showProgressBar(false);

        if (this.binding7 != null) {
            this.binding7.unbind();
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        this.binding7 = null;
        this.viewModel = null;
    }

    public static Template3Fragment newInstance(BaseStepItem item) {
        Template3Fragment fragment = new Template3Fragment();
        fragment.setArguments(WizardStepFragment.createArguments(item));
        return fragment;
    }

    /**
     * Maps the stored kit device code to the code passed to SceneControllerInstructionsActivity.
     * Any code not listed gives null. kitDeviceCode must be non-null because hashCode() is called on it.
     */
    private String mapKitDeviceCode(String kitDeviceCode) {
        String mappedCode;
        // The case is chosen by hash and then confirmed with equals, so a different string that
        // shares a hash still ends up with null.
        switch (kitDeviceCode.hashCode()) {
            case 1717015:
                if (kitDeviceCode.equals("8131")) {
                    mappedCode = "16978";
                    break;
                } else {
                    mappedCode = null;
                    break;
                }
            case 1717046:
                if (kitDeviceCode.equals("8141")) {
                    mappedCode = "22083";
                    break;
                } else {
                    mappedCode = null;
                    break;
                }
            case 1717077:
                if (kitDeviceCode.equals("8151")) {
                    mappedCode = "19779";
                    break;
                } else {
                    mappedCode = null;
                    break;
                }
            default:
                mappedCode = null;
                break;
        }
        return mappedCode;
    }

    @Override
    protected Template3Contract createPresenter() {
        // Returns null when neither a parent fragment nor the context provides a
        // WizardViewProvider, or when no step item was passed in the arguments.
        WizardViewProvider wizardViewProvider = FragmentUtils.findParentOrContext(this,
                WizardViewProvider.class, false);
        if (wizardViewProvider != null && getStepItem() != null) {
            return new Template3Presenter(this, wizardViewProvider, getStepItem());
        }
        return null;
    }

    @Override
    public void updateCountdown(int minutes, int seconds) {
    }

    @Override
    public void showRooms(List<Room> rooms, int selectedRoomIndex) {
        Template3ViewModel template3ViewModel = this.viewModel;
        if (template3ViewModel != null) {
            template3ViewModel.nameStep.dropdownOptions.clear();
            // Each room becomes its name, and a null entry becomes the "no room" string, so rooms
            // [Kitchen, null] give the options ["Kitchen", no-room text]. The list is collected
            // synchronously with toBlocking, so the options are filled before the index is set.
            this.viewModel.nameStep.dropdownOptions.addAll((Collection) rx.Observable.from(rooms)
                    .map(room -> room != null ? room.name : getString(R.string.general_ucase_no_room))
                    .toList().toBlocking().firstOrDefault(Collections.emptyList()));
            // Set only after the options are replaced, so the index points into the new room list.
            this.viewModel.nameStep.selectedIndex.set(selectedRoomIndex);
        }
    }

    @Override
    public void showHint(int message, int backgroundColor, boolean isRed) {
        if (this.viewModel == null) {
            return;
        }
        // message is a string resource and backgroundColor a color resource, both resolved here.
        this.viewModel.headlineText.set(getString(message));
        this.viewModel.headlineColor.set(getResources().getColor(backgroundColor));
        this.viewModel.headlineVisible.set(isRed);
    }

    @Override
    public void setDeviceName(String name) {
        Template3ViewModel template3ViewModel = this.viewModel;
        if (template3ViewModel != null) {
            // Writing this field fires the callback registered in showStep, which reports the name
            // back to the presenter's onDeviceNameChanged.
            template3ViewModel.nameStep.title.valueObservable.set(name);
        }
    }

    @Override
    public void setChimeEnabled(boolean enabled) {
        Template3ViewModel template3ViewModel = this.viewModel;
        if (template3ViewModel != null) {
            template3ViewModel.nameStep.busy.set(enabled);
        }
    }

    @Override
    public void showError(Integer message) {
        Template3ViewModel template3ViewModel = this.viewModel;
        if (template3ViewModel != null) {
            // A null message clears the field error; otherwise the resource id is resolved into
            // text.
            if (message == null) {
                template3ViewModel.nameStep.title.errorObservable.set(null);
            } else {
                template3ViewModel.nameStep.title.errorObservable.set(getString(message));
            }
        }
    }

    @Override
    public void showSuccess() {
        // Success ends the hosting activity, which closes the whole wizard rather than moving to
        // another step.
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void showStep(BaseStepItem item) {
        if (getActivity() == null || this.binding7 == null) {
            return;
        }
        // The fragment is the factory's view argument, and the presenter is passed twice, once as
        // ResultListener and once as the step contract.
        Template3ViewModel  template3ViewModel = (Template3ViewModel) Template3StepFactory.createStep(getActivity(),
                item, this, (ResultListener) getPresenter(), getPresenter());
        this.viewModel = template3ViewModel;

        // The callback reads the viewModel field when it fires, not the local variable, so after a
        // later showStep it reads the newer model.
        template3ViewModel.nameStep.title.valueObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // A cleared field is reported as an empty string, so the presenter never receives
                // null from here.
                getPresenter().onDeviceNameChanged(viewModel.nameStep.title.valueObservable.get() == null ? "" : viewModel.nameStep.title.valueObservable.get());
            }
        });

        // The presenter was already set as the model in onCreateView; this adds the step state to
        // the same binding.
        this.binding7.setState(viewModel);
    }

    @Override
    public void onReceived(KitButton kitDto) {
        // Kit button taps from the step items reach the presenter through this method.
        getPresenter().onButtonClicked(kitDto);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Template3Binding template3Binding = (Template3Binding) DataBindingUtil.inflate(
                layoutInflater, R.layout.item_add_device_step_template3, viewGroup, false);
        this.binding7 = template3Binding;
        // The presenter is bound at inflation, so the layout can call it even before showStep
        // supplies the state.
        template3Binding.setModel(getPresenter());
        return this.binding7.getRoot();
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
        // Only the keyboard of a showing dialog is hidden; the dialog itself stays open across the
        // pause.
        NameEditDialog colorDialog = this.progressDialog;
        if (colorDialog != null && colorDialog.isShowing()) {
            this.progressDialog.hideKeyboard();
        }
        super.onPause();
    }

    @Override
    public void openAssociateShade() {
        // Nothing starts unless the persisted kit device key exists. A stored code that
        // mapKitDeviceCode does not list is passed on as null.
        if (getActivity() != null && SharedPreferencePersister.getInstance().has(
                Persister.Keys.RemotePkKitDevice)) {
            SceneControllerInstructionsActivity.Companion.start(
                    getActivity(), mapKitDeviceCode(SharedPreferencePersister.getInstance().get(Persister.Keys.RemotePkKitDevice)));
        }
    }

    @Override
    public void dismiss() {
        // Opens the supported-chimes URL from resources with a generic VIEW intent.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.ui8_supported_chimes_url))));
    }

    @Override
    public void openAddMoreDevices() {
        if(getContext() != null) {
            // Starts a fresh add-device flow and then finishes the current activity, so this
            // wizard does not stay on the back stack.
            AddDeviceActivity.start(getContext());
            getActivity().finish();
        }
    }

    @Override
    public void goBack() {
        NameEditDialog colorDialog = this.progressDialog;
        // Any dialog already showing is dismissed first, so the field never holds more than one
        // open new-room dialog.
        if (colorDialog != null && colorDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        // The presenter serves as both listeners of the dialog, which is prefilled with the "new
        // room" text.
        NameEditDialog colorDialog2 = new NameEditDialog(getContext(), getPresenter(), getPresenter());
        this.progressDialog = colorDialog2;
        colorDialog2.setName(getString(R.string.ui7_general_new_room));
        // The dialog cannot be dismissed by back press or an outside tap.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
