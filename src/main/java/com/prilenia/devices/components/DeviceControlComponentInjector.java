package com.prilenia.devices.components;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class DeviceControlComponentInjector implements a<DeviceControlComponent>
{
	/**
	 * Sets the repository directly on an existing component; nothing else changes.
	 */
	public static void injectRepository(DeviceControlComponent instance, DeviceRepository repository) {
		instance.repository = repository;
	}
}
