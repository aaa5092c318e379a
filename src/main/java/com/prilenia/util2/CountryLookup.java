package com.prilenia.util2;

import android.text.TextUtils;

import com.prilenia.util2.locale.LocaleInfo;
import com.lordemex.data.service.mios.models.info.CountryCode;
import com.lordemex.data.service.mios.models.info.CountryProvider;

import java.util.List;

import rx.Observable;

/**
 * Matches locale information against known countries and providers.
 */
public final class CountryLookup {

    public static CountryCode findCountryById(Long id, Iterable<CountryCode> countries) {
        return AppUtils.findById(id, countries);
    }

    /**
     * Find the country with provided code name.
     *
     * @param localeInfo Current information of current locale.
     * @return Matching country or {@code null}.
     */
    public static CountryCode findCountryByCode(LocaleInfo localeInfo, Iterable<CountryCode> countries) {
        // Uses the locale's own country code first and falls back when that code is empty.
        String countryCode = localeInfo.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = localeInfo.getFallbackCountryCode();
        }

        if (!TextUtils.isEmpty(countryCode)) {
            // must have defined country code in order to map to a valid
            // country identifier

            final String finalCountryCode = countryCode;
            final List<CountryCode> result = Observable.from(countries)
                .filter(country -> finalCountryCode.equalsIgnoreCase(country.countryCode))
                .toList().toBlocking().first();

            // An ambiguous match counts as no match. Two countries sharing a code return null.
            if (result != null && result.size() == 1) {
                return result.get(0);
            }
        }

        return null;
    }

    /**
     * Try to get the provider identifier from the locale information. It's not a valid criteria if
     * there is more than one matching provider.
     *
     * @param localeInfo Current information of locale.
     * @return Known pkProvider identifier or {@code 0} if not valid.
     */
    public static Long findProviderId(LocaleInfo localeInfo,
                                      Iterable<CountryProvider> providers){
        Long providerId = null;

        // get current service provider
        final String countryProvider = localeInfo.getProviderName();

        if (!TextUtils.isEmpty(countryProvider)) {
            // split to single parts and find best candidate
            final String[] parts = countryProvider.split(" ");

            // filter results based on the name parts
            final List<CountryProvider> result = Observable.from(providers)
                .filter(provider -> matchesAny(provider.name, parts))
                .toList().toBlocking().first();

            // Only a single match yields an id; none or several leave it at 0.
            if (result != null && result.size() == 1) {
                providerId = result.get(0).pkProvider;
            }
        }

        // A sole match whose pkProvider is null also ends up as 0, so callers never get null.
        if (providerId == null) {
            // no valid provider identifier have been found
            providerId = 0L;
        }

        return providerId;
    }

    /**
     * Counts the search terms contained in the provider name.
     *
     * @param str         Text to search into.
     * @param searchTerms List of search terms.
     * @return True if at least one search term is found.
     */
    private static boolean matchesAny(String str, String[] searchTerms) {
        return Observable.from(searchTerms)
            .filter(str::contains)
            .count().toBlocking().firstOrDefault(0) > 0;
    }
}
