/*
 * Backs the Wi-Fi password screen. It holds the ssid, password, confirmation and warning text as
 * LiveData, and runs a validator that requires a non-empty password passing a length rule. It
 * writes the accepted password into the shared WifiCredentials2. Credentials are injected in
 * onFirstStart, so submitPassword and getWifiCredentials depend on that having run first. Validity
 * changes arrive through a callback that updates passwordValid and may clear the warning.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.dialog.BaseVmFragment.ViewModelOwner;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.validation.WifiPasswordLengthValidator;
import com.prilenia.ui8.o1.wifi.WifiCredentials2;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class WifiPasswordViewModel extends BaseViewModel implements ViewModelOwner {

    public WifiCredentials2 wifiCredentials;
    private final MutableLiveData<String> ssid;
    private final MutableLiveData<String> password;
    private final MutableLiveData<String> passwordConfirmation;
    private final MutableLiveData<String> passwordWarning;
    private final MutableLiveData<Boolean> passwordValid;
    private final Validator<CharSequence> passwordValidator;

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        // Injection must come before the next line, which copies the credentials' ssid into the
        // screen; postValue lets that update reach observers on the main thread.
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
        ssid.postValue(wifiCredentials.getSsid());
    }

    public WifiPasswordViewModel() {
        super();
        ssid = new MutableLiveData<>();
        // Text fields start as empty strings rather than null, so bound views and the validity
        // callback always see a value; passwordValid starts unset.
        ssid.setValue("");
        password = new MutableLiveData<>();
        password.setValue("");
        passwordConfirmation = new MutableLiveData<>();
        passwordConfirmation.setValue("");
        passwordWarning = new MutableLiveData<>();
        passwordWarning.setValue("");
        passwordValid = new MutableLiveData<>();
        // The rule list is extended below with a length check, so a password must be non-empty and
        // also satisfy WifiPasswordLengthValidator.
        final Validator<CharSequence> validator = new Validator(Validator.ValidateType.NOT_EMPTY, null, null, null, 14, null);
        validator.getRules().addAll(CollectionsKt.listOf(new WifiPasswordLengthValidator<>()));
        final class PasswordValidityListener extends kotlin.jvm.internal.Lambda implements Function1 {
            public final void onValidityChanged(boolean isValid) {
                getPasswordValid().postValue(isValid);
                String password = getPassword().getValue();
                // With an empty password only the posted validity matters, and the warning check
                // is skipped.
                if (password == null || password.length() == 0) {
                    return;
                }
                String pass = getPassword().getValue();
                boolean containsWarning = false;
                String warning = getPasswordWarning().getValue();
                // If a non-empty warning text appears inside the password, the password is forced
                // invalid and the warning is cleared. For example, warning "abc" with password
                // "xabcx" posts false and then an empty warning. The later false replaces the
                // earlier isValid, because postValue keeps only the latest pending value.
                if (pass != null && warning != null && warning.length() > 0 && StringsKt.contains(pass, warning, false)) {
                    containsWarning = true;
                }
                if (containsWarning) {
                    getPasswordValid().postValue(false);
                    getPasswordWarning().postValue("");
                }
            }

            @Override
            public Object invoke(Object obj) {
                // Adapts the Kotlin Function1 callback that the Validator expects to the typed
                // handler above.
                onValidityChanged(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            PasswordValidityListener() {
                super(1);
            }
        }
        validator.setCallback(new PasswordValidityListener());
        passwordValidator = validator;
    }

    public final void submitPassword() {
        String pwd = password.getValue();
        // Only a non-null password is stored. Setting isConnectBtnClicked then signals the connect
        // step, and onViewModelReady follows.
        if (pwd != null) {
            this.wifiCredentials.getSsid();
            this.wifiCredentials.setPasskey(pwd);
            WifiCredentials2 wifiCredentials2 = this.wifiCredentials;
            if (wifiCredentials2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wifiCredentialsForAtomHolder");
                throw null;
            }
            wifiCredentials2.getIsConnectBtnClicked().postValue(true);
            onViewModelReady();
        }
    }

    public final Validator<CharSequence> getPasswordValidator() {
        return passwordValidator;
    }

    public final MutableLiveData<String> getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public final MutableLiveData<String> getPassword() {
        return password;
    }

    public final MutableLiveData<String> getPasswordWarning() {
        return passwordWarning;
    }

    public final MutableLiveData<String> getSsid() {
        return ssid;
    }

    public final WifiCredentials2 getWifiCredentials() {
        WifiCredentials2 wifiCredentials2 = this.wifiCredentials;
        if (wifiCredentials2 != null) {
            return wifiCredentials2;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wifiCredentialsForAtomHolder");
        throw null;
    }

    public final MutableLiveData<Boolean> getPasswordValid() {
        return passwordValid;
    }

}
