/*
 * Holds the agreement content and accepted flag behind an EulaView. On resume it shows cached
 * content, or loads it through EulaContentQuery in the default language and takes the accepted
 * flag from the loaded content. getState and setState carry both values across recreation through
 * SavedState. accept() proceeds only once the flag is set and content exists: it hides contact-us
 * and asks the view to open the policy with the content's key and the country index.
 */
package com.prilenia.ui8.privacy.eula;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.utils.HtmlTagConverter;
import com.prilenia.util2.locale.LocaleInfo;
import com.lordemex.data.service.mios.models.privacy.EulaContent;
import com.lordemex.domain.privacy.EulaContentQuery;

public class AcceptEulaPresenter extends BasePresenter<EulaView> implements EulaPresenter, StateHolder<AcceptEulaPresenter.SavedState> {
    private EulaContent content;
    private boolean accepted;
    private final int countryIndex;

    AcceptEulaPresenter(EulaView view, EulaContent cont, byte[] countryList, LocaleInfo localeInfo) {
        super(view);
        this.content = cont;
        // Final and computed from the parsed country phone data and locale, so restoring state
        // never changes it.
        this.countryIndex = AppInfo.getCountryPk(AppInfo.parseCountryPhoneData(countryList), localeInfo);
    }

    @Override
    public void resume() {
        super.resume();
        // Null content means nothing was passed in or restored, so every resume retries the load
        // until content arrives.
        if (content == null) {
            addLegacySubscription(executeUseCaseWithProgress(new EulaContentQuery(AppInfo.getDefaultLanguageId()), true)
                .subscribe(eulaContent -> {
                    this.content = eulaContent;
                    if (eulaContent != null) {
                        this.accepted = eulaContent.accepted;
                        // The result is stored even if the view has detached, so the next resume
                        // shows it through the else branch without reloading.
                        if (isAttached()) {
                            showEula(eulaContent, accepted);
                        }
                    } else {
                        // A null response leaves content null, so the next resume fetches again.
                        timber.log.Timber.e("GetEulaContentUseCase error: null eulaContent response");
                    }
                }, throwable -> {
                    timber.log.Timber.e("GetEulaContentUseCase error: " + throwable.getMessage());
                    // On failure content stays null and only a generic error message is shown.
                    showMessage(R.string.error);
                }));
        } else {
            // The local flag is used here, so a value the user changed through setAccepted is kept
            // over the content's own flag.
            showEula(content, accepted);
        }
    }

    private void showEula(EulaContent content, boolean accepted) {
        // The content body is treated as HTML and converted to spanned text for the view model's
        // message field.
        view.setMessage(HtmlTagConverter.toSpannedHtml(content.eulaContent));
        view.setAcceptedState(accepted);
    }

    @Override
    public AcceptEulaPresenter.SavedState getState() {
        return new AcceptEulaPresenter.SavedState(content, accepted);
    }

    @Override
    public void setState(AcceptEulaPresenter.SavedState state) {
        if (state != null) {
            this.content = state.content;
            this.accepted = state.accepted;

            // When not attached, nothing is drawn now; resume will show the restored content.
            if (content != null && isAttached()) {
                showEula(content, accepted);
            }
        }
    }

    @Override
    public void setAccepted(boolean value) {
        this.accepted = value;
    }

    @Override
    public void accept() {
        // Does nothing when the flag is off or the content has not loaded yet.
        if (accepted && content != null) {
            view.setContactUsVisible(false);
            view.openPrivacyPolicy(content.pkEula, countryIndex);
        }
    }

    static class SavedState implements Parcelable {
        private final EulaContent content;
        private final boolean accepted;

        SavedState(EulaContent content, boolean accepted) {
            this.content = content;
            this.accepted = accepted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.content, flags);
            // The boolean is written as one byte after the content; the Parcel constructor must
            // read them back in the same order.
            dest.writeByte(this.accepted ? (byte) 1 : (byte) 0);
        }

        protected SavedState(Parcel in) {
            this.content = in.readParcelable(EulaContent.class.getClassLoader());
            this.accepted = in.readByte() != 0;
        }

        public static final Creator<AcceptEulaPresenter.SavedState> CREATOR = new Creator<AcceptEulaPresenter.SavedState>() {
            @Override
            public AcceptEulaPresenter.SavedState createFromParcel(Parcel source) {
                return new AcceptEulaPresenter.SavedState(source);
            }

            @Override
            public AcceptEulaPresenter.SavedState[] newArray(int size) {
                return new AcceptEulaPresenter.SavedState[size];
            }
        };
    }

}
