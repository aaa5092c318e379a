/*
 * Decides whether a numeric feature code is enabled for the last signed-in account.
 * isFeatureEnabled chooses the OEM branch when the account's pkOem equals "20" (ignoring case) and
 * the non-OEM branch otherwise. Both branches resolve through hasIdentityPermission, which checks
 * the decoded identity's enabled list and then the per-device grants for the current controller.
 * The named isFeatureNNNEnabled methods only fix the code passed in. The class keeps no state and
 * reads the injected account on every call.
 */
package com.prilenia.permissions;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.List;

public final class FeatureGate {

    public static boolean isFeature695Enabled() {
        return isFeatureEnabled(695);
    }

    /**
     * Returns false when there is no identity. A code missing from the global permission list can
     * still be granted for the current device only.
     */
    private static boolean hasIdentityPermission(int featureCode) {
        boolean retValue = false;
        Identity identity = getLastIdentity();
        if (identity != null) {
            retValue = identity.permissionsEnabled.contains(featureCode);
            if (!retValue) {
                retValue = hasDevicePermission(identity, featureCode);
            }
        }
        return retValue;
    }

    private static boolean hasDevicePermission(Identity identity, int featureCode) {
        boolean retValue = false;
        Controller controllerScene = Injection.provideController();
        // permissionsEnabledPerDevice maps a feature code to the device ids it is granted for. The
        // controller's pKDevice string is parsed to an int to match them; a non-numeric value is
        // logged and counts as not granted.
        List<Integer> devices = identity.permissionsEnabledPerDevice.get(featureCode);
        if (devices != null && controllerScene != null) {
            String controllerPK = controllerScene.getController().pKDevice;
            try {
                retValue = devices.contains(Integer.parseInt(controllerPK));
            } catch (NumberFormatException ignored) {
                ignored.printStackTrace();
            }
        }
        return retValue;
    }

    /**
     * Returns null when there is no account, no configuration or no identity configuration; the
     * decoded identity can itself be null.
     */
    private static Identity getLastIdentity() {
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        if (lastAccount != null) {
            if (lastAccount.getConfiguration() == null) {
                return null;
            }
            if (lastAccount.getConfiguration().identityConfiguration != null) {
                return lastAccount.getConfiguration().identityConfiguration.identityDecoded;
            }
        }
        return null;
    }

    public static boolean isFeature202Enabled() {
        return isFeatureEnabled(202);
    }

    public static boolean isFeature803Enabled() {
        return isFeatureEnabled(803);
    }

    public static boolean isFeature802Enabled() {
        return isFeatureEnabled(802);
    }

    public static boolean isFeature172Enabled() {
        return isFeatureEnabled(172);
    }

    public static boolean isFeatureEnabled(int featureCode) {
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        if (lastAccount == null) {
            return false;
        }

        String oem = lastAccount.getConfiguration().authConfiguration.getPkOem();
        // A null pkOem fails equalsIgnoreCase and so takes the non-OEM branch.
        return "20".equalsIgnoreCase(oem) ?
                isFeatureEnabledForOem(featureCode) :
                isFeatureEnabledForNonOem(featureCode);
    }

    /**
     * OEM logic:
     * 302 is always enabled, 202 and 172 are tied to 695,
     * all other capabilities are resolved by their own permission.
     */
    private static boolean isFeatureEnabledForOem(int featureCode) {
        switch (featureCode) {
            case 202:
            case 172:
                return hasIdentityPermission(695);
            case 302:
                return true;
            default:
                return hasIdentityPermission(featureCode);
        }
    }

    /**
     * Non-OEM logic:
     * With 685 every capability except 802, 803, 1629 and 1800 is enabled;
     * otherwise the capability is resolved by its own permission.
     */
    private static boolean isFeatureEnabledForNonOem(int featureCode) {
        // && binds tighter than ||, so this is (685 granted and code not excluded) or the code's
        // own permission. For example, 802 with only 685 granted gives false, and becomes true
        // only if 802 itself is granted.
        return hasIdentityPermission(685) &&
                featureCode != 802 &&
                featureCode != 803 &&
                featureCode != 1629 &&
                featureCode != 1800
                || hasIdentityPermission(featureCode);
    }

    public static boolean isFeature302Enabled() {
        return isFeatureEnabled(302);
    }

    public static boolean isFeature582Enabled() {
        return isFeatureEnabled(582);
    }

    public static boolean hasBasicFeatures() {
        // All seven codes must be enabled; evaluation stops at the first one that is not.
        return isFeatureEnabled(292)
                && isFeatureEnabled(212)
                && isFeatureEnabled(222)
                && isFeatureEnabled(232)
                && isFeatureEnabled(242)
                && isFeatureEnabled(262)
                && isFeatureEnabled(282);
    }

    public static boolean isUpgradeNeeded() {
        // On the OEM branch, 202 resolves to the 695 permission, so an OEM identity holding 695
        // always reports an upgrade as needed.
        return isFeature202Enabled() ||  !hasBasicFeatures();
    }

    public static boolean isUnrestricted1() {
        return true;
    }

    public static boolean isUnrestricted2() {
        return true;
    }

    public static boolean isUnrestricted3() {
        return true;
    }

    /**
     * Editing (devices, scenes, users, services) needs every basic feature.
     */
    public static boolean isEditingAllowed() {
        return hasBasicFeatures();
    }

    /**
     * Full access is the 685 permission, which on the non-OEM branch enables nearly every
     * capability by itself.
     */
    public static boolean hasFullAccess() {
        // Calls hasIdentityPermission directly rather than isFeatureEnabled, so the result does
        // not depend on the OEM check.
        return hasIdentityPermission(685);
    }
}
