/*
 * Builds a billing display name by formatting first and last names through a string resource mask,
 * trimming the result, and using a fallback name only when the trimmed result is empty. It also
 * reads the user key from the decoded identity of the last stored account, and returns 0 when any
 * link in that chain is missing.
 */
package com.prilenia.ui8.utils;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Identity;

public final class BillingUtils {

    public static String getBillingName(Context context, String firstName, String lastName) {
        return getBillingNameWithFallback(context, firstName, lastName, null);
    }

    public static String getBillingNameWithFallback(Context context, String firstName, String lastName, String fallbackName) {
        String name = context.getString(R.string.ui7_cms_billing_name_mask,
                nullToEmpty(firstName),
                nullToEmpty(lastName)
        ).trim();

        // Null names become "" before formatting, so the mask never sees null. If the trimmed name
        // is empty and fallbackName is null or empty, the empty trimmed name is returned, so the
        // result is never null.
        return !TextUtils.isEmpty(name)
                ? name
                : !TextUtils.isEmpty(fallbackName) ? fallbackName : name;
    }

    public static long getLastAccountUserId() {
        Account account = Injection.provideAccounts().getLastAccount();
        // Each nested reference is null-checked, so an account with no configuration or identity
        // yields 0 instead of throwing.
        if (account != null
                && account.getConfiguration() != null
                && account.getConfiguration().identityConfiguration != null) {
            final Identity identity = account.getConfiguration().identityConfiguration.identityDecoded;
            return identity != null ? identity.pKUser : 0L;
        }
        return 0L;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
