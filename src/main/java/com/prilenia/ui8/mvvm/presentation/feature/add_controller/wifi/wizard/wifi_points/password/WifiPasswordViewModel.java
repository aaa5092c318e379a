package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password;

import androidx.lifecycle.t;

import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.dialog.ViewModelOwner;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.validation.WifiPasswordLengthValidator;
import com.prilenia.ui8.o1.wifi.WifiCredentials2;

import kotlin.c0.d.l_2;
import kotlin.i0.m_2;
import kotlin.v;
import kotlin.y.n_2;

/**
 * Holds the password typed for the selected network. When the user submits, it writes the password
 * into the shared credentials.
 */
public final class WifiPasswordViewModel extends BaseViewModel implements ViewModelOwner {

    public WifiCredentials2 wifiCredentials;
    private final t<String> ssid;
    private final t<String> password;
    private final t<String> passwordConfirmation;
    private final t<String> passwordWarning;
    private final t<Boolean> passwordValid;
    private final Validator<CharSequence> passwordValidator;

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        // Credentials are injected here, not in the constructor, so wifiCredentials is unset until
        // the first start. The SSID starts empty and is filled from the credentials afterwards.
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
        ssid.l(wifiCredentials.getSsid());
    }

    public WifiPasswordViewModel() {
        super();
        ssid = new t<>();
        ssid.n("");
        password = new t<>();
        password.n("");
        passwordConfirmation = new t<>();
        passwordConfirmation.n("");
        passwordWarning = new t<>();
        passwordWarning.n("");
        passwordValid = new t<>();
        // The password must be non-empty and pass the Wi-Fi length rule. Each validation result
        // goes to the listener below.
        final Validator<CharSequence> validator = new Validator(Validator.ValidateType.NOT_EMPTY, null, null, null, 14, null);
        validator.getRules().addAll(n_2.b(new WifiPasswordLengthValidator<>()));
        final class PasswordValidityListener extends kotlin.c0.e.n_2 implements l_2 {
            public final void onValidityChanged(boolean isValid) {
                getPasswordValid().l(isValid);
                String password = getPassword().e();
                // An empty password skips the warning check and keeps the validator's result.
                if (password == null || password.length() == 0) {
                    return;
                }
                String pass = getPassword().e();
                boolean z = false;
                // When this check against the current warning text holds, validity is overridden
                // to false and the warning cleared. This happens after the validator's result was
                // already published.
                if (pass != null && m_2.v(pass, getPasswordWarning().e(), false, 2, null)) {
                    z = true;
                }
                if (z) {
                    getPasswordValid().l(false);
                    getPasswordWarning().l("");
                }
            }

            @Override
            public Object invoke(Object obj) {
                onValidityChanged(((Boolean) obj).booleanValue());
                return v.a;
            }

            PasswordValidityListener() {
                super(1);
            }
        }
        validator.setCallback(new PasswordValidityListener());
        passwordValidator = validator;
    }

    /**
     * Does nothing while the password is null. Otherwise it stores the passkey, flags the connect
     * button as clicked for observers of the shared credentials, and then calls onViewModelReady.
     */
    public final void submitPassword() {
        String pwd = password.e();
        if (pwd != null) {
            this.wifiCredentials.getSsid();
            this.wifiCredentials.setPasskey(pwd);
            WifiCredentials2 wifiCredentials2 = this.wifiCredentials;
            if (wifiCredentials2 == null) {
                kotlin.c0.e.l_2.u("wifiCredentialsForAtomHolder");
                throw null;
            }
            wifiCredentials2.getIsConnectBtnClicked().l(true);
            onViewModelReady();
        }
    }

    public final Validator<CharSequence> getPasswordValidator() {
        return passwordValidator;
    }

    public final t<String> getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public final t<String> getPassword() {
        return password;
    }

    public final t<String> getPasswordWarning() {
        return passwordWarning;
    }

    public final t<String> getSsid() {
        return ssid;
    }

    /**
     * Throws if read before injection has set the credentials.
     */
    public final WifiCredentials2 getWifiCredentials() {
        WifiCredentials2 wifiCredentials2 = this.wifiCredentials;
        if (wifiCredentials2 != null) {
            return wifiCredentials2;
        }
        kotlin.c0.e.l_2.u("wifiCredentialsForAtomHolder");
        throw null;
    }

    public final t<Boolean> getPasswordValid() {
        return passwordValid;
    }

}
