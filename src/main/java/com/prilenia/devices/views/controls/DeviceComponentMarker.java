/*
 * Empty marker interface with no members to implement.
 */
package com.prilenia.devices.views.controls;

public interface DeviceComponentMarker {}
