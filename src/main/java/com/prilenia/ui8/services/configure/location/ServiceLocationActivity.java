/*
 * Shows the service-location form and relays it to a presenter. onCreate binds the layout to a
 * shared LocationFormObservables and registers a callback on each field, so every edit reaches the
 * presenter's onFieldChanged. The presenter calls back through the view methods to fill fields,
 * set errors, supply state and timezone options and toggle submit. Submitting opens the
 * primary-contact screen for a result; when it returns OK, the activity resolves and starts the
 * dashboard. The service id travels in the launching intent's extras and is passed on to that next
 * screen.
 */
package com.prilenia.ui8.services.configure.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.validation.ListValidator;
import com.prilenia.databinding.ActivityConfigureServiceLocationUi8Binding;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.contacts.initial.ConfigurePrimaryContactActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;

import java.util.List;

public class ServiceLocationActivity extends BaseActivity<ServiceLocationContract> implements ServiceLocationView {
    private final LocationFormObservables formData = new LocationFormObservables();

    private ActivityConfigureServiceLocationUi8Binding binding;

    // Forwards every change of the field to the presenter.
    private void bindFieldToAction(final ObservableField<String> field, final LocationField locationField) {
        // The callback runs on each change of the field, including values written by
        // showLocationData, so data the presenter pushes is also reported back to onFieldChanged.
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getPresenter().onFieldChanged(locationField, field.get());
            }
        });
    }

    private void openDashboard() {
        // The progress bar is hidden again on both success and error of the dashboard lookup, so
        // it never stays up after the lookup ends.
        showProgressBar(true);
        DashboardNavigator.resolveDashboardIntentForActivity(this).subscribe(intent -> {
            startActivity(intent);
            showProgressBar(false);
        }, throwable -> showProgressBar(false));
    }

    private void setupDropdown(final AutoCompleteTextView input, List<String> values, final rx.functions.Action1<String> selectedAction) {
        // A threshold of 1 makes suggestions appear after one typed character.
        input.setThreshold(1);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, values);
        input.setAdapter(adapter);
        // A pick runs the caller's action; the value it reports is chosen by that action.
        input.setOnItemClickListener((parent, view, position, id) -> {
            String selectedItem = adapter.getItem(position);
            selectedAction.call(selectedItem);
        });
        // On focus loss, performValidation checks the text with a ListValidator built from the
        // same values; on focus gain the full list opens at once.
        input.setValidator(new ListValidator<String>(values));
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                input.showDropDown();
            } else {
                input.performValidation();
            }
        });
    }

    /**
     * Stores the service id under the extra key that getServiceId reads back.
     */
    public static Intent createIntent(Context ctx, long serviceId) {
        Intent i = new Intent(ctx, ServiceLocationActivity.class);
        Bundle b = new Bundle();
        b.putLong("RESULT_EXTRA_SERVICE_ID", serviceId);
        i.putExtras(b);
        return i;
    }

    /**
     * Yields -1 when the activity was launched with no extras or without this key.
     */
    private long getServiceId() {
        return getIntent().getExtras() != null ?
                getIntent().getLongExtra("RESULT_EXTRA_SERVICE_ID", -1L) : -1L;
    }

    @Override
    public void setSubmitEnabled(boolean value) {
        formData.loading.set(value);
    }

    @Override
    public void showLocationData(ServiceLocationData data) {
        // Null parts of the data become empty strings, so the bound fields never hold null.
        formData.firstName.set(nullToEmpty(data.firstName));
        formData.lastName.set(nullToEmpty(data.lastName));
        formData.zipCode.valueObservable.set(nullToEmpty(data.zipCode));
        formData.timezone.set(nullToEmpty(data.timezoneName));
        formData.address.set(nullToEmpty(data.address));
        formData.address2.set(nullToEmpty(data.address2));
        formData.city.set(nullToEmpty(data.city));
        formData.county.set(nullToEmpty(data.county));
        formData.state.valueObservable.set(nullToEmpty(data.stateName));
        formData.crossStreet.set(nullToEmpty(data.crossStreet));
        formData.specialInstructions.set(nullToEmpty(data.specialInstructions));
    }

    @Override
    public void showCrossStreetHint() {
        Toast.makeText(this, R.string.ui7_general_cross_street_definition, Toast.LENGTH_LONG).show();
    }

    /**
     * A null id clears the zip-code error; any other id is resolved to its string.
     */
    @Override
    public void setZipCodeError(Integer messageResId) {
        if (messageResId == null) {
            formData.zipCode.errorObservable.set(null);
        } else {
            formData.zipCode.errorObservable.set(getString(messageResId));
        }
    }

    @Override
    public void setStateError(Integer messageResId) {
        if (messageResId == null) {
            formData.state.errorObservable.set(null);
        } else {
            formData.state.errorObservable.set(getString(messageResId));
        }
    }

    @Override
    public void showStateOptions(List<String> values) {
        // Skipped when the binding isn't created yet or the state layout has no edit text; the
        // presenter resends options on each resume.
        if (binding != null) {
            AutoCompleteTextView editText = (AutoCompleteTextView) binding.stateLayout.getEditText();
            if (editText != null) {
                // Reports the state field's current value, not the selected item passed in.
                setupDropdown(editText, values, (rx.functions.Action1<String>) selected -> {
                    getPresenter().onFieldChanged(LocationField.STATE, formData.state.valueObservable.get());
                });
            }
        }
    }

    @Override
    public void setTimezone(String value) {
        formData.timezone.set(value);
    }

    @Override
    public void openPrimaryContact(ServiceLocationData data) {
        // The contact is prefilled with the location's first and last name; onActivityResult
        // matches request code 1002.
        startActivityForResult(ConfigurePrimaryContactActivity.createIntent(this, data,
                new EmergencyContactData(data.firstName, data.lastName, "", "", null), getServiceId()), 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the primary-contact screen leads to the dashboard; any other
        // result leaves this screen showing.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            openDashboard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_confirm_enter_street_location);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_configure_service_location_ui8);
        binding.setFormData(formData);
        binding.setPresenter(getPresenter());
        // Each field is paired with its LocationField so the presenter can tell which value
        // changed; state is also reported by the dropdown pick.
        bindFieldToAction(formData.firstName, LocationField.FIRST_NAME);
        bindFieldToAction(formData.lastName, LocationField.LAST_NAME);
        bindFieldToAction(formData.zipCode.valueObservable, LocationField.ZIP_CODE);
        bindFieldToAction(formData.timezone, LocationField.TIMEZONE);
        bindFieldToAction(formData.address, LocationField.ADDRESS);
        bindFieldToAction(formData.address2, LocationField.ADDRESS2);
        bindFieldToAction(formData.city, LocationField.CITY);
        bindFieldToAction(formData.state.valueObservable, LocationField.STATE);
        bindFieldToAction(formData.county, LocationField.COUNTY);
        bindFieldToAction(formData.crossStreet, LocationField.CROSS_STREET);
        bindFieldToAction(formData.specialInstructions, LocationField.SPECIAL_DISPATCH_INSTRUCTIONS);
    }

    @Override
    public void showProgressBar(boolean loading) {
        showProgressBar(loading, R.string.loading_protect);
    }

    @Override
    protected ServiceLocationContract createPresenter() {
        return new ServiceLocationPresenter(this);
    }

    @Override
    public void showTimezones(List<String> tzValues) {
        // Replaces rather than appends, so repeated calls from the presenter's resume leave a
        // single copy of the list.
        formData.agencies.clear();
        formData.agencies.addAll(tzValues);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
