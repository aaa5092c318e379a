/*
 * Groups the Jackson models for controllers. Simple is both a Room row keyed by the device PK and
 * a Parcelable, Details and Servers come from further replies, and Complete bundles one of each.
 * The private constructor leaves the outer class as a namespace only. Simple's constructor, Parcel
 * order, equals and hashCode all cover the same twelve fields. isRTOS and isMqtt derive the
 * controller family from the serial prefix, device type and platform string, and are marked
 * JsonIgnore so they are not written out as JSON properties.
 */
package com.lordemex.data.service.mios.models.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The controller models the device server returns: Simple is an entry of the account's
 * controller list (stored in the Controllers database), Details the full description of one
 * controller.
 */
public final class Controller {

    private Controller() {
    }

    @Entity(tableName = "controller_simples")
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Simple implements Parcelable {

        @PrimaryKey
        @NonNull
        @JsonProperty("PK_Device")
        public String pKDevice;

        @JsonProperty("PK_DeviceType")
        public String pKDeviceType;

        @JsonProperty("PK_DeviceSubType")
        public String pKDeviceSubType;

        @JsonProperty("MacAddress")
        public String macAddress;

        @JsonProperty("Server_Device")
        public String serverDevice;

        @JsonProperty("Server_Device_Alt")
        public String serverDeviceAlt;

        @JsonProperty("PK_Installation")
        public String pKInstallation;

        @JsonProperty("Name")
        public String name;

        /**
         * "1" when the controller is on a mobile (2G) connection.
         */
        @JsonProperty("Using_2G")
        public String using2G;

        @JsonProperty("DeviceAssigned")
        public String deviceAssigned;

        @JsonProperty("Platform")
        public String platform;

        @JsonProperty("PK_Oem_Device")
        public String pKOemDevice;

        public Simple() {
        }

        /**
         * The argument order matches both writeToParcel and the Parcel constructor. Adding or
         * moving a field means changing all three together, or parcelled values land in the wrong
         * fields.
         */
        public Simple(String pKDevice, String pKDeviceType, String pKDeviceSubType, String macAddress, String serverDevice, String serverDeviceAlt, String pKInstallation, String name, String using2G, String deviceAssigned, String platform, String pKOemDevice) {
            this.pKDevice = pKDevice;
            this.pKDeviceType = pKDeviceType;
            this.pKDeviceSubType = pKDeviceSubType;
            this.macAddress = macAddress;
            this.serverDevice = serverDevice;
            this.serverDeviceAlt = serverDeviceAlt;
            this.pKInstallation = pKInstallation;
            this.name = name;
            this.using2G = using2G;
            this.deviceAssigned = deviceAssigned;
            this.platform = platform;
            this.pKOemDevice = pKOemDevice;
        }

        /**
         * Java evaluates arguments left to right, so the twelve readString calls take the values
         * back in exactly the order writeToParcel wrote them.
         */
        protected Simple(Parcel in) {
            this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        /**
         * Android looks up this public static CREATOR field to rebuild Simple objects and arrays
         * from a Parcel.
         */
        public static final Creator<Simple> CREATOR = new Creator<Simple>() {
            @Override
            public Simple createFromParcel(Parcel in) {
                return new Simple(in);
            }

            @Override
            public Simple[] newArray(int size) {
                return new Simple[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because none of the parcelled values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pKDevice);
            dest.writeString(pKDeviceType);
            dest.writeString(pKDeviceSubType);
            dest.writeString(macAddress);
            dest.writeString(serverDevice);
            dest.writeString(serverDeviceAlt);
            dest.writeString(pKInstallation);
            dest.writeString(name);
            dest.writeString(using2G);
            dest.writeString(deviceAssigned);
            dest.writeString(platform);
            dest.writeString(pKOemDevice);
        }

        /**
         * Compares all twelve fields with the null-safe Objects.equals, so two entries are equal
         * only when every server value matches, name and server addresses included. Because the
         * check uses instanceof, a subclass instance can also compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Simple)) {
                return false;
            }
            Simple that = (Simple) o;
            return java.util.Objects.equals(pKDevice, that.pKDevice)
                    && java.util.Objects.equals(pKDeviceType, that.pKDeviceType)
                    && java.util.Objects.equals(pKDeviceSubType, that.pKDeviceSubType)
                    && java.util.Objects.equals(macAddress, that.macAddress)
                    && java.util.Objects.equals(serverDevice, that.serverDevice)
                    && java.util.Objects.equals(serverDeviceAlt, that.serverDeviceAlt)
                    && java.util.Objects.equals(pKInstallation, that.pKInstallation)
                    && java.util.Objects.equals(name, that.name)
                    && java.util.Objects.equals(using2G, that.using2G)
                    && java.util.Objects.equals(deviceAssigned, that.deviceAssigned)
                    && java.util.Objects.equals(platform, that.platform)
                    && java.util.Objects.equals(pKOemDevice, that.pKOemDevice);
        }

        @Override
        public int hashCode() {
            // Hashes the same twelve fields equals compares, so equal entries always get equal
            // hashes in sets and maps.
            return java.util.Objects.hash(pKDevice, pKDeviceType, pKDeviceSubType, macAddress, serverDevice, serverDeviceAlt,
                    pKInstallation, name, using2G, deviceAssigned, platform, pKOemDevice);
        }

        /**
         * Atom (serial "7...") and PlugHub (serial "8...") hubs run RTOS firmware, unless the server
         * types them as Linux-firmware hubs.
         */
        @JsonIgnore
        public boolean isRTOS() {
            // Example: pKDevice "70012345" with any type other than LINUX_FW's gives true, while
            // the same serial typed as LINUX_FW gives false. A serial such as "45001234", or a
            // null one, gives false. The device type is compared as a string against the number
            // that String.valueOf renders.
            return pKDevice != null && (pKDevice.startsWith("7") || pKDevice.startsWith("8"))
                    && !String.valueOf(UnitType.LINUX_FW.getType()).equals(pKDeviceType);
        }

        /**
         * Nortek panels and Pella bridges, whose user data the app reads as MQTT user data (NortekPanel,
         * PellaUserData), are reached over MQTT; the other legacy controllers through their relays over HTTP.
         */
        @JsonIgnore
        public boolean isMqtt() {
            // A null platform becomes the empty string, so the result is false rather than an
            // exception. Lower-casing with Locale.ROOT keeps the match independent of the device
            // language, so "Nortek_Panel" and "PELLA" both match.
            String family = platform == null ? "" : platform.toLowerCase(java.util.Locale.ROOT);
            return family.contains("nortek") || family.contains("pella");
        }
    }

    /**
     * Carries no Room or Parcelable support, unlike Simple. Unknown keys of the reply are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Details {

        @JsonProperty("PK_Device")
        public String pKDevice;

        @JsonProperty("Platform")
        public String platform;

        @JsonProperty("FirmwareVersion")
        public String firmwareVersion;

        @JsonProperty("Using_2G")
        public String using2G;

        @JsonProperty("UI_Skin")
        public String uISkin;

        @JsonProperty("UI")
        public String uI;

        @JsonProperty("Server_Relay")
        public String serverRelay;

        /**
         * The controller's address on its LAN, tried first when the controller is local.
         */
        @JsonProperty("InternalIP")
        public String internalIP;

        /**
         * 1 for a hub reached over the WebSocket (NMA) API.
         */
        @JsonProperty("NMAController")
        public Integer isNMAController;

        /**
         * 1 online, 0 offline.
         */
        @JsonProperty("NMAControllerStatus")
        public Integer nmaControllerStatus;

        /**
         * Backup or restore state of the hub, when one runs.
         */
        @JsonProperty("StatusController")
        public String statusController;

        @JsonIgnore
        public boolean isNmaController() {
            // The field is Integer rather than int, so a reply without the key leaves it null. The
            // null check stops auto-unboxing from throwing, and any value other than 1 reads as
            // not NMA.
            return isNMAController != null && isNMAController == 1;
        }
    }

    /**
     * The relay servers a controller is reached through.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Servers {

        /**
         * Both relay fields stay null when the reply omits them, and this class does not choose
         * between them.
         */
        @JsonProperty("Server_Relay")
        public String serverRelay;

        @JsonProperty("Server_Relay_Alt")
        public String serverRelayAlt;
    }

    /**
     * A controller of the account with its details and relay servers, as the controller services
     * need it to connect.
     */
    public static class Complete {

        /**
         * The three references are set once by the constructor and never checked, so any of them
         * may be null.
         */
        public final Simple simple;
        public final Details details;
        public final Servers servers;

        public Complete(Simple simple, Details details, Servers servers) {
            this.simple = simple;
            this.details = details;
            this.servers = servers;
        }
    }
}
