/*
 * Validates a controller MAC address through a use case runner; when the address is rejected, it
 * retries with nearby addresses whose last byte is one higher and then one lower.
 * requestValidation and retryWithNextMac call each other until one candidate is accepted or no
 * offset is left, and then the error callback gets the latest error. startSearch resets the state
 * through cancel before the first request, and only the latest subscription is kept.
 */
package com.prilenia.utils.addcontroller;

import android.text.TextUtils;

import com.prilenia.messaging.UseCaseRunner;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.domain.controller.actions.ValidateControllerMacRequest;

import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;

public class MacAddressSearcher {

    public static class MatchResult {
        public final String mac;
        public final ControllerMacValidatorArray validators;

        MatchResult(String mac, ControllerMacValidatorArray validators) {
            this.mac = mac;
            this.validators = validators;
        }
    }

    /**
     * Used in order: +1, then -1 on the last byte.
     */
    private final Integer[] offsets = new Integer[]{1, -1};
    /**
     * Number of candidates taken so far; cancel resets it to 0.
     */
    private int attempt;
    private String baseMac;
    private Subscription subscription;
    private final UseCaseRunner validator;

    public MacAddressSearcher(UseCaseRunner validator) {
        this.validator = validator;
    }

    // Returns the base address with its last byte shifted by the next offset; once all offsets are used, the base address itself.
    private String nextCandidateMac() {
        String nextCandidate = baseMac;
        if (attempt < offsets.length) {
            String suffix = baseMac.substring(baseMac.length() - 2, baseMac.length());
            try {
                Integer lastDigit = Integer.parseInt(suffix, 16);
                // Adds the offset and wraps with & 0xFF: "FF" plus 1 gives "00", and "00" minus 1
                // gives "FF".
                String offsetted = String.format(Locale.US, "%02X", (lastDigit + offsets[attempt]) & 0xFF);
                // Lowercase input stays lowercase.
                if (!suffix.equals(suffix.toUpperCase(Locale.US)))
                    offsetted = offsetted.toLowerCase(Locale.US);
                String newLastDigit = offsetted.substring(offsetted.length() - 2, offsetted.length());
                nextCandidate = baseMac.substring(0, baseMac.length() - 2) + newLastDigit;
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        attempt++;
        return nextCandidate;
    }

    private void retryWithNextMac(Action1<MatchResult> validCallback, final Action1<Throwable> errorCallback, Throwable firstError) {
        final String newMac = nextCandidateMac();
        // An empty candidate, or one equal to the base, means there is nothing left to try, so the
        // latest error is passed on.
        if (TextUtils.isEmpty(newMac) || TextUtils.equals(newMac, baseMac)) {
            errorCallback.call(firstError);
        } else {
            requestValidation(newMac, validCallback, errorCallback);
        }
    }

    private void requestValidation(final String mac, final Action1<MatchResult> validCallback, final Action1<Throwable> errorCallback) {
        subscription = validator.execute(new ValidateControllerMacRequest(mac))
                .subscribe(validResult -> {
                            validCallback.call(new MatchResult(mac, validResult));
                        },
                        error -> {
                            retryWithNextMac(validCallback, errorCallback, error);
                        });
    }

    public void startSearch(String searchedMac,
                            Action1<MatchResult> validCallback,
                            Action1<Throwable> errorCallback) {
        cancel();
        baseMac = searchedMac;
        requestValidation(baseMac, validCallback, errorCallback);
    }

    public void cancel() {
        attempt = 0;
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
