/*
 * Dagger member injector for DeviceLabelComponent: injectLabel stores the given ResourceIdLookup
 * in the component's resourceUtils field, the only field it sets.
 */
package com.prilenia.devices.components;

import com.prilenia.ui8.bundle.ResourceIdLookup;

import dagger.MembersInjector;

public final class DeviceLabelComponentInjector implements MembersInjector<DeviceLabelComponent>
{
	@Override
	public void injectMembers(DeviceLabelComponent instance) {
		// injection goes through the static methods below
	}

	public static void injectLabel(DeviceLabelComponent instance, ResourceIdLookup label) {
		instance.resourceUtils = label;
	}
}
