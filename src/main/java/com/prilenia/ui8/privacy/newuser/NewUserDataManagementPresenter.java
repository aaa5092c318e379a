/*
 * Decides which step of the new-user privacy flow the view shows. With privacy enabled, a false
 * accepted flag shows the notice and true shows the consent group; with it disabled, the view
 * moves straight on. Accepting the notice stores its key and moves to consent, and consent results
 * are stored before moving on. The flag is saved in SavedState so a recreated screen returns to
 * the same step.
 */
package com.prilenia.ui8.privacy.newuser;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.support.AppStateStore;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.account.GroupItems;

public class NewUserDataManagementPresenter extends BasePresenter<NewUserView>
        implements NewUserPresenter, StateHolder<NewUserDataManagementPresenter.SavedState> {
    private final boolean hasPrivacy;
    private boolean accepted;

    NewUserDataManagementPresenter(NewUserView view, boolean hasPrivacyImplementation) {
        super(view);
        hasPrivacy = hasPrivacyImplementation;
    }

    @Override
    public void resume() {
        super.resume();
        // This runs on every resume, so the current step's fragment is requested again each time
        // the screen comes back.
        if (hasPrivacy) {
            if (accepted) {
                view.showConsentGroup();
            } else {
                view.showAcknowledgeNotice();
            }
        } else {
            view.navigateNext();
        }
    }

    @Override
    public SavedState getState() {
        return new SavedState(this.accepted);
    }

    @Override
    public void setState(SavedState state) {
        if (state != null) {
            this.accepted = state.accepted;

            // When not attached, nothing is shown now; the next resume shows the restored step.
            if (isAttached()) {
                if (accepted) {
                    view.showConsentGroup();
                } else {
                    view.showAcknowledgeNotice();
                }
            }
        }
    }

    @Override
    public void onNoticeAccepted(int pk) {
        // The notice key is stored as its decimal string, so 42 becomes "42".
        AppStateStore.setNoticePk(String.valueOf(pk));
        this.accepted = true;
        view.showConsentGroup();
    }

    @Override
    public void onPermissionsResult(int resultCode, int[] permissions, int[] result) {
        // The request code, permissions and results are wrapped together in one GroupItems before
        // saving.
        AppStateStore.saveConsentValue(new GroupItems(resultCode, permissions, result));
        view.navigateNext();
    }

    static class SavedState implements Parcelable {
        private final boolean accepted;

        SavedState(boolean accepted) {
            this.accepted = accepted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single flag is written as one byte: 1 for true, 0 for false.
            dest.writeByte(this.accepted ? (byte) 1 : (byte) 0);
        }

        protected SavedState(Parcel in) {
            this.accepted = in.readByte() != 0;
        }

        public static final Creator<NewUserDataManagementPresenter.SavedState> CREATOR =
                new Creator<NewUserDataManagementPresenter.SavedState>() {
                    @Override
                    public NewUserDataManagementPresenter.SavedState createFromParcel(Parcel source) {
                        return new NewUserDataManagementPresenter.SavedState(source);
                    }

                    @Override
                    public NewUserDataManagementPresenter.SavedState[] newArray(int size) {
                        return new NewUserDataManagementPresenter.SavedState[size];
                    }
                };
    }

}
