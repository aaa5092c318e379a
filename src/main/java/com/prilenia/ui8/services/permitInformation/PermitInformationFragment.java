/*
 * Shows and edits permit details (a permit number, an expiration date and an acceptance checkbox),
 * all held in observable fields of a view model bound to the layout. The fragment creates its
 * presenter, binds it as the layout's handler and serves as the presenter's view. The presenter
 * pushes loaded data and one of three display states back in through the view methods. Date choice
 * flows from presenter to showDatePicker to a DatePickerDialog, whose onDateSet writes the
 * formatted date into the view model. Number and date survive recreation through the saved-state
 * bundle.
 */
package com.prilenia.ui8.services.permitInformation;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.databinding.PermitInformationBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util2.DateFormats;

import java.text.ParseException;
import java.util.Calendar;

public class PermitInformationFragment extends BasePresenterFragment<PermitInformationPresenter> implements DatePickerDialog.OnDateSetListener, PermitInformationView {

    /**
     * Holds all displayed state; the binding reads it, and the view methods below write to it.
     */
    private PermitInformationViewModel viewModel = new PermitInformationViewModel();
    private DatePickerDialog datePickerDialog;
    private ChooseDialog confirmDialog;

    public static String PERMIT_NUMBER_TAG = "TAG_PERMIT_NUMBER";
    public static String PERMIT_DATE_TAG = "TAG_PERMIT_DATE";


    /**
     * Opens a picker preselected at the day of the third argument, which only seeds the initial
     * selection; no upper bound is set. A non-null minDate blocks earlier days. Results arrive in
     * onDateSet because this fragment is the listener.
     */
    private DatePickerDialog createAndShowDatePicker(Context context, Long minDate, long maxDate) {

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maxDate);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        if (minDate != null) {
            datePickerDialog.getDatePicker().setMinDate(minDate);

        }

        datePickerDialog.show();
        return datePickerDialog;
    }

    public PermitInformationFragment() {
        // Required empty public constructor
    }

    public static PermitInformationFragment newInstance() {
        PermitInformationFragment fragment = new PermitInformationFragment();
        return fragment;
    }


    /**
     * Each of the three state methods sets exactly one of the three form flags true and the other
     * two false, so only one form shows at a time.
     */
    @Override
    public void showNotRequiredState() {
        viewModel.permitInForm.set(false);
        viewModel.permitPendingForm.set(false);
        viewModel.permitNotRequiredForm.set(true);
    }

    @Override
    public void showAcceptedState() {
        viewModel.permitInForm.set(true);
        viewModel.permitPendingForm.set(false);
        viewModel.permitNotRequiredForm.set(false);
    }

    @Override
    protected PermitInformationPresenter createPresenter() {
        return new PermitInformationPresenterImpl(this);
    }

    @Override
    public void setPermitNumber(String permitNumber) {
        viewModel.permitNumber.set(permitNumber);
    }

    @Override
    public void showPendingState() {
        viewModel.permitInForm.set(false);
        viewModel.permitPendingForm.set(true);
        viewModel.permitNotRequiredForm.set(false);
    }

    /**
     * getActivity is null while the fragment is detached, in which case finishing is skipped.
     */
    @Override
    public void close() {

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * An empty dateValue, or one that fails to parse as a US date, leaves the preselected day at
     * the current time. The minimum date is now, so past days cannot be chosen.
     */
    @Override
    public void showDatePicker(String dateValue) {
        long dateValueTime = System.currentTimeMillis();

        if (!dateValue.isEmpty()) {
            try {
                dateValueTime = DateFormats.usDate.parse(dateValue).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        datePickerDialog = createAndShowDatePicker(this.getContext(), System.currentTimeMillis(), dateValueTime);

    }

    /**
     * value is in milliseconds; the presenter converts its seconds first, e.g. 86400 becomes
     * 86,400,000.
     */
    @Override
    public void setPermitDate(long value) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);

        viewModel.permitDate.set(DateFormats.usDate.format(calendar.getTime()));
    }

    @Override
    public void showConfirmDialog() {
        // The presenter is passed as the dialog's listener, so its chooseYes and chooseNo receive
        // the answer. dismissConfirmDialog relies on this field being assigned here first.
        confirmDialog = new ChooseDialog(getContext());
        confirmDialog.show();

        confirmDialog.setupValues(getPresenter(), 2, getString(R.string.ui8_permit_information_title),
                getString(R.string.ui8_billing_permit_info_checkbox_popup));

        confirmDialog.setYesButtonText(getString(R.string.ui7_controls_ok));
        confirmDialog.setNoButtonText(getString(R.string.ui7_controls_cancel));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A showing picker is dismissed and reopened on a configuration change. It keeps its
        // minimum date but preselects the current time.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
            if (getContext() != null)
                datePickerDialog = createAndShowDatePicker(getContext(), datePickerDialog.getDatePicker().getMinDate(), System.currentTimeMillis());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final PermitInformationBinding permitInfoBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_permit_information, container, false);
        permitInfoBinding.setViewModel(viewModel);
        permitInfoBinding.setHandler(getPresenter());

        // Registered before the restore below, so that restoring a number also updates
        // permitNumberEmpty, which mirrors whether the number is empty.
        viewModel.permitNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.permitNumberEmpty.set(viewModel.permitNumber.get().isEmpty());
            }
        });
        // Both keys must be non-null; if either is missing, nothing is restored.
        if (savedInstanceState != null && savedInstanceState.getString(PERMIT_NUMBER_TAG) != null
                && savedInstanceState.getString(PERMIT_DATE_TAG) != null) {
            setPermitNumber(savedInstanceState.getString(PERMIT_NUMBER_TAG));
            viewModel.permitDate.set(savedInstanceState.getString(PERMIT_DATE_TAG));
        }
        return permitInfoBinding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based like Calendar.MONTH, so they pass through unchanged.
        // The time of day stays at the current time, and only the usDate-formatted string is
        // stored.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.permitDate.set(DateFormats.usDate.format(calendar.getTime()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreateView; a null field is saved as null and then blocks the whole
        // restore.
        outState.putString(PERMIT_NUMBER_TAG, viewModel.permitNumber.get());
        outState.putString(PERMIT_DATE_TAG, viewModel.permitDate.get());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setPermitAccepted(boolean permitAccepted) {
        // Drives the acceptance checkbox; chooseNo calls this with false to undo a tick that was
        // not confirmed.
        viewModel.wipChecked.set(permitAccepted);
    }

    @Override
    public void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }
}
