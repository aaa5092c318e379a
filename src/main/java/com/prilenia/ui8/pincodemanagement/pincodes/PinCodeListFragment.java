/*
 * Shows the pin code list and hosts the dialogs the presenter asks for. The presenter drives it
 * through the view methods and pushes loaded pins to showPinCodes. That method sorts the pins,
 * drops those without a code, wraps each in a view model and hands the list to the shared adapters
 * on the UI thread. Only one editor dialog is kept open at a time. When the editor reports a
 * change, the fragment asks the presenter to redisplay the pins it already holds. Delete
 * confirmation and swipe refresh also go back through the presenter.
 */
package com.prilenia.ui8.pincodemanagement.pincodes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.FragmentPinCodeListUi8Binding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.ui8.devices.pinCodes.PinCodeViewModel;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodeActivity;
import com.prilenia.ui8.pincodemanagement.editor.PinCodeEditorFragment;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;

public class PinCodeListFragment extends BasePresenterFragment<PinCodeListPresenterContract> implements PinCodeListView, PinCodeEditorFragment.PinCodeListener {
    private FragmentPinCodeListUi8Binding binding;
    /**
     * The editor dialog currently shown, kept so that opening another one replaces it instead of
     * stacking a second dialog.
     */
    private PinCodeEditorFragment dialog;
    /**
     * Subscription from the last list update; it is cancelled before the next update starts.
     */
    private Subscription pinCodeSubscription;
    private PinCodeListAdapters adapters = new PinCodeListAdapters();

    /**
     * Orders by name, ignoring case. A null pin or a pin with a null name sorts after named pins.
     */
    private Comparator<? super PinCode> pinCodeComparator() {
        // Example: "bob" against "Alice" compares the names ignoring case, so Alice comes first.
        // If p1 has a name and p2 is null, Boolean.compare(false, true) is negative, so p1 comes
        // first. Two unnamed pins compare as equal.
        return (Comparator<PinCode>) (p1, p2) -> {
            if (p1 != null && p1.name != null && p2 != null && p2.name != null) {
                return p1.name.compareToIgnoreCase(p2.name);
            } else
                return Boolean.compare(p1 == null || p1.name == null, p2 == null || p2.name == null);
        };
    }

    @Override
    protected PinCodeListPresenterContract createPresenter() {
        return new PinCodeListPresenter(this);
    }

    @Override
    public void showEditDialog(PinCode p, List<DevicePinManagementModel> devices) {
        // Any open editor is dismissed first, so at most one dialog with this tag exists.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = PinCodeEditorFragment.newInstance(p, devices);
        dialog.show(getChildFragmentManager(), "FRAGMENT_ADD_PIN_CODE");
    }

    @Override
    public void showRestrictions(PinCode p) {
        startActivity(RestrictionsPinCodeActivity.newIntent(getContext(), p, "0"));
    }

    @Override
    public void onPinCodesChanged(List<PinCode> data) {
        // Redisplays the pins the presenter already holds rather than the list passed in; nothing
        // is fetched.
        getPresenter().refreshPinCodes();
    }

    @Override
    public void showAddDialog(List<DevicePinManagementModel> devices) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // Passes a null pin where showEditDialog passes the pin being edited; both use the same
        // tag.
        dialog = PinCodeEditorFragment.newInstance(null, devices);
        dialog.show(getChildFragmentManager(), "FRAGMENT_ADD_PIN_CODE");
    }

    @Override
    public void setRefreshing(boolean value) {
        binding.swipeRefreshLayout.setRefreshing(value);
    }

    @Override
    public void confirmDelete(Action0 action) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_deletePinConfirmation);
        builder.setPositiveTextRes(R.string.ui7_controls_ok);
        builder.setNegativeTextRes(R.string.ui7_general_ucase_cancel);
        builder.setTitleRes(R.string.ui7_ConfirmationRequired);
        // Only the positive button does anything. The "deleted" message is shown before the action
        // sends the delete request, so it does not wait for the result.
        builder.setListener(buttonType -> {
            if (buttonType == MessageDisplay.ButtonType.POSITIVE) {
                showMessage(R.string.ui7_pinCodeDeleted);
                action.call();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 23 is the data binding variable id
        binding = FragmentUtils.inflateBinding(inflater, R.layout.fragment_pin_code_list_ui8,
                container, 23, adapters);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(inflater.getContext(), RecyclerView.VERTICAL));
        // A swipe calls the presenter's onRefresh, which starts a reload and turns the indicator
        // on.
        binding.swipeRefreshLayout.setOnRefreshListener(getPresenter());
        binding.setAdapters(adapters);
        binding.setPresenter(getPresenter());

        return binding.getRoot();
    }

    @Override
    public void showPinCodes(List<PinCode> pinCodes) {
        // Cancels the previous list update before starting a new one.
        if (pinCodeSubscription != null) {
            pinCodeSubscription.unsubscribe();
        }

        final List<PinCodeViewModel> data = new ArrayList<>();
        // Sorts the caller's list in place. The presenter passes its stored list, so that list is
        // reordered as well.
        Collections.sort(pinCodes, pinCodeComparator());
        for (PinCode p : pinCodes) {
            // Pins with a null or empty code get no row. The row label is the localized pin code
            // text, a space, then the code.
            if (!TextUtils.isEmpty(p.pinCode)) {
                data.add(new PinCodeViewModel(p.userCodeId, String.format("%s %s", getString(R.string.ui7_pinCode), p.pinCode), p, true, getPresenter()));
            }
        }
        // With no activity attached, the list is not updated at all. The adapter list is changed
        // only on the UI thread, because showPinCodes is also reached from load callbacks.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> pinCodeSubscription = ObservableUtils.refreshItems(adapters.items, data, this));
        }
    }
}
