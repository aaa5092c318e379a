/*
 * Immutable value pairing a device id with a nullable busy flag, compared and hashed on both
 * fields.
 */
package com.prilenia.devices.components;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceRefreshStatus
{
	private final String deviceId;

	private final Boolean busyStatus;

	public final String getDeviceId()
	{
		return this.deviceId;
	}

	public DeviceRefreshStatus(String deviceId, Boolean busyStatus)
	{
		this.deviceId = deviceId;
		this.busyStatus = busyStatus;
	}

	// Default-argument constructor: bit 1 defaults deviceId, bit 2 defaults busyStatus
	public DeviceRefreshStatus(String deviceId, Boolean busyStatus, int mask, DefaultConstructorMarker marker)
	{
		// With mask 3, as the no-argument constructor passes, both arguments are ignored and the
		// object holds an empty id and a null busy flag.
		this((mask & 1) != 0 ? "" : deviceId, (mask & 2) != 0 ? null : busyStatus);
	}

	public DeviceRefreshStatus()
	{
		this("",  null, 3, null);
	}

	@Override
	public boolean equals(Object o)
	{
		return this == o || (o instanceof DeviceRefreshStatus && Intrinsics.areEqual(this.deviceId, ((DeviceRefreshStatus)o).deviceId) && Intrinsics.areEqual(this.busyStatus, ((DeviceRefreshStatus)o).busyStatus));
	}


	@Override
	public int hashCode()
	{
		// Combines the fields as 31 * idHash + busyHash, with null counting as 0, so objects that
		// equals accepts share a hash.
		int result = this.deviceId != null ? this.deviceId.hashCode() : 0;
		result = result * 31 + (this.busyStatus != null ? this.busyStatus.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "DeviceRefreshStatus(deviceId=" + this.deviceId + ", busyStatus=" + this.busyStatus + ")";
	}


}
