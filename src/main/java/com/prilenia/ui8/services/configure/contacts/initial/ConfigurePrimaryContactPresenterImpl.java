/*
 * Feeds the details fragment an initial contact. When a contact is saved, it records the contact
 * in AppStateStore and asks the view to go on to the contact list. Its state lives in fields:
 * whether the fragment was shown, the pending contact, and the registered save listeners.
 */
package com.prilenia.ui8.services.configure.contacts.initial;

import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.contacts.details.SaveListenerRegistry;
import com.prilenia.ui8.services.configure.contacts.details.SaveStateListener;

import java.util.Collection;
import java.util.HashSet;

import rx.Observable;

public class ConfigurePrimaryContactPresenterImpl 
	extends BasePresenter<ConfigurePrimaryContactView> 
	implements ConfigurePrimaryContactPresenter
{
	private boolean initialLoaded;
	private final EmergencyContactData initialContact;
	private final Collection<SaveStateListener> listeners = new HashSet<>();
	private boolean pendingSave;
	private EmergencyContactData pendingContact;

	protected ConfigurePrimaryContactPresenterImpl(ConfigurePrimaryContactView view, EmergencyContactData passedInitial)
	{
		super(view);
		// A null contact becomes one with five empty fields, so the fragment always receives a
		// non-null contact.
		initialContact = passedInitial != null ? passedInitial : new EmergencyContactData("", "", "", "","");
	}

	@Override
	public void resume()
	{
		super.resume();

		if (!initialLoaded)
		{
			view.showDetailsFragment(initialContact, null);
			initialLoaded = true;
		}
		else if(pendingSave && pendingContact != null)
		{
			// Re-delivers a save made while the view was detached, once the view resumes.
			view.returnResult(pendingContact, 0);
		}
	}

	@Override
	public void saveOnExit()
	{

	}

	@Override
	public void addSaveListener(final SaveStateListener listener)
	{
		// Listeners are kept in a HashSet, so adding the same listener twice registers it once.
		listeners.add(listener);
	}

	@Override
	public void removeSaveListener(final SaveStateListener listener)
	{
		listeners.remove(listener);
	}

	@Override
	public SaveListenerRegistry getSaveListenerRegistry()
	{
		return this;
	}

	@Override
	public void saveContact(final EmergencyContactData contactData)
	{
		// Listeners are told that saving started only when at least one is registered.
		boolean canShowProgress = listeners.size() > 0;

		if (canShowProgress)
			setItemsEnabled(true);

		AppStateStore.addEmergencyContact(contactData);

		pendingSave = true;
		pendingContact = contactData;

		if(isAttached())
			view.returnResult(pendingContact, 0);
	}

	private void setItemsEnabled(final boolean enabled)
	{
		// Iterates synchronously over the listeners, calling onSavingChanged with the given flag.
		Observable.from(listeners)
			.forEach(saveStateListener -> saveStateListener.onSavingChanged(enabled));
	}

}
