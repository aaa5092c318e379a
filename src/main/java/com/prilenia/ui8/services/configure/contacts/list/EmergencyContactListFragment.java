/*
 * Shows the emergency contacts as a data-bound list and relays user actions to
 * EmergencyContactListPresenter. The presenter pushes contact lists into showContacts or
 * showNewContacts. These turn each contact into an EmergencyContactItem, put a null header row
 * first when the list is non-empty, and diff the result into the view model. Adding and editing
 * open EmergencyContactDetailsActivity under request codes 1001 and 1002, and onActivityResult
 * hands the returned contact back to the presenter, which then reloads. onServiceActivated moves
 * on to a congratulations screen or to the dashboard.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ContactsListBinding2;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.ObservableUtils;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.contacts.details.EmergencyContactDetailsActivity;
import com.prilenia.ui8.services.configure.contacts.details.EnrollmentCongratulationsActivity;
import com.prilenia.ui8.services.configure.location.ServiceLocationData;
import com.prilenia.ui8.utils.BillingUtils;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;
import com.lordemex.data.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public class EmergencyContactListFragment
    extends BasePresenterFragment<EmergencyContactListActions>
    implements EmergencyContactListView
{
    private Subscription contactsSubscription;
    private final EmergencyContactListViewModel viewModel = new EmergencyContactListViewModel();

    public static EmergencyContactListFragment newInstance(boolean showFinishButton, ServiceLocationData monitoredLocation, long serviceId)
    {
        EmergencyContactListFragment fragment = new EmergencyContactListFragment();
        Bundle arguments = new Bundle();

        arguments.putBoolean("SHOW_FINISH_BUTTON_EXTRA", showFinishButton);
        arguments.putParcelable("MonitoredLocation", monitoredLocation);
        arguments.putLong("RESULT_EXTRA_SERVICE_ID", serviceId);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ui7_emergency_contacts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ContactsListBinding2 binding = (ContactsListBinding2) FragmentUtils.inflateBinding(inflater, R.layout.fragment_emergency_contact_list_ui8, container, 23, viewModel);
        // The binding receives the view model as contactState and the presenter as contactList,
        // through which layout expressions reach the list actions.
        binding.setContactState(viewModel);
        binding.setContactList(getPresenter());
        return binding.getRoot();
    }

    /**
     * @return Actions to be handled by presenter.
     */
    @Override
    protected EmergencyContactListActions createPresenter()
    {
        // Without arguments, the presenter gets no finish button and a null location, which makes
        // activateService report failure.
        ServiceLocationData serviceLocation = null;
        boolean showFinishButton = false;

        if (getArguments() != null)
        {
            showFinishButton = getArguments().getBoolean("SHOW_FINISH_BUTTON_EXTRA", false);
            serviceLocation = getArguments().getParcelable("MonitoredLocation");
        }

        // The service id comes from the host activity's intent, not from the
        // RESULT_EXTRA_SERVICE_ID argument stored by newInstance.
        return new EmergencyContactListPresenter(this, showFinishButton, serviceLocation, getServiceId());
    }

    @Override
    public void confirmRemove(final Action0 save)
    {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_confirm_remove_emergency_contact);
        builder.setPositiveTextRes(R.string.kYes_protect);
        builder.setNegativeTextRes(R.string.kNo_protect);
        builder.setTitleRes(R.string.ui8_confirm);
        // Only the positive button runs the save action; the negative button or cancelling leaves
        // the contact in place.
        builder.setListener(buttonType ->
        {
            if (buttonType == MessageDisplay.ButtonType.POSITIVE)
                save.call();
        });

        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void showNewContacts(final List<EmergencyContactData> contacts)
    {
        String prefix = getString(R.string.ui7_emergency_contact);
        Context context = getContext();

        // Stops the refresh of an earlier call before this list is diffed in.
        if (contactsSubscription != null)
        {
            contactsSubscription.unsubscribe();
        }

        // mapWithIndex pairs each contact with its position, contact first and index second, and
        // toBlocking().first() collects every item synchronously on this thread.
        List<EmergencyContactItem> items = Observable.from(contacts).compose(RxUtils.mapWithIndex()).
            map(data -> createItem(data.first, data.second, contacts.size(), prefix, context)).
            toList().
            toBlocking().
            first();

        int count = items.size();
        if (count > 0)
        {
            // A null entry at position 0 is the header row; an empty list gets no header.
            items.add(0, null);
        }

        // The count includes the header: two contacts give 3 items and keep add enabled, while
        // three contacts give 4 and disable it.
        viewModel.addEnabled.set(items.size() <= 3);
        contactsSubscription = ObservableUtils.refreshItems(viewModel.diffCallback, items, null);
    }

    @Override
    public void setAddEnabled(boolean enabled)
    {
        viewModel.addEnabled.set(enabled);
    }

    @Override
    public void setRemoveEnabled(boolean enabled)
    {
        viewModel.removeEnabled.set(enabled);
    }

    private EmergencyContactItem createItem(EmergencyContactData data, int index, int size, String prefix, Context context)
    {
        CharSequence title;
        CharSequence subtitle;
        boolean showDelete;

        // With the isVeraProtect flag, the first contact is labelled primary, the rest are
        // numbered from 1, and every row shows delete. Otherwise rows are numbered from 1 by
        // position and delete is hidden on the last row. Example with three contacts and the flag
        // off: subtitles are prefix 1, 2 and 3, and delete shows on indices 0 and 1 only.
        if (getResources().getBoolean(R.bool.isVeraProtect))
        {
            subtitle = index == 0 ? getString(R.string.ui7_cms_primary_contact) : prefix + " " + index;
            showDelete = true;
        }
        else
        {
            subtitle = prefix + " " + (index + 1);
            showDelete = index < size - 1;
        }

        title = BillingUtils.getBillingName(context, data.firstName, data.lastName);

        // The presenter is each row's callback, so onRemoveRequested and onReceived reach it.
        return new EmergencyContactItem(title, subtitle, showDelete, data, getPresenter());
    }

    @Override
    public void showContacts(final List<EmergencyContactData> contacts)
    {
        Context context = getContext();
        String prefix = getString(R.string.ui7_emergency_contact);

        // Nothing is shown when the fragment has no context.
        if (context != null)
        {
            if (contactsSubscription != null)
            {
                contactsSubscription.unsubscribe();
            }

            List<EmergencyContactItem> items = Observable.from(contacts).compose(RxUtils.mapWithIndex()).
                map(data -> createItem(data.first, data.second, contacts.size(), prefix, context)).
                toList().
                toBlocking().
                first();

            int count = items.size();
            if (count > 0)
            {
                // Sorting by first name happens after subtitles and delete flags were set by
                // original position, so a row keeps the number of its place in the presenter's
                // list. Example with the flag off: [Zoe, Adam] gives Zoe prefix 1 with delete and
                // Adam prefix 2 without, and they are shown as Adam 2, then Zoe 1.
                if (!getResources().getBoolean(R.bool.isVeraProtect))
                {
                    Collections.sort(items, (lhs, rhs) -> lhs.contact.firstName.compareToIgnoreCase(rhs.contact.firstName));
                }
                
                items.add(0, null);
            }

            contactsSubscription = ObservableUtils.refreshItems(viewModel.diffCallback, items, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // On RESULT_OK the result intent must be non-null and carry CONTACT_RESULT; the
                // presenter then reloads the settings.
                EmergencyContactData contact = data.getParcelableExtra("CONTACT_RESULT");
                getPresenter().onContactAdded(contact);
            }
        }
        else if (requestCode == 1002)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                EmergencyContactData contact = data.getParcelableExtra("CONTACT_RESULT");

                // A missing index falls back to the current row count, header included.
                int editedContactIndex = data.getIntExtra("editedContactIndex", viewModel.diffCallback.size());
                getPresenter().onContactEdited(contact, editedContactIndex);
            }
        }
    }

    @Override
    public void setLoadingVisible(boolean loadingVisible)
    {
        viewModel.loadingVisible.set(loadingVisible);
    }

    @Override
    public void openNewContactDetails(String transmitterCode, ArrayList<String> allOtherCells)
    {
        // Skipped when the fragment is detached, since the intent needs a context.
        if (getContext() != null)
        {
            startActivityForResult(EmergencyContactDetailsActivity.createIntent(getContext(),
                transmitterCode, null, allOtherCells), 1001);
        }
    }

    @Override
    public void openContactDetails(String transmitterCode, EmergencyContactData contact, ArrayList<String> allOtherCells, int editedContactIndex, ArrayList<EmergencyContactData> allOtherContacts)
    {
        if (getContext() != null)
        {
            startActivityForResult(
                EmergencyContactDetailsActivity.createIntentWithContacts(getContext(), transmitterCode, contact, allOtherCells, editedContactIndex, allOtherContacts),
                    1002);
        }
    }

    @Override
    public void onServiceActivated(long serviceId, boolean isSuccessful)
    {
        // Success opens the congratulations screen for the given id. Failure, only while attached
        // to an activity, shows the loading bar and starts the intent that the dashboard navigator
        // emits.
        if (isSuccessful)
        {
            startActivity(EnrollmentCongratulationsActivity.createIntent(getContext(), serviceId));
        }
        else if (getActivity() != null)
        {
            showProgressBar(true, R.string.loading_protect);

            DashboardNavigator.resolveDashboardIntentForFragment(this)
                .subscribe(this::startActivity);
        }
    }

    private long getServiceId()
    {
        // Yields -1 when the fragment has no activity or the activity's intent has no extras.
        return getActivity() != null && getActivity().getIntent().getExtras() != null
            ? getActivity().getIntent().getLongExtra("RESULT_EXTRA_SERVICE_ID", -1L)
            : -1L;
    }

}
