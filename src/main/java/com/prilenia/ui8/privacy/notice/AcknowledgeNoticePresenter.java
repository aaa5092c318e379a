/*
 * Presents a privacy notice. It uses the notice given at construction or, if there is none,
 * fetches one for the app's language id on each resume until a notice is held. The notice and the
 * accepted flag survive recreation through the parcelable SavedState. They are pushed to the view
 * only while it is attached.
 */
package com.prilenia.ui8.privacy.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.utils.HtmlTagConverter;
import com.lordemex.data.service.mios.models.privacy.PrivacyNotice;
import com.lordemex.domain.privacy.PrivacyNoticeQuery;

import timber.log.Timber;

public class AcknowledgeNoticePresenter extends BasePresenter<AcknowledgeNoticeView> implements AcknowledgeNoticeActions, StateHolder<AcknowledgeNoticePresenter.SavedState> {

	private PrivacyNotice privacyNotice;
	private boolean accepted;

	protected AcknowledgeNoticePresenter(AcknowledgeNoticeView view, PrivacyNotice privacyNotice) {
		super(view);
		this.privacyNotice = privacyNotice;
	}

	/**
	 * A held notice is shown at once; otherwise a query starts. The result is stored even if the
	 * view has detached, so the next resume shows it without fetching again. A null result and an
	 * error both report a load error to an attached view.
	 */
	private void loadNotice() {
		if(privacyNotice == null) {

			PrivacyNoticeQuery query = new PrivacyNoticeQuery(AppInfo.getLanguageId());
			addLegacySubscription(executeUseCaseWithProgress(query, true)
					.subscribe(privacyNoticeResult -> {
						privacyNotice = privacyNoticeResult;

						if(privacyNoticeResult != null) {
							// The accepted value from the fetched notice replaces any choice made
							// before the load finished.
							this.accepted = privacyNoticeResult.accepted;

							if(isAttached())
								showNotice(privacyNoticeResult, this.accepted);
						}
						else {
							if(isAttached()) {
								AcknowledgeNoticeView view = this.view;
								view.showLoadError();
							}
						}
					}, error -> {
						if(isAttached()) {
							AcknowledgeNoticeView view = this.view;
							view.showLoadError();
						}
						Timber.e("GetPrivacyNoticeUseCase error: " + error.getMessage());
					}));
		}
		else {
			showNotice(privacyNotice, this.accepted);
		}
	}

	private void showNotice(PrivacyNotice notice, boolean accepted) {
		view.setTitle3(HtmlTagConverter.toSpannedHtml(notice.title));
		view.setDescription(HtmlTagConverter.toSpannedHtml(notice.longDescription));
		view.setAcceptedChecked(accepted);
	}

	@Override
	public void setAccepted(boolean value) {
		this.accepted = value;
	}

	@Override
	public void resume() {
		super.resume();

		loadNotice();
	}

	@Override
	public void reloadNotice() {
		loadNotice();
	}

	@Override
	public SavedState getState() {
        return new SavedState(privacyNotice, accepted);
    }

	@Override
	public void setState(SavedState state) {
        // A null state leaves the current values as they are; a restored notice is redrawn only
        // while the view is attached.
        if(state!=null) {
            this.privacyNotice = state.privacyNotice;
            this.accepted = state.accepted;
            if (isAttached() && this.privacyNotice != null) {
                showNotice(privacyNotice, accepted);
            }
        }
	}

	@Override
	public void onContinue() {
		if(privacyNotice != null) {
			view.openNotice(privacyNotice.pkNotice);
		}
	}

	@Override
	public void onToggleAccepted() {
		// Only asks the view to flip the checkbox; the fragment's property callback then calls
		// setAccepted, which updates the field.
		view.setAcceptedChecked(!accepted);
	}

	static class SavedState implements Parcelable {
        private final PrivacyNotice privacyNotice;
		private final boolean accepted;

		SavedState(PrivacyNotice privacyNotice, boolean accepted) {
            this.privacyNotice = privacyNotice;
			this.accepted = accepted;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.privacyNotice, flags);
			dest.writeByte(this.accepted ? (byte) 1 : (byte) 0);
		}

		protected SavedState(Parcel in) {
            this.privacyNotice =  in.readParcelable(PrivacyNotice.class.getClassLoader());
			this.accepted = in.readByte() != 0;
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {return new SavedState(source);}

			@Override
			public SavedState[] newArray(int size) {return new SavedState[size];}
		};
	}
}
