/*
 * Records a new user's EULA, age, privacy notice and consent choices on the server and mirrors
 * each outcome in a LiveData flag. Each accept method builds use-case observables, keeps only
 * their first emission and hands them to safeSubscribe. The success handler sets its flag to true
 * and saves the choice in AppStateStore, while the error handler logs and sets the flag to false.
 * The three flags start false, so observers see true only after a confirmed success.
 */
package com.prilenia.ui8.register.freemium.newuser;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.account.GroupItems;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.domain.privacy.AcceptAge;
import com.lordemex.domain.privacy.AcceptConsentGroup;
import com.lordemex.domain.privacy.AcceptEula;
import com.lordemex.domain.privacy.AcceptPrivacyNotice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

public final class NewAccountViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<Boolean> eulaAccepted;
    private final  MutableLiveData<Boolean> privacyAccepted;
    private final MutableLiveData<Boolean> consentAccepted;
    private final SingleLiveEvent<Boolean> clickEvent;
    /**
     * Filled from AppInfo.getDefaultLanguageId() and passed as the first argument to every use
     * case below.
     */
    private final int accountId;
    private final MutableLiveData<CharSequence> title;
    private final MutableLiveData<Boolean> visible;

    public NewAccountViewModel(Application application) {
        super(application);
        this.eulaAccepted = new MutableLiveData<>(false);
        this.privacyAccepted = new MutableLiveData<>(false);
        this.consentAccepted = new MutableLiveData<>(false);
        this.clickEvent = new SingleLiveEvent<>();
        this.accountId = AppInfo.getDefaultLanguageId();
        // The title is fixed from a string resource at construction and is not changed here.
        this.title = new MutableLiveData<>(this.getAppString(R.string.ui8_privacy_and_data_management));
        this.visible = new MutableLiveData<>();
        this.visible.setValue(true);
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return title;
    }

    public final MutableLiveData<Boolean> getConsentAccepted() {
        return this.consentAccepted;
    }

    public final MutableLiveData<Boolean> getEulaAccepted() {
        return this.eulaAccepted;
    }

    public final MutableLiveData<Boolean> getPrivacyAccepted() {
        return this.privacyAccepted;
    }

    public final SingleLiveEvent<Boolean> getClickEvent() {
        return this.clickEvent;
    }

    /**
     * Used by acceptEula; the response string itself is ignored.
     */
    final class EulaSuccessHandler extends  Lambda implements Function1 {
        public final void onSuccess(String response) {
            // setValue must run on the main thread, so these handlers depend on safeSubscribe
            // delivering results there.
            getEulaAccepted().setValue(true);
            // Also records the acceptance in AppStateStore; the age sent along with it is not
            // stored there.
            AppStateStore.setEulaAccepted(true);
        }

        @Override
        public Object invoke(Object result) {
            onSuccess((String) result);
            return Unit.INSTANCE;
        }

        EulaSuccessHandler() {
            super(1);
        }
    }

    /**
     * The error handlers share one shape: they log the message through Timber and reset their flag
     * to false, so a failed retry clears an earlier true.
     */
    final class EulaErrorHandler extends  Lambda implements Function1 {
        @Override
        public Object invoke(Object error) {
            // Bridges the untyped Function1 call to the typed overload; an argument that is not a
            // Throwable fails the cast.
            invoke((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            timber.log.Timber.e("AcceptEulaUseCase error: " + throwable.getMessage());
            getEulaAccepted().setValue(false);
        }


        EulaErrorHandler() {
            super(1);
        }
    }

    final class PrivacyErrorHandler extends  Lambda implements Function1 {
        @Override
        public Object invoke(Object error) {
            invoke((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            timber.log.Timber.e("AcceptPrivacyNoticeUseCase error: " + throwable.getMessage());
            getPrivacyAccepted().setValue(false);
        }

        PrivacyErrorHandler() {
            super(1);
        }
    }

    final class ConsentErrorHandler extends  Lambda implements Function1 {
        @Override
        public Object invoke(Object error) {
            invoke((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            timber.log.Timber.e("AcceptConsentGroupUseCase error: " + throwable.getMessage());
            getConsentAccepted().setValue(false);
        }

        ConsentErrorHandler() {
            super(1);
        }
    }

    public final void acceptConsentGroup(int groupPk, int[] itemPks,
                                         int[] groupItemValues) {
        // take(1) ends the stream after the first response, so the success handler runs at most
        // once per call.
        Observable consentObservable = (new AcceptConsentGroup(this.accountId,
                1, groupPk, itemPks, groupItemValues, AppInfo.getUserAgent())).perform().take(1);
        Intrinsics.checkNotNullExpressionValue(consentObservable, "AcceptConsentGroupUseCas\u2026ring()).perform().take(1)");

        // A local class, so it can capture groupPk, itemPks and groupItemValues for saving; a new
        // instance is made on each call.
        final class ConsentSuccessHandler extends  Lambda implements Function1 {

            public final void onSuccess(String response) {
                getConsentAccepted().setValue(true);
                // The choice is saved only after a successful response, and it is built from the
                // same arrays that were sent.
                GroupItems groupItems = new GroupItems(groupPk, itemPks, groupItemValues);
                AppStateStore.saveConsentValue(groupItems);
            }

            @Override
            public Object invoke(Object result) {
                onSuccess((String) result);
                return Unit.INSTANCE;
            }

            ConsentSuccessHandler() {
                super(1);
            }
        }

        this.safeSubscribe(RxInteropKt.toV2Observable(consentObservable), new ConsentSuccessHandler(), new ConsentErrorHandler());
    }

    public final void acceptEula(int eulaId, int age) {
        Observable setEula = (new AcceptEula(this.accountId, eulaId, AppInfo.getUserAgent())).perform();
        Observable setAge = (new AcceptAge(this.accountId, age, AppInfo.getUserAgent())).perform();
        // zip emits only once both the EULA call and the age call have produced a value, and
        // FirstStringSelector keeps the EULA response. An error from either source ends the zip
        // and reaches EulaErrorHandler, so eulaAccepted is set to false even if the other call
        // succeeded.
        Observable eulaObservable = Observable.zip(setEula, setAge, FirstStringSelector.INSTANCE).take(1);
        Intrinsics.checkNotNullExpressionValue(eulaObservable, "Observable.zip<String, S\u2026\n                .take(1)");
        this.safeSubscribe(RxInteropKt.toV2Observable(eulaObservable), new EulaSuccessHandler(), new EulaErrorHandler());

    }

    public final void acceptPrivacyNotice(final int noticeId) {
        Observable privacyObservable = (new AcceptPrivacyNotice(this.accountId,
                1, noticeId, AppInfo.getUserAgent())).perform().take(1);
        Intrinsics.checkNotNullExpressionValue(privacyObservable, "AcceptPrivacyNoticeUseCa\u2026ring()).perform().take(1)");

        // Captures noticeId so the accepted notice can be stored; for example, 42 is saved as the
        // string "42".
        final class PrivacySuccessHandler extends  Lambda implements Function1 {
            public final void onSuccess(String response) {
                getPrivacyAccepted().setValue(true);
                AppStateStore.setNoticePk(String.valueOf(noticeId));
            }

            @Override
            public Object invoke(Object result) {
                onSuccess((String) result);
                return Unit.INSTANCE;
            }

            PrivacySuccessHandler() {
                super(1);
            }
        }

        this.safeSubscribe(RxInteropKt.toV2Observable(privacyObservable), new PrivacySuccessHandler(), new PrivacyErrorHandler());
    }

    @Override
    public void attachView(View v) {
        // Posted rather than set, so it can be called from any thread; delivery happens later on
        // the main thread.
        this.clickEvent.postValue(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        // Set to true in the constructor and not changed in this class.
        return this.visible;
    }
}
