/*
 * Converts emergency contact and service location data between app models, saved state, and
 * service request or response models. fromRapidResponse turns the first site's contacts in a rapid
 * response settings response into EmergencyContactData. It clears the saved contacts when the
 * response has a site and falls back to them when it has none. The build methods go the other way,
 * producing an edit-contacts request with a single contact and an activate-service request with
 * one address for the current controller.
 */
package com.prilenia.ui8.servicerequests;

import com.prilenia.support.AppStateStore;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.location.ServiceLocationData;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.ActivateServiceRequest;
import com.lordemex.data.service.mios.models.services.EditEmergencyContactsRequest;
import com.lordemex.data.service.mios.models.services.RapidResponseSettingsRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class EmergencyContactStore
{
	/**
	 * Compiled once with LITERAL, so the dash is matched as plain text.
	 */
	private static final Pattern DASH_PATTERN = Pattern.compile("-", Pattern.LITERAL);

	public static EditEmergencyContactsRequest.Request buildEditContactsRequest(String siteId, EmergencyContactData emergencyContactData)
	{
		// Only contactNum comes from the given data, the other four fields are null, and the
		// request holds exactly this one contact.
		EditEmergencyContactsRequest.Contact contact = new EditEmergencyContactsRequest.Contact(null, null, null, null, emergencyContactData.contactNum);
		
		List<EditEmergencyContactsRequest.Contact> contacts = new ArrayList<>();
		contacts.add(contact);
		
		return new EditEmergencyContactsRequest.Request(siteId, contacts);
	}
	
	/**
	 * Returns a new list, empty when nothing is saved, so callers can change it without touching
	 * what AppStateStore returned.
	 */
	public static List<EmergencyContactData> loadSavedContacts()
	{
		List<EmergencyContactData> emergencyContactDatas = new ArrayList<>();
		
		List<EmergencyContactData> savedContacts = AppStateStore.getEmergencyContacts();
		if (savedContacts != null)
		{
			emergencyContactDatas.addAll(savedContacts);
		}
		
		return emergencyContactDatas;
	}
	
	private static String extractPhone(List<RapidResponseSettingsRequest.Phone> phoneList)
	{
		if (phoneList.size() > 0)
		{
			// Only the first phone is used: a null number becomes empty and every dash is removed,
			// so 555-010-1234 becomes 5550101234; an empty list gives an empty string.
			String phone = phoneList.get(0).phone == null ? "" : phoneList.get(0).phone;
			return DASH_PATTERN.matcher(phone).replaceAll(Matcher.quoteReplacement(""));
		}
		
		return "";
	}
	
	private static EmergencyContactData toEmergencyContactData(RapidResponseSettingsRequest.Contact contact)
	{
		// Null name, passcode and contact number fields become empty strings, so the converted
		// data holds no nulls in them.
		return new EmergencyContactData(contact.firstName == null ? "" : contact.firstName,
				contact.lastName == null ? "" : contact.lastName,
				extractPhone(contact.phoneList),
				contact.passCode == null ? "" : contact.passCode,
				contact.contactNum == null ? "" : contact.contactNum);
	}
	
	private static String currentControllerPk()
	{
		Controller controller = Injection.provideController();
		// Empty string when no controller is provided.
		if (controller != null)
		{
			return controller.getController().pKDevice;
		}
		
		return "";
	}
	
	public static List<EmergencyContactData> fromRapidResponse(RapidResponseSettingsRequest.Response r)
	{
		if (r.sites.size() > 0)
		{
			// Saved contacts are cleared only when the response has at least one site, and only
			// the first site's contacts are converted.
			AppStateStore.clearEmergencyContacts();
			// toBlocking runs the mapping synchronously on the calling thread; the raw List cast
			// bridges the Observable's list type to the return type.
			return (List) Observable.from(r.sites.get(0).contacts)
					.map(EmergencyContactStore::toEmergencyContactData)
					.toList()
					.toBlocking()
					.firstOrDefault(Collections.emptyList());
		}
		
		return loadSavedContacts();
	}
	
	public static ActivateServiceRequest.Request buildActivateRequest(ServiceLocationData serviceLocationData, List<EmergencyContactData> emergencyContactList)
	{
		ActivateServiceRequest.Address address = new ActivateServiceRequest.AddressBuilder()
				.setState(serviceLocationData.stateCode)
				.setCrossStreet(serviceLocationData.crossStreet)
				.setAgencies(buildAgencies(serviceLocationData))
				.setPostalCode(serviceLocationData.zipCode)
				.setAddress1(serviceLocationData.address)
				.setAddress2(serviceLocationData.address2)
				.setCounty(serviceLocationData.county)
				.setSiteName(serviceLocationData.firstName + " " + serviceLocationData.lastName)
				.setPkDevice(currentControllerPk())
				.setCity(serviceLocationData.city)
				.setContacts(toActivateContacts(emergencyContactList))
				.setTimezoneNum(serviceLocationData.timezoneId)
				.setDirections(serviceLocationData.specialInstructions)
				.createAddress();
		
		return new ActivateServiceRequest.Request(Collections.singletonList(address));
	}
	
	private static List<ActivateServiceRequest.Agency> buildAgencies(ServiceLocationData serviceLocationData)
	{
		// Each agency number becomes one Agency, in the same order.
		return (List) Observable.from(serviceLocationData.agencyNumbers)
				.map(ActivateServiceRequest.Agency::new)
				.toList()
				.toBlocking()
				.firstOrDefault(Collections.emptyList());
	}
	
	private static ActivateServiceRequest.Contact toActivateContact(EmergencyContactData data)
	{
		// Only the name, phone and passcode are carried over; contactNum is not part of the
		// activate contact.
		return new ActivateServiceRequest.Contact(data.firstName, data.lastName, data.phone, data.passcode);
	}
	
	private static List<ActivateServiceRequest.Contact> toActivateContacts(List<EmergencyContactData> data)
	{
		List<ActivateServiceRequest.Contact> contactList = new ArrayList<>();
		
		for (EmergencyContactData datum : data)
		{
			contactList.add(toActivateContact(datum));
		}
		
		return contactList;
	}
}
