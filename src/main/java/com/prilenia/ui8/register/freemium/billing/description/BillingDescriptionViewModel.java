/*
 * Drives the billing description screen's subscribe action. Both click handlers request a
 * PRO_MONTHLY subscription update, turn loading on, and chain a remote reload of user restrictions
 * after the update emits. Success fires subscriptionCompleted with true, and any error shows one
 * generic unexpected-error message. Loading is cleared in doFinally, so it ends after success,
 * error or disposal alike.
 */
package com.prilenia.ui8.register.freemium.billing.description;

import android.app.Application;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.util2.BuildFlavorKt;
import com.lordemex.domain.usecase.restrictions.UserRestrictions;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;
import com.lordemex.domain.subscription.SubscriptionUpdater;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillingDescriptionViewModel extends DoorbellViewModel {

	private final UserRestrictionsUseCase userRestrictionsUseCase;
	private final SubscriptionUpdater updateSubscriptionUseCase;

	public BillingDescriptionViewModel(
			Application application,
			UserRestrictionsUseCase getUserRestrictionsUseCase,
			SubscriptionUpdater updateSubscriptionUseCase) {
		super(application);

		this.userRestrictionsUseCase = getUserRestrictionsUseCase;
		this.updateSubscriptionUseCase = updateSubscriptionUseCase;
	}

	public final SingleLiveEvent<Boolean> getSubscriptionCompleted() {
		return subscriptionCompleted;
	}

	/**
	 * Field initializers run before the constructor body, so the event exists as soon as the
	 * object does, although it is declared after its getter.
	 */
	private final SingleLiveEvent<Boolean> subscriptionCompleted = new SingleLiveEvent<>();

	// Updates the subscription, then reloads the user's restrictions from the server
	private void updateSubscription(SubscriptionUpdater.SubscriptionType subscriptionType) {
		// Set before the chain is built so progress shows for both the update and the reload;
		// doFinally below is the only place it is turned off.
		setLoading(true);
		Observable updateRequest =
			updateSubscriptionUseCase
				.updateSubscription(new SubscriptionUpdater.UpdateSubscriptionData(subscriptionType, BuildFlavorKt.isLive()))
				.flatMap(new Function<Boolean, ObservableSource<? extends UserRestrictions>>() {
					@Override
					public final ObservableSource<? extends UserRestrictions> apply(Boolean it) {
						Intrinsics.checkNotNullParameter(it, "it");
						// Any Boolean the update emits, true or false, triggers the reload; the
						// value is not checked, and each emitted item starts its own reload
						// through flatMap.
						return userRestrictionsUseCase.getRemoteUserRestrictions(Unit.INSTANCE);
					}
				})
				.doFinally(new Action() {
					@Override
					public final void run() {
						setLoading(false);
					}
				});
		Intrinsics.checkNotNullExpressionValue(updateRequest, "updateSubscriptionUseCas…y { setIsLoading(false) }");
		// Hands the chain to the base class's safeSubscribe together with the success and error
		// callbacks defined below.
		safeSubscribe(updateRequest, new SubscriptionSuccessCallback(), new SubscriptionErrorCallback());
	}

	public final void onSubscribeClicked() {
		updateSubscription(SubscriptionUpdater.SubscriptionType.ProMonthly.PRO_MONTHLY);
	}

	public final void onRetrySubscribeClicked() {
		// Retry sends exactly the same request as the first attempt.
		updateSubscription(SubscriptionUpdater.SubscriptionType.ProMonthly.PRO_MONTHLY);
	}

	/**
	 * Ignores the content of the reloaded restrictions; a reload that produces a value is enough
	 * to end the flow.
	 */
	private final class SubscriptionSuccessCallback extends Lambda implements Function1 {
		public final void onSubscriptionSuccess(UserRestrictions restrictions) {
			// Each success sets the one-shot event again.
			getSubscriptionCompleted().setValue(true);
		}

		@Override
		public Object invoke(Object result) {
			this.onSubscriptionSuccess((UserRestrictions) result);
			return Unit.INSTANCE;
		}

		SubscriptionSuccessCallback() {
			super(1);
		}
	}

	/**
	 * The Object overload casts and forwards to the typed overload, so a non-Throwable argument
	 * would raise ClassCastException.
	 */
	private final class SubscriptionErrorCallback extends Lambda implements Function1 {
		@Override
		public Object invoke(Object error) {
			this.invoke((Throwable) error);
			return Unit.INSTANCE;
		}

		public final void invoke(Throwable it) {
			Intrinsics.checkNotNullParameter(it, "it");
			// Every failure gets the same generic message; the throwable is not inspected here.
			showMessage(R.string.kUnexpectedErrorHappend);
		}

		SubscriptionErrorCallback() {
			super(1);
		}
	}
}
