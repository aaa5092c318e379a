/*
 * Logic for the country and age step. The constructor parses the bundled country code bytes and
 * picks an initial country from locale preferences. When the privacy flag is set, resume loads the
 * per-country age records until a load succeeds. Each country change looks up the matching record
 * and pushes its age and country name to the view, while agreed follows the opt-in callbacks. On
 * Next, the matching record's primary key is stored in AppStateStore before the view reports
 * completion, and agreed plus the loaded list can be saved and restored through the Parcelable
 * SavedState.
 */
package com.prilenia.ui8.privacy.countryAge;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.CollectionUtils;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.util2.CountryLookup;
import com.prilenia.util2.locale.LocaleInfo;
import com.lordemex.data.service.mios.models.info.CountryCode;
import com.lordemex.data.service.mios.models.info.CountryPhoneData;
import com.lordemex.data.service.mios.models.privacy.CountryAge;
import com.lordemex.domain.privacy.CountryAgeListQuery;

import java.util.List;

public class CountryAndAgePresenter extends BasePresenter<CountryAgeView> implements CountryAgePresenterContract, StateHolder<CountryAndAgePresenter.SavedState> {

    private final LocaleInfo preferences;
    private final CountryPhoneData phoneData;
    private CountryCode selectedCountry;
    private List<CountryAge> countryAges;
    /**
     * Fallback code used whenever no country is selected; both the age lookup and reportCountryAge
     * match against this value.
     */
    private String countryCode = "US";
    private boolean agreed;
    private final boolean hasPrivacyImplementation;

    CountryAndAgePresenter(CountryAgeView view, byte[] countryCodes, LocaleInfo preferences, boolean hasPrivacyImplementation) {
        super(view);
        setLoadingVisible(false);
        this.preferences = preferences;
        phoneData = AppInfo.parseCountryPhoneData(countryCodes);
        // This runs while countryAges is still null, so it only settles selectedCountry and
        // countryCode from the locale lookup and shows nothing.
        selectCountry(null);
        this.hasPrivacyImplementation = hasPrivacyImplementation;
    }

    private void selectCountry(CountryCode code) {
        // A null code falls back to the country matched from the locale preferences; if that also
        // gives null, countryCode becomes "US".
        if (code == null) {
            code = CountryLookup.findCountryByCode(preferences, phoneData.countryCodes);
        }

        selectedCountry = code;
        countryCode = selectedCountry != null ? selectedCountry.countryCode : "US";

        // Before the list loads, only the selection is recorded. Once it is loaded, each record
        // whose code matches ignoring case updates the age and name, so selecting "de" matches a
        // record coded "DE".
        if (countryAges != null) {
            for (CountryAge countryAge : countryAges) {
                if (CollectionUtils.isEqualOrBothNull(countryAge.countryCode.toLowerCase(), countryCode.toLowerCase())) {
                    view.showAge(countryAge.age);
                    view.showCountryName(countryAge.countryName);
                }
            }
        }
    }

    @Override
    public void onCountryPickerToggled() {
        view.toggleCountryPicker();
    }

    @Override
    public void setAgreed(boolean value) {
        agreed = value;
    }

    /**
     * Stores, as a string, the primary key of the first record whose code equals countryCode
     * ignoring case. With no list, an empty list, an empty code or no match, nothing is stored.
     */
    private void reportCountryAge() {
        if (countryAges != null && !countryAges.isEmpty() && !countryCode.isEmpty()) {
            for (CountryAge countryAge : countryAges) {
                if (countryCode.equalsIgnoreCase(countryAge.countryCode)) {
                    AppStateStore.setAgeCountryValue(String.valueOf(countryAge.pkCountry));
                    break;
                }
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Without the privacy flag, or once the list is present (loaded earlier or restored), the
        // view is refreshed from memory. Re-applying the selection makes the age and name reappear
        // after the view is recreated.
        if (!hasPrivacyImplementation || countryAges != null) {
            view.setOptInChecked(agreed);
            selectCountry(selectedCountry);
        } else {
            // The query is keyed by the app language id and shows progress. Its result is kept for
            // later resumes, and the current country is re-applied so its age appears.
            addLegacySubscription(executeUseCaseWithProgress(new CountryAgeListQuery(AppInfo.getLanguageId()), true)
                    .subscribe(countryAges -> {
                        this.countryAges = countryAges;
                        selectCountry(selectedCountry);
                    }, throwable -> {
                        // A failed load is only logged, which leaves countryAges null, so the next
                        // resume issues the query again.
                        timber.log.Timber.e("GetCountryAndAgeUseCase error: " + throwable.getMessage());
                    }));
        }
    }

    @Override
    public SavedState getState() {
        // Only the agreement and the loaded age list are captured; the selected country is not
        // part of the state.
        return new SavedState(agreed, countryAges);
    }

    @Override
    public void onOptInToggled() {
        view.toggleOptIn();
    }

    @Override
    public void setState(SavedState state) {
        if (state != null) {
            countryAges = state.countryAges;
            agreed = state.agreed;
            // The view is updated only while attached; otherwise the value waits in agreed.
            if (isAttached()) {
                view.setOptInChecked(agreed);
            }
        }
    }

    @Override
    public void onNextClicked() {
        // The age value is stored first, so it is in place before the completion callback reaches
        // the listener.
        reportCountryAge();
        view.notifyCompleted();
    }

    @Override
    public void showCountryPicker() {
        // The current selection goes to the dialog together with the full parsed list; it may be
        // null if the locale lookup matched nothing.
        view.showCountryList(phoneData.countryCodes, selectedCountry);
    }

    @Override
    public void onCountrySelected(CountryCode countryCode) {
        selectCountry(countryCode);
    }

    /**
     * Parcelable snapshot of agreed and countryAges that setState reads back.
     */
    static class SavedState implements Parcelable {
        private final List<CountryAge> countryAges;
        private final boolean agreed;

        public SavedState(boolean agreed, List<CountryAge> countryAges) {
            this.countryAges = countryAges;
            this.agreed = agreed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written first as a byte, 1 for true and 0 for false, then the list.
            // The Parcel constructor must read them back in exactly this order.
            dest.writeByte((byte) (agreed ? 1 : 0));
            dest.writeTypedList(countryAges);
        }

        protected SavedState(Parcel in) {
            this.agreed = in.readByte() != 0;
            // The list is rebuilt with CountryAge.CREATOR, and a list written as null reads back
            // as null.
            this.countryAges = in.createTypedArrayList(CountryAge.CREATOR);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
