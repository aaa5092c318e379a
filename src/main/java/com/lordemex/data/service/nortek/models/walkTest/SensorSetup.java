/*
 * Holds one sensor's setup and walk-test data and carries it two ways: as an Android Parcel
 * between components, and as the nested Persist snapshot that Jackson turns to and from JSON. Both
 * routes store the setup state as its enum ordinal and read it back through values()[i], so the
 * order of SensorSetUpState constants is part of the stored format. writeToParcel and the Parcel
 * constructor must keep the same field order, since a parcel holds no field names.
 */
package com.lordemex.data.service.nortek.models.walkTest;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.sensors.SensorSubcategory;
import com.lordemex.data.service.nortek.models.SensorType;

public class SensorSetup implements Parcelable {

    private String name;
	private String id;
    private String rfId;
    private String nortekDeviceType;
    private int status;
    private String voiceDescriptor;
    private SensorType sensorType;
    
    private SensorSubcategory subcategory;
    
    private int lastKnownRSSI;
    private boolean isTestSuccess;
    private int deviceCode;

	/**
	 * New instances start at NEED_SETUP; isSetupFinished stays false until this reaches SUCCESS.
	 */
	private SensorSetUpState sensorSetUpState = SensorSetUpState.NEED_SETUP;

	public SensorSetup() {
	}

	/**
	 * Rebuilds a sensor from its JSON snapshot; a stored state outside 0 to 4 makes values()[...]
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public SensorSetup(Persist p) {
        name = p.name;
        id = p.id;
        rfId = p.rfId;
        
        nortekDeviceType = p.nortekDeviceType;
        status = p.status;
        sensorType = p.sensorType;
        voiceDescriptor = p.voiceDescriptor;
        
        subcategory = p.subcategory;

		sensorSetUpState = SensorSetUpState.values()[p.sensorSetUpState];
        lastKnownRSSI = p.lastKnownRSSI;
        isTestSuccess = p.isTestSuccess;
		deviceCode = p.deviceCode;
    }

	/**
	 * Reads fields in exactly the order writeToParcel writes them; sensorType comes back through
	 * valueOf, which throws on an unknown constant name.
	 */
	protected SensorSetup(Parcel in) {
		name = in.readString();
		id = in.readString();
		rfId = in.readString();
		nortekDeviceType = in.readString();
		status = in.readInt();
		voiceDescriptor = in.readString();
		sensorType = SensorType.valueOf(in.readString());
		sensorSetUpState = SensorSetUpState.values()[in.readInt()];
		lastKnownRSSI = in.readInt();
		// The boolean travels as an int, where 1 means true and 0 false.
		isTestSuccess = in.readInt() != 0;
		deviceCode = in.readInt();
	}

	/**
	 * Parcelable requires this static CREATOR for Android to rebuild instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<SensorSetup> CREATOR = new Creator<SensorSetup>() {
		@Override
		public SensorSetup createFromParcel(Parcel in) {
			return new SensorSetup(in);
		}

		@Override
		public SensorSetup[] newArray(int size) {
			return new SensorSetup[size];
		}
	};

	public boolean isTestSuccess() {
		return isTestSuccess;
	}

	/**
	 * Judged only from the setup state; isTestSuccess is a separate flag and is not consulted
	 * here.
	 */
	public boolean isSetupFinished() {
		return getSensorSetUpState() == SensorSetUpState.SUCCESS;
	}

	public void setTestSuccess(boolean testSuccess) {
		isTestSuccess = testSuccess;
	}

	public int getLastKnownRSSI() {
		return lastKnownRSSI;
	}

	public void setLastKnownRSSI(int lastKnownRSSI) {
		this.lastKnownRSSI = lastKnownRSSI;
	}

