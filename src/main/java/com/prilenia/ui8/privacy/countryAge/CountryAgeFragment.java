/*
 * Screen where the user confirms a country and an age statement, acting as the passive view for
 * CountryAndAgePresenter. The binding receives both a CountryAgeViewState and the presenter. The
 * presenter pushes age text, country name and opt-in state back through the CountryAgeView
 * callbacks, most of which only write into that view state. A country picked in
 * CountryCodePickerDialog is shown as a flag and forwarded to the presenter, and completion is
 * passed to an optional CountryAgeListener.
 */
package com.prilenia.ui8.privacy.countryAge;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.databinding.FragmentCountryAgeBinding;
import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodePickerDialog;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodeResources;
import com.prilenia.util2.AppUtils;
import com.prilenia.util2.locale.CountryPreferences;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.info.CountryCode;

import java.util.List;

public class CountryAgeFragment extends BasePresenterFragment<CountryAgePresenterContract> implements CountryAgeView, CountryCodePickerDialog.CountryCodeSelectionListener {

    /**
     * One view state kept for the fragment's lifetime. It is given to the binding in onCreateView,
     * and the display callbacks write into it.
     */
    private final CountryAgeViewState viewState = new CountryAgeViewState();
    private CountryAgeListener listener;
    private CountryCodePickerDialog countryListDialog;
    private CountryPreferences preferences;

    /**
     * Lazily creates a single CountryPreferences on the application context and caches it, so
     * createPresenter and onCreateView share the same instance.
     */
    private CountryPreferences getCountryPreferences(Context context) {
        if (preferences == null) {
            preferences = new CountryPreferences(context.getApplicationContext());
        }
        return preferences;
    }

    @Override
    public void setOptInChecked(boolean value) {
        viewState.optInChecked.set(value);
    }

    @Override
    public void toggleCountryPicker() {
        // Flips the current value rather than setting one, so two calls restore the original
        // visibility.
        viewState.countryPickerVisible.set(!viewState.countryPickerVisible.get());
    }

    @Override
    public void showAge(int age) {
        viewState.ageText.set("I am over "+ age);
    }

    @Override
    public void toggleOptIn() {
        viewState.optInChecked.set(!viewState.optInChecked.get());
    }

    @Override
    public void onCountrySelected(CountryCode countryCode) {
        // countryLabel holds a flag drawable resource id looked up from the code, not text. The
        // presenter is then told, so it can refresh the age and name.
        viewState.countryLabel.set(CountryCodeResources.getFlagResId(countryCode.countryCode, Injection.provideContext()));
        getPresenter().onCountrySelected(countryCode);
    }

    @Override
    protected CountryAgePresenterContract createPresenter() {
        // The same boolean resource is read again in onCreateView for the view state. The
        // presenter uses it to decide whether resume must fetch the country age list.
        boolean hasPrivacyImplementation = getResources().getBoolean(R.bool.hasPrivacyImplementation);

        return new CountryAndAgePresenter(this, AppUtils.readRawResource(getResources(), R.raw.country_codes),
                getCountryPreferences(requireContext()), hasPrivacyImplementation);
    }

    @Override
    public void showCountryList(List<CountryCode> items, CountryCode selectedCountry) {
        // A new dialog is created and shown only when none exists or the last one is no longer
        // added, so repeated requests while it is open do not stack dialogs.
        if (countryListDialog == null || !countryListDialog.isAdded()) {
            countryListDialog = CountryCodePickerDialog.createInstance(items, selectedCountry, false);
            countryListDialog.show(getChildFragmentManager(), "countryCodes");
        }
    }

    public void setListener(CountryAgeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentCountryAgeBinding view = DataBindingUtil.inflate(inflater, R.layout.fragment_country_and_ages_privacy_ui8, container, false);
        view.setPresenter(getPresenter());

        CountryPreferences defaults = getCountryPreferences(requireContext());

        view.setViewState(viewState);

        // A previously saved country shows its flag at once. With none saved, countryLabel keeps
        // its initial 0.
        String curCountry = defaults.getSavedCountryCode();
        if (curCountry != null) {
            viewState.countryLabel.set(CountryCodeResources.getFlagResId(curCountry, Injection.provideContext()));
        }

        // Picker visibility is the inverse of the isVisibleCountryPickerEulaScreen resource.
        viewState.countryPickerVisible.set(!getResources().getBoolean(R.bool.isVisibleCountryPickerEulaScreen));
        // The opt-in box starts from the stored EULA acceptance.
        viewState.optInChecked.set(AppStateStore.isEulaAccepted());
        viewState.hasPrivacyImplementation.set(getResources().getBoolean(R.bool.hasPrivacyImplementation));

        // The callback is registered after the initial value is seeded, so seeding does not reach
        // setAgreed. After that, each change to optInChecked, whether from toggleOptIn,
        // setOptInChecked or the bound view, is copied into the presenter's agreed flag.
        viewState.optInChecked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getPresenter().setAgreed(viewState.optInChecked.get());
            }
        });
        return view.getRoot();
    }

    @Override
    public void showCountryName(String name) {
        viewState.countryNameText.set("I am a citizen of " + name);
    }

    @Override
    public void notifyCompleted() {
        // The listener is optional; without one, completion is not passed on anywhere.
        if (listener != null) {
            listener.onCountryAgeCompleted();
        }
    }
}
