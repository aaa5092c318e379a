/*
 * Remembers which of the two pages is showing and tells the view to show it. The switch is
 * animated when the user selects a page and unanimated on resume or state restore. The page number
 * is the only saved state, carried across recreation in a parcelable SavedState.
 */
package com.prilenia.ui8.pincodemanagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;

public class PinCodeManagementPresenter extends BasePresenter<PinCodeManagementView> implements PinCodeManagementActions, StateHolder<PinCodeManagementPresenter.SavedState> {

    // 0 = pin codes page, 1 = devices page
    private int currentPage = 0;

    protected PinCodeManagementPresenter(PinCodeManagementView view) {
        super(view);
    }

    @Override
    public void resume() {
        super.resume();

        // Any value other than 0 shows the device page.
        if (currentPage == 0) {
            view.showPinCodesPage(false);
        } else {
            view.showDevicesPage(false);
        }
    }

    @Override
    public SavedState getState() {
        return new SavedState(currentPage);
    }

    @Override
    public void setState(SavedState state) {
        if (state == null) {
            return;
        }

        currentPage = state.page;
        // When detached, only the page number is kept, and the next resume shows it.
        if (isAttached()) {
            if (currentPage == 0) {
                view.showPinCodesPage(false);
            } else {
                view.showDevicesPage(false);
            }
        }
    }

    @Override
    public void onDevicesSelected() {
        // The page is recorded before the attach check, so a later resume still shows it if no
        // view is attached now.
        currentPage = 1;
        if (isAttached()) {
            view.showDevicesPage(true);
        }
    }

    @Override
    public void onPinCodesSelected() {
        currentPage = 0;

        if (isAttached()) {
            view.showPinCodesPage(true);
        }
    }

    static class SavedState implements Parcelable {
        private int page;

        public SavedState(int page) {
            this.page = page;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor must read fields in this same order.
            dest.writeInt(this.page);
        }

        protected SavedState(Parcel in) {
            this.page = in.readInt();
        }

        /**
         * Parcelable requires this static creator to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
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
