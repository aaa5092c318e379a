package com.lordemex.data.service.mios.models.services;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Models of the additional services server's status reply ("services/status") and of the small
 * requests sent about a service: the permit information kept per controller, accepting it, and
 * cancelling a live test.
 */
public class ServicesStatusRequest {

    /**
     * The status reply. Both maps are keyed by service id ("1" is the monitoring service). The two
     * prompt values come from the reply's headers, not from its body: see clone.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response {
        @JsonProperty("servicesStatus")
        public Map<String, AdditionalServiceStatus> servicesStatus;

        @JsonProperty("legacyServicesStatus")
        public Map<String, AdditionalServiceStatus> legacyServicesStatus;

        public String forcedServicesPrompt;

        public String hasEnergyBundle;

        /**
         * A copy with the same status maps and the given header values.
         */
        public Response clone(String forcedServicesPrompt, String hasEnergyBundle) {
            final Response response = new Response();
            response.servicesStatus = servicesStatus;
            response.legacyServicesStatus = legacyServicesStatus;
            response.forcedServicesPrompt = forcedServicesPrompt;
            response.hasEnergyBundle = hasEnergyBundle;
            return response;
        }
    }

    /**
     * The status of one service of the account. Screens pass it on in intents, so it is
     * Serializable.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AdditionalServiceStatus implements Serializable {
        @JsonProperty("id")
        public String id;

        @JsonProperty("mspServiceId")
        public long mspServiceId;

        @JsonProperty("serviceName")
        public String serviceName;

        @JsonProperty("state")
        public AdditionalServiceState state;

        @JsonProperty("selectedByCustomer")
        public int selectedByCustomer;

        @JsonProperty("plan")
        public String plan;

        @JsonProperty("upgradesTo")
        public List<ChangingPlan> upgradesTo;

        @JsonProperty("downgradesTo")
        public List<ChangingPlan> downgradesTo;

        @JsonProperty("canCancel")
        public Integer canCancel;

        @JsonProperty("subscriptionId")
        public String subscriptionId;

        @JsonProperty("totalAmount")
        public double totalAmount;

        @JsonProperty("billingCycle")
        public String billingCycle;

        @JsonProperty("purchaseDate")
        public long purchaseDate;

        @JsonProperty("renewalDate")
        public long renewalDate;

        @JsonProperty("ff_purchaseDate")
        public String ff_purchaseDate;

        @JsonProperty("ff_renewalDate")
        public String ff_renewalDate;

        @JsonProperty("ff_currentPeriodEnd")
        public String ff_currentPeriodEnd;

        @JsonProperty("image")
        public String image;

        @JsonProperty("trial")
        public Trial trial;

        @JsonProperty("PK_BillingPlan")
        public String pk_billingPlan;

        @JsonProperty("PK_Billing")
        public String pk_billing;
    }

    /**
     * The plan a service can be upgraded or downgraded to. plan is "false" when there is none.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChangingPlan implements Serializable {
        @JsonProperty("plan")
        public String plan;

        @JsonProperty("mspServiceId")
        public int mspServiceId;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Trial implements Serializable {
        @JsonProperty("active")
        public boolean active;

        @JsonProperty("ff_trialEnd")
        public String ffTrialEnd;
    }

    /**
     * The service states the server reports by number. Unknown stands for a number not listed
     * here; ActiveAndUpgradable and ActiveAndDowngradable are worked out by the app.
     */
    public enum AdditionalServiceState {
        Unknown(-1),
        NotAvailable(0),
        Available(1),
        PendingPayment(2),
        PendingUser(3),
        PendingActivation(4),
        Active(5),
        ActivePendingCancellation(6),
        InactiveDuePayment(7),
        InactiveDeprecated(8),
        ActiveAndUpgradable(9),
        ActiveAndDowngradable(10);

        public final int value;

        AdditionalServiceState(int value) {
            this.value = value;
        }

        @JsonValue
        public int getValue() {
            return value;
        }

        @JsonCreator
        public static AdditionalServiceState fromValue(int value) {
            for (AdditionalServiceState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return Unknown;
        }
    }

    /**
     * The permit of the monitored site, stored per controller under the "PermitInfo" key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PermitInfo {
        @JsonProperty("permitNumber")
        public String permitNumber;

        @JsonProperty("expirationDate")
        public Long expirationDate;

        public PermitInfo() {
        }

        public PermitInfo(String permitNumber, Long expirationDate) {
            this.permitNumber = permitNumber;
            this.expirationDate = expirationDate;
        }
    }

    /**
     * One entry of the stored permit list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ItemPermitInfo {
        @JsonProperty("permitInfo")
        public PermitInfo permitInfo;
    }

    public static class AcceptPermitInfo {
        @JsonProperty("accepted")
        public final int accepted;

        public AcceptPermitInfo(int accepted) {
            this.accepted = accepted;
        }
    }

    public static class CancelLiveTestMode {
        @JsonProperty("deviceId")
        public final String deviceId;

        @JsonProperty("testToken")
        public final String testToken;

        public CancelLiveTestMode(String deviceId, String testToken) {
            this.deviceId = deviceId;
            this.testToken = testToken;
        }
    }
}