	public int getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(int deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getName() {
        return name;
    }

    public void setName(String n) {
        this.name = n;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getRfId() {
        return rfId;
    }

    public void setRfId(String id) {
        this.rfId = id;
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    public void setSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
    }

	public SensorSetUpState getSensorSetUpState() {
		return sensorSetUpState;
	}

	public void setSensorSetUpState(SensorSetUpState sensorSetUpState) {
		this.sensorSetUpState = sensorSetUpState;
	}

    public String getNortekDeviceType() {
        return nortekDeviceType;
    }

    public void setNortekDeviceType(String nortekDeviceType) {
        this.nortekDeviceType = nortekDeviceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVoiceDescriptor() {
        return voiceDescriptor;
    }

    public void setVoiceDescriptor(String voiceDescriptor) {
        this.voiceDescriptor = voiceDescriptor;
    }

    public void setSubcategory(SensorSubcategory sensorSubCategory) {
        this.subcategory = sensorSubCategory;
    }

    /**
     * Compares every field, and the exact class check means a subclass instance never equals a
     * SensorSetup.
     */
    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || SensorSetup.class != o.getClass()) return false;

		SensorSetup that = (SensorSetup) o;

		if (status != that.status) return false;
		if (lastKnownRSSI != that.lastKnownRSSI) return false;
		if (isTestSuccess != that.isTestSuccess) return false;
		if (deviceCode != that.deviceCode) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (id != null ? !id.equals(that.id) : that.id != null) return false;
		if (rfId != null ? !rfId.equals(that.rfId) : that.rfId != null) return false;
		if (nortekDeviceType != null ? !nortekDeviceType.equals(that.nortekDeviceType) : that.nortekDeviceType != null)
			return false;
		if (sensorType != that.sensorType) return false;
		if (voiceDescriptor != null ? !voiceDescriptor.equals(that.voiceDescriptor) : that.voiceDescriptor != null)
			return false;
		if (subcategory != that.subcategory) return false;
		return sensorSetUpState == that.sensorSetUpState;
	}

	/**
	 * Combines the same fields as equals with the usual 31 multiplier so equal objects hash alike.
	 * Because all fields are mutable, changing one such as lastKnownRSSI after putting the object
	 * in a hash-based set or map makes it unreachable there.
	 */
	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (id != null ? id.hashCode() : 0);
		result = 31 * result + (rfId != null ? rfId.hashCode() : 0);
		result = 31 * result + (nortekDeviceType != null ? nortekDeviceType.hashCode() : 0);
		result = 31 * result + status;
		result = 31 * result + lastKnownRSSI;
		result = 31 * result + (isTestSuccess ? 1 : 0);
		result = 31 * result + deviceCode;
		result = 31 * result + (sensorType != null ? sensorType.hashCode() : 0);
		result = 31 * result + (voiceDescriptor != null ? voiceDescriptor.hashCode() : 0);
		result = 31 * result + (subcategory != null ? subcategory.hashCode() : 0);
		result = 31 * result + (sensorSetUpState != null ? sensorSetUpState.hashCode() : 0);
		return result;
	}

	/**
	 * Prints only a subset of fields for logging.
	 */
	@Override
	public String toString() {
		return "SensorSetup{" +
				"name=" + name +
				", sensorSetUpState=" + sensorSetUpState +
                ", status=" + status +
                ", rfId='" + rfId +
				", isTestSuccess=" + isTestSuccess +
				'}';
	}

	/**
	 * JSON form of SensorSetup with public fields for Jackson; the setup state is kept as an
	 * ordinal int rather than an enum name.
	 */
	public static class Persist {

		@JsonProperty("name") public String name;
		@JsonProperty("id") public String id;
		/**
		 * Jackson uses "nortekZone.rfId" as a literal key containing a dot, not as a nested path.
		 */
		@JsonProperty("nortekZone.rfId") public String rfId;
		@JsonProperty("nortekDeviceType") public String nortekDeviceType;
		@JsonProperty("status") public int status;
		@JsonProperty("sensorType") public SensorType sensorType;
		@JsonProperty("voiceDescriptor") public String voiceDescriptor;
		@JsonProperty("subcategory") public SensorSubcategory subcategory;
		@JsonProperty("sensorSetUpState") public	int sensorSetUpState;
		@JsonProperty("lastKnownRSSI") public	int lastKnownRSSI;
		@JsonProperty("isTestSuccess") public	boolean isTestSuccess;
		@JsonProperty("deviceCode") public int deviceCode;

		/**
		 * No-argument constructor that Jackson needs when deserializing.
		 */
		public Persist() {
		}

		/**
		 * Calls ordinal() on the setup state, so a state set to null through the setter throws
		 * NullPointerException here.
		 */
		public Persist(SensorSetup sensorSetup) {
			name = sensorSetup.name;
			id = sensorSetup.id;
			rfId = sensorSetup.rfId;
			nortekDeviceType = sensorSetup.nortekDeviceType;
			status = sensorSetup.status;
			sensorType = sensorSetup.sensorType;
			voiceDescriptor = sensorSetup.voiceDescriptor;
			subcategory = sensorSetup.subcategory;
			sensorSetUpState = sensorSetup.sensorSetUpState.ordinal();
			lastKnownRSSI = sensorSetup.lastKnownRSSI;
			isTestSuccess = sensorSetup.isTestSuccess;
			deviceCode = sensorSetup.deviceCode;
		}
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(id);
		dest.writeString(rfId);
		dest.writeString(nortekDeviceType);
		dest.writeInt(status);
		dest.writeString(voiceDescriptor);
		// sensorType must be non-null before parceling, since name() is called on it directly.
		dest.writeString(sensorType.name());
		// Stored as an ordinal, which the Parcel constructor maps back through values().
		dest.writeInt(sensorSetUpState.ordinal());
		dest.writeInt(lastKnownRSSI);
		dest.writeInt(isTestSuccess ? 1 : 0);
		dest.writeInt(deviceCode);
	}

	/**
	 * Ordinals of these constants are saved in both the parcel and JSON, so new states belong at
	 * the end to keep stored indexes valid.
	 */
	public enum SensorSetUpState {
		NEED_SETUP,
		NEED_INSTALLATION,
		NEED_WALKING_TEST,
		SUCCESS,
		ERROR
	}

}
