package com.prilenia.devices.components;

import com.prilenia.ui8.bundle.ResourceIdLookup;

import g.a;

public final class DeviceLabelComponentInjector implements a<DeviceLabelComponent>
{
	/**
	 * Sets resourceUtils directly on an existing label component; nothing else changes.
	 */
	public static void injectLabel(DeviceLabelComponent instance, ResourceIdLookup label) {
		instance.resourceUtils = label;
	}
}
