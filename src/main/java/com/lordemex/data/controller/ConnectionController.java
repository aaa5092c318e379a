/*
 * Builds a fresh Retrofit-backed MiosWifiController for every request from host names in the
 * controller configuration and hands back that service's RxJava 1 Observable. Each request method
 * picks a primary and alternate host pair: the locator hosts, the controller hosts or the EULA
 * hosts. All request methods except validateControllerMAC append the OEM key taken from the
 * configuration. Each wraps its work in a try block that turns any exception raised while building
 * the request into Observable.error, so callers see those failures as stream errors instead of
 * thrown exceptions. The configuration is read once in the constructor and shared by every call.
 */
package com.lordemex.data.controller;

import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.http.retrofit.MiosWifiController;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.service.mios.mqtt.models.LanguageArray;
import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;
import com.lordemex.data.utils.Cripto;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import rx.Observable;

public class ConnectionController {

    /**
     * Passed as the language key by getEulaLanguagesSupport instead of the configured language, so
     * the list of supported languages is always requested in this one fixed language.
     */
    public static final String ENGLISH_LANGUAGE = "1";

    private static final String HTTPS = "https://%s";
    /**
     * Number of characters taken from each end of the hash in computeControllerSN, giving a
     * 12-character result.
     */
    private static final int SHA1_LENGTH = 6;

    /**
     * Captured once at construction; every request reads its hosts, OEM key and language key
     * through this reference.
     */
    private final ControllerConfiguration configuration;

    public ConnectionController() {
        this.configuration = ConfigurationHolder.getControllerConfiguration();
    }

    /**
     * Builds a new Retrofit factory and service on each call; nothing is cached, so every request
     * pays this build cost.
     */
    private static MiosWifiController buildWifiControllerService(String urlPrimary, String urlSecondary) {
        return new MiosRestRetrofitFactory.Builder()
                .setBaseUrls(String.format(HTTPS, urlPrimary), String.format(HTTPS, urlSecondary))
                .build().createService(MiosWifiController.class);
    }

    // Serial number is built from the first and last characters of the SHA-1 hash
    private static String computeControllerSN(String controllerMAC) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String mac12Chars = Cripto.SHA1(controllerMAC);
        // For a 40-character hash string this keeps indexes 0–5 and 34–39. A hash shorter than six
        // characters makes the second substring start at a negative index and throw
        // StringIndexOutOfBoundsException.
        return mac12Chars.substring(0, SHA1_LENGTH) + mac12Chars.substring(mac12Chars.length() - SHA1_LENGTH, mac12Chars.length());
    }


    public Observable<ControllersWifiArray> getControllersList() {
        // Uses the locator host pair, not the controller host pair used by getDeviceLocatorInfo
        // and validateControllerMAC.
        try {
            return buildWifiControllerService(configuration.getServerControllersLocator(), configuration.getServerControllersLocatorAlt())
                    .getControllersList(configuration.getPkOem());
        } catch (Exception e) {
            // Logs the exception and then returns it as an error Observable, so subscribers get
            // onError rather than a throw at call time.
            e.printStackTrace();
            return Observable.error(e);
        }
    }


    public Observable<ControllersWifiArray> getDeviceLocatorInfo(String controllerSN, String an, String nc) {
        try {
            // The three caller arguments are forwarded unchanged, followed by the OEM key from the
            // configuration.
            return buildWifiControllerService(configuration.getServerController(), configuration.getServerControllerAlt())
                    .getDeviceLocatorInfo(controllerSN,an,nc,configuration.getPkOem());
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    public Observable<ControllerEula> getEula() {
        try {
            // Sends the configured language key, whereas getEulaLanguagesSupport sends
            // ENGLISH_LANGUAGE.
            return buildWifiControllerService(configuration.getServerEula(), configuration.getServerEulaAlt()).getEula(configuration.getPkOem(),configuration.getPkLanguage());
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    public Observable<LanguageArray> getEulaLanguagesSupport() {
        try {
            return buildWifiControllerService(configuration.getServerEula(), configuration.getServerEulaAlt()).getEulaLanguageSupport(configuration.getPkOem(),ENGLISH_LANGUAGE);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }


    public Observable<StatusControllerEula> getEulaStatus() {
        try {
            // The account lookup chain in the last argument runs inside the try block, so a null
            // anywhere along it becomes a NullPointerException delivered through Observable.error.
            return buildWifiControllerService(configuration.getServerEula(), configuration.getServerEulaAlt())
                    .getEulaStatus(configuration.getPkOem(),
                            configuration.getPkLanguage(),
                            Injection.provideCurrentUserPK(),
                            Injection.provideAccounts().getLastAccount().getConfiguration().identityConfiguration.identityDecoded.getChildOrNormalAccountId());
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }


    public Observable<ControllerMacValidatorArray> validateControllerMAC(String macAddress) {
        try {
            // Sends the MAC address exactly as given; the hashing done by computeControllerSN is
            // not applied here.
            return buildWifiControllerService(configuration.getServerController(), configuration.getServerControllerAlt()).validateControllerMAC(macAddress);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }
}
