/*
 * Saves one emergency contact and reports the result back to the view. When the local app-state
 * store already holds emergency contacts, the contact is only added there; otherwise a server use
 * case either adds a single contact or replaces the whole list with the edited entry substituted.
 * Registered save listeners are told when saving starts and stops, and without them the use case
 * is asked to show its own progress. Because the view may be detached when a save finishes, the
 * result is flagged as pending and delivered again on resume or setState. getState and setState
 * carry the current contact and the loaded flag across recreation.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.lordemex.data.service.mios.models.services.EditEmergencyContactsRequest;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase2.AddEmergencyContactsAction;
import com.lordemex.domain.usecase2.SaveEmergencyContactsAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import rx.Observable;

public class EmergencyContactDetailsParentPresenter extends BasePresenter<EmergencyContactDetailsView> implements EmergencyContactDetailsPresenter, StateHolder<EmergencyContactDetailsParentPresenter.SavedState> {

    /**
     * A HashSet, so adding the same listener twice keeps a single entry.
     */
    private final Collection<SaveStateListener> saveListeners = new HashSet<>();
    private final String transmitterCode;
    private final EmergencyContactData originalContact;
    private final ArrayList<String> existingPassCodes;
    private final ArrayList<EmergencyContactData> contacts;
    private final int editedContactIndex;
    private EmergencyContactData currentContact;
    /**
     * Stays false until the details fragment has been shown once, so resume and setState show it
     * only on the first attach.
     */
    private boolean dataLoaded;
    /**
     * Set when a save finishes, so resume or setState can deliver the result again if the view was
     * detached when the save finished.
     */
    private boolean resultPending = false;

    EmergencyContactDetailsParentPresenter(EmergencyContactDetailsView view, String transmitterCode,
                                           EmergencyContactData originalContact, ArrayList<String> existingPassCodes,
                                           int editedContactIndex, ArrayList<EmergencyContactData> contacts) {
        super(view);
        this.transmitterCode = transmitterCode;
        this.originalContact = originalContact;
        this.currentContact = originalContact;
        this.existingPassCodes = existingPassCodes;
        this.editedContactIndex = editedContactIndex;
        this.contacts = contacts;
    }

    @Override
    public SavedState getState() {
        return new SavedState(currentContact, dataLoaded);
    }

    @Override
    public void setState(SavedState state) {
        // Fields are restored before the attachment check, so a detached presenter still keeps
        // them for the next resume; resultPending is not part of SavedState and keeps this
        // instance's value.
        if (state != null) {
            dataLoaded = state.dataLoaded;
            currentContact = state.contact;
            if (!isAttached()) {
                return;
            }
            if (!dataLoaded) {
                view.showDetailsFragment(originalContact, existingPassCodes);
                dataLoaded = true;
            } else if (currentContact != null && resultPending) {
                view.returnResult(currentContact, editedContactIndex);
            }
        }
    }

    @Override
    public void addSaveListener(SaveStateListener listener) {
        saveListeners.add(listener);
    }

    @Override
    public void removeSaveListener(SaveStateListener listener) {
        saveListeners.remove(listener);
    }


    private List<EditEmergencyContactsRequest.Contact> buildContactList(EmergencyContactData changedContact) {
        // Walks the list by position and puts changedContact at editedContactIndex; with three
        // contacts and index 1 the result is old 0, changed, old 2. An index outside the list
        // leaves every entry unchanged.
        List<EditEmergencyContactsRequest.Contact> list = new ArrayList<>(this.contacts.size());
        int i = 0;
        for (EmergencyContactData current : contacts) {
            if (i == editedContactIndex) {
                list.add(new EditEmergencyContactsRequest.Contact(changedContact.firstName, changedContact.lastName,
                        changedContact.phone, changedContact.passcode, changedContact.contactNum));
            } else {
                list.add(new EditEmergencyContactsRequest.Contact(current.firstName, current.lastName,
                        current.phone, current.passcode, current.contactNum));
            }
            i++;
        }
        return list;
    }

    @Override
    public void saveContact(final EmergencyContactData contact) {
        // When listeners are present they show the saving state; otherwise persistContact asks the
        // use case to show progress itself.
        final boolean hasLegacySaveListeners = saveListeners.size() > 0;

        if (hasLegacySaveListeners) {
            setSaving(true);
        }

        // With no stored contacts the save goes to the server; with stored contacts the contact is
        // only added locally and the result is returned at once.
        if (!AppStateStore.hasEmergencyContacts()) {
            persistContact(contact, hasLegacySaveListeners);
        } else {
            AppStateStore.addEmergencyContact(contact);
            if (hasLegacySaveListeners) {
                setSaving(false);
            }

            currentContact = contact;
            // Set before the attachment check, so a detached view still gets the result on the
            // next resume or setState.
            resultPending = true;
            if (isAttached()) {
                view.returnResult(currentContact, editedContactIndex);
            }
        }
    }

    private UseCase<Void> buildSaveRequest(EmergencyContactData changedContact) {
        // Editing sends the whole list with one entry replaced, while adding sends a one-element
        // list through the add action; both carry the transmitter code from the Intent.
        if (isEditing()) {
            List<EditEmergencyContactsRequest.Contact> contacts = buildContactList(changedContact);
            EditEmergencyContactsRequest.Request request = new EditEmergencyContactsRequest.Request(transmitterCode, contacts);

            return new SaveEmergencyContactsAction(request);
        } else {
            List<EditEmergencyContactsRequest.Contact> contacts = Collections.singletonList(new EditEmergencyContactsRequest.Contact(
                    changedContact.firstName, changedContact.lastName, changedContact.phone,
                    changedContact.passcode, changedContact.contactNum
            ));
            EditEmergencyContactsRequest.Request request = new EditEmergencyContactsRequest.Request(transmitterCode, contacts);

            return new AddEmergencyContactsAction(request);
        }
    }

    @Override
    public SaveListenerRegistry getSaveListenerRegistry() {
        return this;
    }

    @Override
    public void resume() {
        super.resume();
        view.setTitle(getTitleResId());

        // The fragment is shown only once; after that, a pending result finishes the screen as
        // soon as it is resumed.
        if (!dataLoaded) {
            view.showDetailsFragment(originalContact, existingPassCodes);
            dataLoaded = true;
        } else if (currentContact != null && resultPending) {
            view.returnResult(currentContact, editedContactIndex);
        }
    }

    private boolean isEditing() {
        return this.originalContact != null;
    }


    private int getTitleResId() {
        return isEditing() ? R.string.ui8_edit_contact : R.string.ui7_emergency_contacts;
    }

    private void setSaving(final boolean saving) {
        // Every registered listener gets the same flag; the call order follows the HashSet, which
        // defines no order.
        Observable.from(saveListeners).forEach(listener -> listener.onSavingChanged(saving));
    }

    @Override
    public void saveOnExit() {
        // Stores only when the local store already has contacts; a null current contact, as with a
        // new contact that was never saved, is skipped.
        if (AppStateStore.hasEmergencyContacts() && currentContact != null) {
            AppStateStore.addEmergencyContact(currentContact);
        }
    }

    private void persistContact(final EmergencyContactData contact, final boolean hasLegacySaveListeners) {
        // The progress flag is true only when no listeners are registered, so listeners and the
        // use case's own progress are not both asked to show the save.
        addLegacySubscription(executeUseCaseWithProgress(buildSaveRequest(contact), !hasLegacySaveListeners).subscribe(result -> {
            if (hasLegacySaveListeners) {
                setSaving(false);
            }

            currentContact = contact;
            resultPending = true;
            if (isAttached()) {
                view.returnResult(currentContact, editedContactIndex);
            }
        }, throwable -> {
            // On failure the contact and the pending flag stay as they were, so the screen stays
            // open and the user can try again after the error message.
            if (hasLegacySaveListeners) {
                setSaving(false);
            }
            showMessage(R.string.error);
            timber.log.Timber.e("SaveEmergencyContactsUseCase error: " + throwable.getMessage());
        }));
    }

    /**
     * Parcelable snapshot of the current contact and the loaded flag; the pending-result flag is
     * not included.
     */
    static class SavedState implements Parcelable {

        private final EmergencyContactData contact;
        private final boolean dataLoaded;

        public SavedState(EmergencyContactData contact, boolean dataLoaded) {
            this.contact = contact;
            this.dataLoaded = dataLoaded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nested Parcelable is written with its class name and read back with the contact
            // class loader; the boolean is stored as one byte, 1 or 0.
            dest.writeParcelable(this.contact, flags);
            dest.writeByte(this.dataLoaded ? (byte) 1 : (byte) 0);
        }

        protected SavedState(Parcel in) {
            this.contact = in.readParcelable(EmergencyContactData.class.getClassLoader());
            this.dataLoaded = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
