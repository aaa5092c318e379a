/*
 * Saves a user being added or edited, keeping the form data and user id in a parcelable holder
 * that survives state restore. Info-form data for a user with an id is saved at once. Without an
 * id the view first shows the credentials step; the submitted credentials create the account, and
 * the returned id then goes through the same update path. An update uploads the request and
 * reports either the failed parts or the saved result. When the view is detached, a finished save
 * and the first account-info screen wait in savePending and createPending, and resume delivers
 * them.
 */
package com.prilenia.ui8.account.users.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.bundle.UserAddEvent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.account.access.rules.UserPermissions;
import com.prilenia.ui8.utils.NewUserMapper;
import com.lordemex.domain.account.tasks.AccountUploadUseCase;
import com.lordemex.domain.account.tasks.CachedFileProvider;
import com.lordemex.domain.account.tasks.CreateAccountUserUseCase;
import com.lordemex.domain.usecase.account.users.UserAccountDataRequest;
import com.lordemex.domain.useCases.account.utils.AccountUpdateFailure;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;

import java.util.List;

import javax.inject.Inject;

public class UserDetailsPresenter extends BasePresenter<UserDetailsView> implements UserDetailsPresenterContract, StateHolder<UserDetailsPresenter
    .SavedState> {

    /**
     * Null when the activity got no "user" extra. It is also used to skip uploads when nothing
     * changed and to supply the old picture URL.
     */
    private final AccountUserDetailsData initialData;
    private final CachedFileProvider accountUseCase;
    private UserDetailsPresenterData presenterData = new UserDetailsPresenterData();

    private boolean createPending;

    private boolean savePending;

    @Inject
    AnalyticsTracker navigator;

    UserDetailsPresenter(UserDetailsView view, AccountUserDetailsData initialData, CachedFileProvider casService) {
        super(view);

        // Injects navigator before any save can log through it.
        ComponentHolder.getAppComponent().inject(this);

        this.initialData = initialData;
        this.accountUseCase = casService;

        // Without initial data the user id stays null, which marks the flow as creating a new
        // account.
        if (initialData != null) {
            presenterData.userId = initialData.userId;
            presenterData.user = initialData.user;
        }
    }

    @Override
    public void updateUserData(NewUserData data) {
        presenterData.user = data;

        if (hasUserId()) {
            saveOrCreate();
        } else {
            // A new user has no credentials yet, so the view collects them and submitUserData
            // continues the save.
            view.showCredentialsSetup(data);
        }
    }

    @Override
    public void submitUserData(NewUserData data) {
        presenterData.user = data;
        saveOrCreate();
    }

    private boolean hasUserId() {
        return presenterData.userId != null;
    }

    private void saveOrCreate() {
        if (presenterData.userId == null) {
            createAccount();
        } else {
            updateAccount();
        }
    }

    private void createAccount() {
        final NewUserData data = presenterData.user;
        // Username, password and email are all required; if any is missing, the create-failed
        // message is shown and no request is made.
        if (data == null || data.username == null || data.password == null || data.emailAddress == null) {
            showCreateFailed();
            return;
        }

        addLegacySubscription(executeUseCaseWithProgress(
            new CreateAccountUserUseCase(data.username, data.password, data.emailAddress), true)
            .subscribe(identity -> {
                // The new id is stored first, so updateAccount and any later state save see the
                // user as existing.
                presenterData.userId = identity.pKUser;
                updateAccount();
            }, error -> onCreateAccountError(data, error)));
    }

    private void onCreateAccountError(NewUserData data, Throwable error) {
        // Only the two exact server messages, compared ignoring case, get a specific type; any
        // other exception or message stays UNKNOWN. The credentials screen is then shown again
        // with that type.
        CreateAccountError createAccountError = CreateAccountError.UNKNOWN;
        if (error instanceof HttpErrorUtils.CreateAccountException) {
            String errorMessage = ((HttpErrorUtils.CreateAccountException) error).errorMessage;
            if (errorMessage.equalsIgnoreCase("ERROR:Email already exists")) {
                createAccountError = CreateAccountError.EMAIL_ALREADY_EXISTS;
            } else if (errorMessage.equalsIgnoreCase("ERROR:Username already exists")) {
                createAccountError = CreateAccountError.USERNAME_ALREADY_EXISTS;
            }
        }
        if (isAttached())
            view.showCredentials(data, createAccountError);
    }

    private void updateAccount() {
        if (presenterData.user == null || presenterData.userId == null) {
            showUpdateFailed();
            return;
        }

        // Uses the data's equals, so when nothing changed from the initial user the save finishes
        // without an upload.
        if (initialData != null && androidx.core.util.ObjectsCompat.equals(presenterData.user, initialData.user)) {
            finishSave(presenterData.userId);
            return;
        }

        final NewUserData data = presenterData.user;
        // Assumes initialData.user is non-null whenever initialData is.
        String oldPictureUrl = initialData == null ? null : initialData.user.pictureUrl;

        UserAccountDataRequest request = new UserAccountDataRequest.Builder()
            .setPk(presenterData.userId)
            .setSource(accountUseCase)
            .setPermission(data.permission)
            .setGroups(data.selectedControllers)
            .setPictureUrl(data.pictureUrl)
            .setOldPictureUrl(oldPictureUrl)
            .setDataWrapper(NewUserMapper.toUserAccountDataWrapper(data))
            .build();

        boolean isNewFirmware = ControllerChecks.INSTANCE.isNewFirmware();
        addLegacySubscription(executeUseCaseWithProgress(new AccountUploadUseCase(request, isNewFirmware), true)
            .subscribe(errors -> {
                // The use case returns the failed parts as a list, and an empty list is treated as
                // success.
                if (errors.isEmpty()) {
                    finishSave(presenterData.userId);
                } else {
                    showUpdateErrors(errors);
                }
            }, error -> {
                error.printStackTrace();
                showUpdateFailed();
            }));
    }

    private void finishSave(long userId) {
        // While detached the result is only flagged, and resume calls this method again once the
        // view is back.
        if (isAttached()) {
            savePending = false;
            view.onUserSaved(new AccountUserDetailsData(presenterData.user, userId));
            // The event is logged on every delivered save, edits included.
            navigator.logEvent(UserAddEvent.INSTANCE);
        } else {
            savePending = true;
        }
    }

    private void showUpdateFailed() {
        showMessage(R.string.ui8_m_failed_updating_account);
    }

    private void showUpdateErrors(List<AccountUpdateFailure> errors) {
        if (isAttached())
            view.showErrors(errors);
    }

    private void showCreateFailed() {
        showMessage(R.string.ui8_m_failed_create_account);
    }

    private boolean isAdminUser() {
        // True only when UserPermissions.isCurrentUser accepts the id; a user with no id never
        // counts.
        return presenterData.userId != null && UserPermissions.isCurrentUser(presenterData.userId);
    }

    private void showAccountInfoIfPending() {
        if (isAttached() && createPending) {
            view.showAccountInfo(presenterData.user, hasUserId(), isAdminUser());
            // Cleared only after the info screen is shown, so it appears once.
            createPending = false;
        }
    }

    @Override
    public void setState(SavedState storedState) {
        // A restored state brings back the data and id, and createPending stays false, so the info
        // screen is not shown again; a null state marks a fresh start.
        if (storedState != null) {
            presenterData = storedState.presenterData;
        } else {
            createPending = true;

            showAccountInfoIfPending();
        }
    }


    @Override
    public void resume() {
        super.resume();
        if (createPending) {
            showAccountInfoIfPending();
        }
        if (savePending) {
            // A pending save with no id is delivered with -1 as the id.
            if (presenterData.userId == null) {
                finishSave(-1);
            } else {
                finishSave(presenterData.userId);
            }

        }
    }

    @Override
    public SavedState getState() {
        // Only the user data and id are saved; neither pending flag is part of the state.
        return new SavedState(presenterData);
    }

    /**
     * Parcelable wrapper that getState produces and setState receives back.
     */
    static class SavedState implements Parcelable {
        private final UserDetailsPresenterData presenterData;

        SavedState(UserDetailsPresenterData data) {
            this.presenterData = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.presenterData, flags);
        }

        protected SavedState(Parcel in) {
            this.presenterData = in.readParcelable(UserDetailsPresenterData.class.getClassLoader());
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

    private static class UserDetailsPresenterData implements Parcelable {
        private NewUserData user;
        private Long userId;

        UserDetailsPresenterData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user, flags);
            // writeValue keeps a null id apart from any number, and readValue restores it as null.
            dest.writeValue(this.userId);
        }

        UserDetailsPresenterData(Parcel in) {
            this.user = in.readParcelable(NewUserData.class.getClassLoader());
            this.userId = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<UserDetailsPresenterData> CREATOR = new Creator<UserDetailsPresenterData>() {
            @Override
            public UserDetailsPresenterData createFromParcel(Parcel source) {
                return new UserDetailsPresenterData(source);
            }

            @Override
            public UserDetailsPresenterData[] newArray(int size) {
                return new UserDetailsPresenterData[size];
            }
        };
    }
}
