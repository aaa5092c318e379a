/*
 * Keeps and checks the service-location form for a ServiceLocationView. On creation it requests
 * regions for a fixed country id, the timezone list and a list of disallowed states; on resume it
 * fills the form once from the account's mailing address and pushes lists and values to the view.
 * Each field change updates ServiceLocationFormData; a zip code is pattern-checked, validated
 * remotely, used to fill city, county and state, and then checked for agencies. After every change
 * isFormComplete decides whether submit is enabled, and submit hands the data to the view. Lists,
 * selections and form data are kept across recreation through SavedState.
 */
package com.prilenia.ui8.services.configure.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.services.configure.location.models.ParcelableRegion;
import com.prilenia.ui8.services.configure.location.models.ParcelableTimezone;
import com.prilenia.ui8.services.configure.location.models.ParcelableZipcodeDetails;
import com.prilenia.ui8.utils.StateObservableFactory;
import com.lordemex.data.service.mios.models.account.Mailing;
import com.lordemex.data.service.mios.models.info.AgencyDetails;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.interactors.regions.GetRegionsPerCountryUseCase;
import com.lordemex.domain.usecase.info.GetAgencyDetailsAction;
import com.lordemex.domain.usecase.info.GetBlacklistAction;
import com.lordemex.domain.usecase.info.GetTimezonesAction;
import com.lordemex.domain.usecase.info.ValidatePostalCodeAction;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class ServiceLocationPresenter extends BasePresenter<ServiceLocationView> implements ServiceLocationContract,
        StateHolder<ServiceLocationPresenter.SavedState> {
    // Five characters: a letter or digit, then letters, digits, commas, dots, blanks, dashes or apostrophes.
    private static final Pattern ZIP_CODE_PATTERN = Pattern.compile("[a-zA-Z0-9][a-zA-Z0-9,.\\s-']{4}");

    /**
     * Region to display name; a null region gives an empty string.
     */
    private final Func1<ParcelableRegion, String> regionNameFn = (Func1<ParcelableRegion, String>) region -> {
        if (region == null) {
            return "";
        }
        return region.regionName;
    };

    private final Func1<ParcelableTimezone, String> timezoneNameFn = (Func1<ParcelableTimezone, String>) timezone -> {
        if (timezone == null) {
            return "";
        }
        return timezone.timezoneDescription;
    };

    private final ServiceLocationFormData formData = new ServiceLocationFormData();
    /**
     * These lists stay null until their request returns or setState restores them, and lookups
     * that need them are skipped while null.
     */
    private List<ParcelableTimezone> timezones;
    private List<ParcelableRegion> regions;
    /**
     * While null, every state counts as allowed.
     */
    private List<String> notAllowedStates;
    /**
     * Set once an account response arrives, so later resumes don't refill the form from the
     * mailing address.
     */
    private boolean accountLoaded;
    /**
     * Region matched for the current state; isFormComplete needs it non-null and allowed.
     */
    private ParcelableRegion selectedRegion;
    /**
     * Result of the last successful remote zip check; cleared when a zip fails the pattern or the
     * request.
     */
    private ParcelableZipcodeDetails zipcodeDetails;

    protected ServiceLocationPresenter(ServiceLocationView view) {
        super(view);

        addLegacySubscription(StateObservableFactory.observeState().subscribe());

        addLegacySubscription(
                execute(new GetRegionsPerCountryUseCase(840L))
                        .subscribe(
                                response -> {
                                    // Converts the response to parcelable regions synchronously,
                                    // then offers their names to the view.
                                    regions = Observable.from(response.regions)
                                            .map(ParcelableRegion::new)
                                            .toList()
                                            .toBlocking()
                                            .firstOrDefault(Collections.emptyList());
                                    showRegions(regions);
                                },
                                e -> Timber.e("error on GetRegionsPerCountryUseCase: " + e.getMessage())
                        )
        );
        addLegacySubscription(
                execute(new GetTimezonesAction())
                        .subscribe(
                                response -> {
                                    timezones = Observable.from(response.timezones)
                                            .map(ParcelableTimezone::new)
                                            .toList()
                                            .toBlocking()
                                            .firstOrDefault(Collections.emptyList());
                                    // An empty timezone is placed first, so the list shown begins
                                    // with a blank option.
                                    timezones.add(0, ParcelableTimezone.EMPTY_TIMEZONE);
                                    showTimezoneList(timezones);
                                },
                                e -> Timber.e("error on GetTimezonesUseCase: " + e.getMessage())
                        )
        );
        addLegacySubscription(
                execute(new GetBlacklistAction())
                        .subscribe(
                                value -> {
                                    notAllowedStates = value;
                                    // If a state was chosen before this list arrived, its error is
                                    // recomputed now that disallowed states are known.
                                    if (isAttached() && selectedRegion != null) {
                                        view.setStateError(isStateAllowed(selectedRegion.regionName) ? null : R.string.ui7_rapid_response_restricted_state_error);
                                    }
                                },
                                e -> Timber.e("error on GetNotAllowedStatesUseCase: " + e.getMessage())
                        )
        );
    }

    /**
     * Does nothing until timezones load. A name with no match stores a null id, which keeps the
     * form incomplete.
     */
    private void onTimezoneSelected(String name) {
        if (timezones != null) {
            ParcelableTimezone found = findTimezoneByName(name, timezones);
            formData.setTimezone(name, found == null ? null : String.valueOf(found.timezoneNum));
            view.setTimezone(name);
        }
    }

    private void validateZipCode(String zipCode) {
        // The raw value is stored before checking, so the completeness check sees it even when
        // invalid.
        formData.setZipCode(zipCode);
        // Only pattern-valid codes reach the remote check; "1234" sets the error at once with no
        // request, and onFieldChanged refreshes submit afterwards.
        if (isValidZip(zipCode)) {
            addLegacySubscription(
                    executeUseCaseWithProgress(new ValidatePostalCodeAction(zipCode), true)
                            .subscribe(
                                    zipcodeDetails -> {
                                        // Agencies are cleared first, so submit stays off until
                                        // validateAgencies finds at least one.
                                        this.zipcodeDetails = zipcodeDetails == null ? null : new ParcelableZipcodeDetails(zipcodeDetails);
                                        formData.setAgencyNumbers(null);
                                        refreshSubmitState();
                                        if (this.zipcodeDetails != null) {
                                            // Fills city, county and state from the response, then
                                            // shows the whole form, which also clears the zip
                                            // error before the agency lookup may set a new one.
                                            applyZipcodeDetails(formData, this.zipcodeDetails, regions);
                                            pushDataToView();
                                            validateAgencies(zipCode);
                                        }
                                    },
                                    e -> {
                                        Timber.e("error on ValidatePostalCodeUseCase: " + e.getMessage());

                                        view.setZipCodeError(R.string.ui7_cms_invalid_zip_code);
                                        // Inside this error handler the name refers to the field,
                                        // so the last validated details are dropped.
                                        zipcodeDetails = null;
                                        formData.setAgencyNumbers(null);
                                        refreshSubmitState();
                                    }
                            )
            );
        } else {
            view.setZipCodeError(R.string.ui7_cms_invalid_zip_code);
            zipcodeDetails = null;
            formData.setAgencyNumbers(null);
        }
    }

    private void validateAgencies(String zipCode) {
        addLegacySubscription(
                execute(new GetAgencyDetailsAction(zipCode))
                        .subscribe(agencyDetails -> {
                                    // A non-empty list clears the zip error and stores each
                                    // agency's number; an empty or null list shows the no-agencies
                                    // error while the numbers stay null from validateZipCode.
                                    if (agencyDetails != null && !agencyDetails.isEmpty()) {
                                        view.setZipCodeError(null);
                                        formData.setAgencyNumbers(Observable.from(agencyDetails)
                                                .map((Func1<AgencyDetails, String>) details -> details.agencyNum)
                                                .toList()
                                                .toBlocking()
                                                .firstOrDefault(Collections.emptyList()));
                                        refreshSubmitState();
                                    } else {
                                        view.setZipCodeError(R.string.ui7_no_emergency_agencies);
                                        refreshSubmitState();
                                    }
                                },
                                e -> {
                                    view.setZipCodeError(R.string.ui7_no_emergency_agencies);
                                    formData.setAgencyNumbers(null);
                                    refreshSubmitState();
                                    Timber.e("error on ValidatePostalCodeAgenciesUseCase: " + e.getMessage());
                                }
                        )
        );
    }

    private void refreshSubmitState() {
        boolean isFormComplete = isFormComplete();
        view.setSubmitEnabled(isFormComplete);
    }

    /**
     * Does nothing while detached. Sending the whole form also clears any zip error and recomputes
     * submit.
     */
    private void pushDataToView() {
        if (isAttached()) {
            ServiceLocationData data = formData.toData();
            view.setZipCodeError(null);
            view.showLocationData(data);
            refreshSubmitState();
        }
    }

    private void showRegions(Iterable<ParcelableRegion> value) {
        if (isAttached() && value != null) {
            view.showStateOptions(mapToNames(value, regionNameFn));
        }
    }

    private void showTimezoneList(Iterable<ParcelableTimezone> value) {
        if (isAttached() && value != null) {
            view.showTimezones(mapToNames(value, timezoneNameFn));
        }
    }

    /**
     * Maps each value to its name in order, synchronously; an empty input gives an empty list.
     */
    private static <T> List<String> mapToNames(Iterable<T> values, Func1<T, String> mapFn) {
        return Observable.from(values)
                .map(mapFn)
                .toList()
                .toBlocking()
                .firstOrDefault(Collections.emptyList());
    }

    /**
     * Matches codes ignoring case and returns null when no region matches; a null code matches
     * nothing.
     */
    private static ParcelableRegion findRegionByCode(final String code, Iterable<ParcelableRegion> regions) {
        return Observable.from(regions)
                .firstOrDefault(null, region -> region.regionCode.equalsIgnoreCase(code))
                .toBlocking()
                .first();
    }

    private static ParcelableRegion findRegionByName(final String name, Iterable<ParcelableRegion> regions) {
        return Observable.from(regions)
                .firstOrDefault(null, region -> region.regionName.equalsIgnoreCase(name))
                .toBlocking()
                .first();
    }

    private static ParcelableTimezone findTimezoneByName(final String name, Iterable<ParcelableTimezone> timezones) {
        return Observable.from(timezones)
                .firstOrDefault(null, timezone -> timezone.timezoneDescription.equalsIgnoreCase(name))
                .toBlocking()
                .first();
    }

    /**
     * Builds a full data copy on each call, so isFormComplete makes one per required field.
     */
    private static String getFieldValue(ServiceLocationFormData formData, LocationField field) {
        ServiceLocationData data = formData.toData();
        switch (field) {
            case FIRST_NAME:
                return data.firstName;
            case LAST_NAME:
                return data.lastName;
            case ZIP_CODE:
                return data.zipCode;
            case TIMEZONE:
                return data.timezoneName;
            case ADDRESS:
                return data.address;
            case ADDRESS2:
                return data.address2;
            case CITY:
                return data.city;
            case STATE:
                return data.stateName;
            case COUNTY:
                return data.county;
            case CROSS_STREET:
                return data.crossStreet;
            case SPECIAL_DISPATCH_INSTRUCTIONS:
                return data.specialInstructions;
        }
        return "";
    }

    /**
     * Copies name, first address line, city and state, storing the state as both name and code. A
     * postal code replaces the form's zip only if it matches the pattern, and no remote check runs
     * here.
     */
    private static void fillFromMailing(ServiceLocationFormData formData, Mailing mailing) {
        formData.setFirstName(mailing.firstName);
        formData.setLastName(mailing.lastName);
        formData.setAddress(mailing.address1);
        formData.setCity(mailing.city);
        formData.setState(mailing.state, mailing.state);
        if (mailing.postalCode != null && isValidZip(mailing.postalCode)) {
            formData.setZipCode(mailing.postalCode);
        }
    }

    /**
     * Looks up the response's state as a region code. A match becomes selectedRegion and supplies
     * name and code; otherwise the raw state is stored as both, and selectedRegion keeps any
     * earlier value. A state "TX" matches a region coded "tx", since case is ignored.
     */
    private void applyZipcodeDetails(ServiceLocationFormData formData, ParcelableZipcodeDetails data, Iterable<ParcelableRegion> regions) {
        ParcelableRegion region = regions != null ? findRegionByCode(data.state, regions) : null;
        if (region != null) {
            selectedRegion = region;
        }
        formData.setCity(data.city);
        formData.setCounty(data.county);
        formData.setState(region == null ? data.state : region.regionName, region == null ? data.state : region.regionCode);
    }

    // Complete when all required fields are filled, the state is allowed, a timezone is chosen
    // and the zip code was validated with at least one agency.
    private boolean isFormComplete() {
        boolean areFieldsValid = true;

        // Empty or null values fail; with the two optional fields skipped, nine fields are
        // checked.
        for (LocationField field : LocationField.values()) {
            if (field.required) {
                areFieldsValid = areFieldsValid && !TextUtils.isEmpty(getFieldValue(formData, field));
            }
        }

        boolean isSelectedStateAllowed = selectedRegion != null && isStateAllowed(selectedRegion.regionName);
        boolean hasAgencies = formData.getAgencyNumbers() != null && !formData.getAgencyNumbers().isEmpty();
        // The timezone id, not just its name, must be non-empty, and zipcodeDetails must come from
        // a successful remote check.
        return areFieldsValid && isSelectedStateAllowed && !TextUtils.isEmpty(formData.getTimezoneId()) && zipcodeDetails != null && hasAgencies;
    }

    private static boolean isValidZip(CharSequence value) {
        return ZIP_CODE_PATTERN.matcher(value).matches();
    }

    /**
     * A state is allowed when the list isn't loaded yet or no entry equals it ignoring case; with
     * the list ["ny"], "NY" is not allowed.
     */
    private boolean isStateAllowed(String value) {
        return notAllowedStates == null || Observable.from(notAllowedStates)
                .firstOrDefault(null, value::equalsIgnoreCase)
                .toBlocking()
                .first() == null;
    }

    /**
     * Runs only once regions are loaded. A name with no matching region clears selectedRegion and
     * the code, which keeps the form incomplete, and leaves the state error as it was.
     */
    public void onStateSelected(String value) {
        if (regions != null) {
            ParcelableRegion region = findRegionByName(value, regions);
            selectedRegion = region;
            formData.setState(value, region == null ? null : region.regionCode);
            if (selectedRegion != null) {
                view.setStateError(isStateAllowed(value) ? null : R.string.ui7_rapid_response_restricted_state_error);
            }
        }
    }

    @Override
    public void setState(SavedState state) {
        // A null state leaves the presenter as constructed; restored lists replace any loaded by
        // the constructor's requests.
        if (state != null) {
            accountLoaded = state.accountLoaded;
            regions = state.regions;
            timezones = state.timezones;
            notAllowedStates = state.notAllowedStates;
            selectedRegion = state.selectedRegion;
            zipcodeDetails = state.zipcodeDetails;
            formData.loadFrom(state.data);
            if (isAttached()) {
                pushDataToView();
            }
        }
    }

    @Override
    public void onCrossStreetHelp() {
        view.showCrossStreetHint();
    }

    @Override
    public void resume() {
        super.resume();

        // The account request repeats on each resume until one succeeds; on error the flag stays
        // false.
        if (!accountLoaded) {
            addLegacySubscription(
                    execute(new GetAccountDataUseCase())
                            .subscribe(
                                    account -> {
                                        // The flag is set even when the account or its mailing is
                                        // null, so an empty account isn't requested again.
                                        accountLoaded = true;
                                        if (account != null) {
                                            Mailing mailing = account.mailing;
                                            if (mailing != null) {
                                                fillFromMailing(formData, mailing);
                                            }
                                        }
                                        pushDataToView();
                                    },
                                    e -> Timber.e("error in GetUserAccountDataUseCase: " + e.getMessage())
                            )
            );
        }

        // Lists and values are resent on every resume so a recreated view gets them; each list is
        // skipped while still null.
        showRegions(regions);
        showTimezoneList(timezones);
        pushDataToView();
    }

    @Override
    public void onFieldChanged(LocationField field, String value) {
        // Zip, timezone and state go through their own lookups; the other fields are stored as
        // given.
        switch (field) {
            case FIRST_NAME:
                formData.setFirstName(value);
                break;
            case LAST_NAME:
                formData.setLastName(value);
                break;
            case ZIP_CODE:
                validateZipCode(value);
                break;
            case TIMEZONE:
                onTimezoneSelected(value);
                break;
            case ADDRESS:
                formData.setAddress(value);
                break;
            case ADDRESS2:
                formData.setAddress2(value);
                break;
            case CITY:
                formData.setCity(value);
                break;
            case STATE:
                onStateSelected(value);
                break;
            case COUNTY:
                formData.setCounty(value);
                break;
            case CROSS_STREET:
                formData.setCrossStreet(value);
                break;
            case SPECIAL_DISPATCH_INSTRUCTIONS:
                formData.setSpecialInstructions(value);
                break;
        }
        // Runs after every change; the zip and agency lookups may change the result again when
        // their responses arrive.
        refreshSubmitState();
    }

    @Override
    public SavedState getState() {
        // The lists and objects go into the state as the same references the presenter holds.
        return new SavedState(formData.toData(), accountLoaded, regions, timezones, notAllowedStates, selectedRegion, zipcodeDetails);
    }

    @Override
    public void onSubmit() {
        // Builds a fresh ServiceLocationData from the current form and hands it to the view to
        // open the contact step.
        view.openPrimaryContact(formData.toData());
    }

    /**
     * Parcelable snapshot of the form and loaded lists that getState produces and setState
     * restores after recreation.
     */
    static final class SavedState implements Parcelable {
        private final ServiceLocationData data;
        private final boolean accountLoaded;
        private final List<ParcelableRegion> regions;
        private final List<ParcelableTimezone> timezones;
        private final List<String> notAllowedStates;
        private final ParcelableRegion selectedRegion;
        private final ParcelableZipcodeDetails zipcodeDetails;

        private SavedState(ServiceLocationData data, boolean accountLoaded, List<ParcelableRegion> regions, List<ParcelableTimezone> timezones, List<String> notAllowedStates, ParcelableRegion selectedRegion, ParcelableZipcodeDetails zipcodeDetails) {
            this.data = data;
            this.accountLoaded = accountLoaded;
            this.regions = regions;
            this.timezones = timezones;
            this.notAllowedStates = notAllowedStates;
            this.selectedRegion = selectedRegion;
            this.zipcodeDetails = zipcodeDetails;
        }

        /**
         * Reads fields in the same order writeToParcel writes them; changing one order without the
         * other breaks the restore.
         */
        protected SavedState(Parcel in) {
            data = in.readParcelable(ServiceLocationData.class.getClassLoader());
            // The boolean is stored as a byte, 1 for true and 0 for false.
            accountLoaded = in.readByte() != 0;
            regions = in.createTypedArrayList(ParcelableRegion.CREATOR);
            timezones = in.createTypedArrayList(ParcelableTimezone.CREATOR);
            notAllowedStates = in.createStringArrayList();
            selectedRegion = in.readParcelable(ParcelableRegion.class.getClassLoader());
            zipcodeDetails = in.readParcelable(ParcelableZipcodeDetails.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
            dest.writeByte((byte) (accountLoaded ? 1 : 0));
            dest.writeTypedList(regions);
            dest.writeTypedList(timezones);
            dest.writeStringList(notAllowedStates);
            dest.writeParcelable(selectedRegion, flags);
            dest.writeParcelable(zipcodeDetails, flags);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
