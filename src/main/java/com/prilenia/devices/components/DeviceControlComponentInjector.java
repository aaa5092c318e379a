/*
 * Dagger member injector for DeviceControlComponent: injectRepository writes the given
 * DeviceRepository straight into the component's repository field, with no null check.
 */
package com.prilenia.devices.components;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class DeviceControlComponentInjector implements MembersInjector<DeviceControlComponent>
{
	@Override
	public void injectMembers(DeviceControlComponent instance) {
		// injection goes through the static methods below
	}

	public static void injectRepository(DeviceControlComponent instance, DeviceRepository repository) {
		instance.repository = repository;
	}
}
