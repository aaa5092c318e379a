/*
 * Describes one selectable hub option for the list: a type id, a display name, an image resource,
 * and a flag that marks the default entry.
 */
package com.prilenia.ui8.register.freemium.connecthub;

import kotlin.jvm.internal.Intrinsics;

public final class HubType {

	private int typeId;
	private int imageResId;
	private String typeName;
	private final boolean isDefault;

	public HubType(int typeId, String hubTypeName, int hubTypeImageRes) {
		Intrinsics.checkNotNullParameter(hubTypeName, "hubTypeName");
		this.typeId = typeId;
		this.typeName = hubTypeName;
		this.imageResId = hubTypeImageRes;
		// Only type id zero is default; since HubTypesViewModel assigns ids from list positions,
		// that is the first entry.
		this.isDefault = this.typeId == 0;
	}

	public final int getImageResId() {
		return imageResId;
	}

	public final String getTypeName() {
		return typeName;
	}

	public final boolean isDefault() {
		return isDefault;
	}
}
