/*
 * Immutable record of one controller row that can be passed through a Parcel. The nested builder
 * collects values through chained setters, or copies an existing record, and build makes a new
 * instance. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, with the status stored as its enum ordinal.
 */
package com.prilenia.ui8.controllers.select;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.ui8.controllers.status.ControllerStatus2;

public class ControllerItemData implements Parcelable {

	public final String pkDevice;
	public final String controllerName;
	public final String location;
	public final String description;
	public final ControllerStatus2 colorStatus;
	public final int signalStrength;
	public final boolean enabled;
	public final int index;
	public final String label;


	public ControllerItemData(String pkDevice, String controllerName, String location, String description,
							  ControllerStatus2 colorStatus, int signalStrength, boolean enabled,
							  int index, String label) {
		this.pkDevice = pkDevice;
		this.controllerName = controllerName;
		this.location = location;
		this.description = description;
		this.colorStatus = colorStatus;
		this.signalStrength = signalStrength;
		this.enabled = enabled;
		this.index = index;
		this.label = label;
	}


	/**
	 * Mutable builder. Any field left unset keeps its Java default (null, 0 or false) in the built
	 * record. No setter exists for index, so it is 0 unless it is carried over by the copy
	 * constructor.
	 */
	public static class ControllerItemDataBuilder{
		private String pkDevice;
		private String controllerName;
		private String location;
		private String description;
		private ControllerStatus2 colorStatus;
		private int signalStrength;
		private boolean enabled;
		private int index;
		private String label;

		public ControllerItemDataBuilder() {

		}

		public ControllerItemData build() {
			return new ControllerItemData(pkDevice, controllerName, location, description,
					colorStatus, signalStrength, enabled, index, label);
		}

		public ControllerItemDataBuilder setColorStatus(ControllerStatus2 colorStatus) {
			this.colorStatus = colorStatus;
			return this;
		}

		public ControllerItemDataBuilder setLocation(String location) {
			this.location = location;
			return this;
		}

		public ControllerItemDataBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public ControllerItemDataBuilder setControllerName(String controllerName) {
			this.controllerName = controllerName;
			return this;
		}

		public ControllerItemDataBuilder setSignalStrength(int signalStrength) {
			this.signalStrength = signalStrength;
			return this;
		}

		public ControllerItemDataBuilder setPkDevice(String pkDevice) {
			this.pkDevice = pkDevice;
			return this;
		}

		public ControllerItemDataBuilder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public ControllerItemDataBuilder setLabel(String label) {
			this.label = label;
			return this;
		}

		/**
		 * Copies every field, including index, so a record can be changed one field at a time: for
		 * example, new ControllerItemDataBuilder(item).setEnabled(false).build() gives a copy that
		 * differs only in enabled.
		 */
		public ControllerItemDataBuilder(ControllerItemData controllerData) {
			this.pkDevice = controllerData.pkDevice;
			this.controllerName = controllerData.controllerName;
			this.location = controllerData.location;
			this.description = controllerData.description;
			this.colorStatus = controllerData.colorStatus;
			this.signalStrength = controllerData.signalStrength;
			this.enabled = controllerData.enabled;
			this.index = controllerData.index;
			this.label = controllerData.label;
		}
	}

	/**
	 * Shows only the device key, the name and the status. The other fields are left out.
	 */
	@Override
	public String toString() {
		return "ControllerItemData{" +
				"pkDevice='" + pkDevice + '\'' +
				", controllerName='" + controllerName + '\'' +
				", colorStatus=" + colorStatus +
				'}';
	}

	@Override
	public int describeContents() {
		// Returns 0 because no special objects such as file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.pkDevice);
		dest.writeString(this.controllerName);
		dest.writeString(this.location);
		dest.writeString(this.description);
		// The status is written as its ordinal. For example, OFFLINE is written as 1 because it is
		// the second ControllerStatus2 constant. A null status makes this throw
		// NullPointerException.
		dest.writeInt(this.colorStatus.ordinal());
		dest.writeInt(this.signalStrength);
		// The flag is stored as a single byte, 1 for true and 0 for false. The constructor below
		// turns any non-zero byte back into true.
		dest.writeByte((byte) (this.enabled ? 1 : 0));
		dest.writeInt(this.index);
		dest.writeString(this.label);
	}

	/**
	 * Lets Android rebuild instances and arrays from a Parcel. createFromParcel delegates to the
	 * Parcel constructor.
	 */
	public static final Creator<ControllerItemData> CREATOR = new Creator<ControllerItemData>() {
		@Override
		public ControllerItemData createFromParcel(Parcel source) {
			return new ControllerItemData(source);
		}

		@Override
		public ControllerItemData[] newArray(int size) {
			return new ControllerItemData[size];
		}
	};

	/**
	 * Reads the values in exactly the order writeToParcel wrote them. A change to either order
	 * must be matched in the other.
	 */
	protected ControllerItemData(Parcel in) {
		this.pkDevice = in.readString();
		this.controllerName = in.readString();
		this.location = in.readString();
		this.description = in.readString();
		int tmpColorStatus = in.readInt();
		// Maps the ordinal back through values(), so 1 gives OFFLINE again. This holds only while
		// the enum keeps the same constant order on both the writing and the reading side.
		this.colorStatus = ControllerStatus2.values()[tmpColorStatus];
		this.signalStrength = in.readInt();
		this.enabled = in.readByte() != 0;
		this.index = in.readInt();
		this.label = in.readString();
	}
}
