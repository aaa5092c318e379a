/*
 * Holds the emergency contact list for the screen and keeps the view in step with it. The list and
 * transmitter code come from GetRapidResponseSettingsAction, which is rerun after each add or
 * edit, or else from contacts saved locally. Both survive recreation through SavedState. Removal
 * needs confirmation and keeps at least two contacts and the first one, while adding stops at
 * three. activateService sends the list with the service location and reports the outcome through
 * onServiceActivated.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.CollectionUtils;
import com.prilenia.ui8.servicerequests.EmergencyContactStore;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.location.ServiceLocationData;
import com.lordemex.domain.usecase2.ActivateServiceAction;
import com.lordemex.domain.usecase2.DeleteEmergencyContactsAction;
import com.lordemex.domain.usecase2.GetRapidResponseSettingsAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public class EmergencyContactListPresenter 
    extends BasePresenter<EmergencyContactListView>
    implements EmergencyContactListActions, StateHolder<EmergencyContactListPresenter.SavedState>
{
    private final boolean showFinishButton;

    /**
     * Set from the first rapid-response site. It stays null when no site is loaded, which makes
     * deleteContact persist locally instead of calling the server.
     */
    private String transmitterCode;
    private final ServiceLocationData serviceLocation;
    private long serviceId;

    private List<EmergencyContactData> contacts;
    EmergencyContactListPresenter(EmergencyContactListView view, boolean showFinishButton, ServiceLocationData serviceLocation, long serviceId)
    {
        super(view);
        loadSettings();
        this.showFinishButton = showFinishButton;
        this.serviceLocation = serviceLocation;
        this.serviceId = serviceId;
    }

    private void loadSettings()
    {
        addLegacySubscription(executeUseCaseWithProgress(new GetRapidResponseSettingsAction(), true).subscribe(data ->
        {
            // A null result falls back to the contacts saved by EmergencyContactStore instead of
            // failing.
            if (data != null)
            {
                // Only the first site's transmitter code is kept; with no sites, the previous code
                // stays.
                if (data.sites.size() > 0)
                {
                    transmitterCode = data.sites.get(0).transmitterCode;
                }

                showContacts(EmergencyContactStore.fromRapidResponse(data));
            }
            else
            {
                showContacts(EmergencyContactStore.loadSavedContacts());
            }
        }, throwable ->
        {
            Timber.e("GetRapidResponseSettingsUseCase error: " + throwable.getMessage());
            showMessage(R.string.error);

            // A load failure is reported as a failed activation, which sends the fragment to the
            // dashboard.
            if (isAttached())
                view.onServiceActivated(serviceId, false);
        }));
    }

    private void showContacts(final List<EmergencyContactData> data)
    {
        // The list is stored even while detached, so resume or getState can use it later.
        contacts = data;

        if (isAttached())
        {
            view.setAddEnabled(shouldShowAddButton());
            view.showContacts(contacts);
            // Remove is enabled only with more than two contacts: three enable it, two disable it.
            view.setRemoveEnabled(contacts.size() > 2);
        }
    }

    @Override
    public boolean onRemoveRequested(final EmergencyContactData item)
    {
        // Removal needs more than two contacts and the item at an index above 0. The first
        // contact, and items not in the list (indexOf -1), are therefore never removed here. True
        // is returned in every case.
        if (contacts != null && contacts.size() > 2 && contacts.indexOf(item) > 0)
        {
            view.confirmRemove(() ->
            {
                deleteContact(item);
            });
            
            // Runs right away, before the user answers the dialog, so it reflects the list as it
            // was before deletion.
            view.setAddEnabled(shouldShowAddButton());
        }

        return true;
    }

    @Override
    public void onContactEdited(final EmergencyContactData contact, int contactIndex)
    {
        // Reloads the whole list through the settings action instead of patching the local one.
        loadSettings();
    }

    @Override
    public void onAddContact()
    {
        // Passes the passcode of every current contact, since nothing is excluded.
        view.openNewContactDetails(transmitterCode, getOtherContactNames(null));
    }

    @Override
    public void onContactAdded(final EmergencyContactData contact)
    {
        loadSettings();
    }

    @Override
    public void onReceived(final EmergencyContactData contact)
    {
        // Drops the contact from AppStateStore before its details open.
        if(AppStateStore.hasEmergencyContacts())
            AppStateStore.removeEmergencyContact(contact);

        
        // The cast needs contacts to be an ArrayList at runtime; the index is -1 if the contact is
        // not in the list.
        view.openContactDetails(transmitterCode, contact, getOtherContactNames(contact), contacts.indexOf(contact), (ArrayList<EmergencyContactData>) contacts);
    }

    @Override
    public void resume()
    {
        super.resume();

        view.setAddEnabled(shouldShowAddButton());
        // The finish button, which activates the service, shows in the set-up (showFinishButton).
        view.setLoadingVisible(showFinishButton);

        // Before the first load finishes, contacts is null and only the add and loading flags are
        // updated.
        if(contacts != null)
        {
            view.showContacts(contacts);
            view.setRemoveEnabled(contacts.size() > 2);
        }
    }

    @Override
    public void activateService()
    {
        // With no location or no contacts, activation is reported as failed at once, without any
        // request.
        if(serviceLocation == null || contacts == null)
        {
            view.showProgressBar(false);
            view.onServiceActivated(serviceId, false);
            return;
        }

        addLegacySubscription(executeUseCaseWithProgress(new ActivateServiceAction(EmergencyContactStore.buildActivateRequest(serviceLocation, contacts)), true).subscribe(activatedServiceId ->
        {
            // Success clears the contacts held in AppStateStore and reports the id given at
            // construction, not the emitted one.
            AppStateStore.clearEmergencyContacts();

            view.showProgressBar(false);
            view.onServiceActivated(serviceId, true);
        }, throwable ->
        {
            view.showProgressBar(false);
            view.onServiceActivated(serviceId, false);

            Timber.e("perform ActivateServicePlanUseCase: " + throwable.getMessage());
        }));
    }

    @Override
    public void setState(final SavedState savedState)
    {
        // A null state leaves the fields unchanged; the remove flag is refreshed on the next
        // resume.
        if (savedState != null)
        {
            this.contacts = savedState.contacts;
            this.transmitterCode = savedState.transmitterCode;

            if(isAttached())
            {
                view.setAddEnabled(shouldShowAddButton());
                
                if(contacts != null)
                    view.showContacts(contacts);
            }
        }
    }

    @Override
    public SavedState getState()
    {
        return new SavedState(contacts, transmitterCode);
    }

    private ArrayList<String> getOtherContactNames(EmergencyContactData excludeContact)
    {
        // Returns null, not an empty list, when there are no contacts.
        if(CollectionUtils.isNullOrEmpty(contacts))
            return null;

        // Collects the passcode field of every contact not equal to excludeContact, then copies
        // the result into the ArrayList type that the view takes.
        List<String> phones = Observable.from(contacts)
                .filter(contact -> !contact.equals(excludeContact))
                .map(contact -> contact.passcode)
                .toList()
                    .toBlocking()
                        .firstOrDefault(Collections.<String>emptyList());

        return new ArrayList<>(phones);
    }

    private void deleteContact(final EmergencyContactData contact)
    {
        // The contact leaves the local list before the request and stays removed if the request
        // fails.
        contacts.remove(contact);

        if (transmitterCode != null)
        {
            addLegacySubscription(executeUseCaseWithProgress(new DeleteEmergencyContactsAction(EmergencyContactStore.buildEditContactsRequest(transmitterCode, contact)), true).subscribe(result ->
            {
                if(isAttached())
                    view.showContacts(contacts);

                loadSettings();
            }, throwable ->
            {
                Timber.e("DeleteEmergencyContactsUseCase error: " + throwable.getMessage());
                showMessage(R.string.error);
            }));
        }
        else
        {
            // Without a transmitter code, the shortened list is saved to AppStateStore and shown
            // through showNewContacts.
            view.showNewContacts(persistContacts());
        }
    }

    private boolean shouldShowAddButton()
    {
        // Add is offered for up to two contacts: 0, 1 or 2 give true, and 3 or more give false.
        if(CollectionUtils.isNullOrEmpty(contacts))
            return true;

        return contacts.size() < 3;
    }

    private List<EmergencyContactData> persistContacts()
    {
        AppStateStore.saveEmergencyContacts(contacts);
        return contacts;
    }

    static class SavedState implements Parcelable
    {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
        private final List<EmergencyContactData> contacts;
        private final String transmitterCode;

        public SavedState(final List<EmergencyContactData> contacts, final String transmitterCode)
        {
            this.contacts = contacts;
            this.transmitterCode = transmitterCode;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags)
        {
            // Fields are written contacts first, then transmitter code; the Parcel constructor
            // must read them in the same order.
            dest.writeTypedList(contacts);
            dest.writeString(transmitterCode);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        protected SavedState(Parcel source)
        {
            contacts = source.createTypedArrayList(EmergencyContactData.CREATOR);
            transmitterCode = source.readString();
        }
    }

}
