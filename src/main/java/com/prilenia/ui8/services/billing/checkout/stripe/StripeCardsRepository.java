/*
 * Loads, adds, sets as default and deletes a customer's payment cards through the Stripe
 * CustomerSession singleton, wrapping each callback-based call in an Rx Observable through small
 * adapter classes. Cards come from the customer's sources, converted to CardItemData with the
 * default source marked. Adding a card starts Stripe's AddSourceActivity from the fragment with
 * request code 111, and that result must reach onActivityResult so the customer is refetched.
 */
package com.prilenia.ui8.services.billing.checkout.stripe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.prilenia.ui8.services.billing.payment.cards.CardItemData;
import com.prilenia.ui8.services.billing.payment.cards.CardRepository;
import com.stripe.android.CustomerSession;
import com.stripe.android.StripeError;
import com.stripe.android.model.Card;
import com.stripe.android.model.Customer;
import com.stripe.android.model.CustomerSource;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceCardData;
import com.stripe.android.view.AddSourceActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Stripe implementation for loading and mutation of payment cards
 */
public class StripeCardsRepository implements CardRepository
{
	private final Fragment fragment;
	private final Context context;
	private boolean paymentSessionActive;

	public StripeCardsRepository(Fragment fragment)
	{
		this.fragment = fragment;
		this.context = fragment.requireContext();
	}

	/**
	 * Reads brand and last four digits from a card-type Source, otherwise from the source viewed
	 * as a Card; returns null when either value or the id is missing, so such sources are dropped.
	 */
	private static CardItemData toCardItem(CustomerSource customerSource, String defaultSourceId)
	{
		String id = customerSource.getId();
		String brand = null;
		String last4 = null;
		final Source source = customerSource.asSource();
		if (source != null &&
				source.getSourceTypeModel() != null &&
				"card".equals(source.getType()) &&
				source.getSourceTypeModel() instanceof SourceCardData)
		{
			SourceCardData sourceTypeModel = (SourceCardData) source.getSourceTypeModel();
			brand = sourceTypeModel.getBrand();
			last4 = sourceTypeModel.getLast4();
		}
		else
		{
			final Card card = customerSource.asCard();
			if (card != null)
			{
				brand = card.getBrand();
				last4 = card.getLast4();
			}
		}
		if (brand == null || last4 == null || id == null)
		{
			return null;
		}

		CardItemData.Builder builder = new CardItemData.Builder();
		builder.id(id);
		builder.brand(brand);
		builder.last4(last4);
		builder.isDefault(TextUtils.equals(id, defaultSourceId));

		return builder.build();
	}

	/**
	 * Each subscription issues a new retrieval through the Stripe session.
	 */
	private Observable<Customer> retrieveCustomer()
	{
		return Observable.create(subscriber ->
				CustomerSession.getInstance().retrieveCurrentCustomer(new CustomerRetrievalAdapter(StripeCardsRepository.this, subscriber)));
	}

	private Observable<Void> setDefaultSource(String sourceId, String sourceType)
	{
		return Observable.create(subscriber ->
				CustomerSession.getInstance().setCustomerDefaultSource(context, sourceId, sourceType, new DefaultSourceAdapter(StripeCardsRepository.this, subscriber)));
	}

	private void startActivity(Intent intent, int requestCode)
	{
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Asks Stripe to refetch the current customer; the outcome, success or error, is ignored.
	 */
	final void refreshCustomer()
	{
		CustomerSession.getInstance().updateCurrentCustomer(new CustomerSession.CustomerRetrievalListener()
		{
			@Override public void onCustomerRetrieved(Customer customer)
			{
			}

			@Override
			public void onError(int i, String s, StripeError stripeError)
			{
			}
		});
	}

	@Override
	public Observable<List<CardItemData>> loadCards()
	{
		// The inner stream over the sources is synchronous, so blocking on it returns the filtered
		// list at once; sources that yield no usable cards produce an empty list.
		return retrieveCustomer().map(customer -> Observable.from(customer.getSources())
				.map(customerSource -> toCardItem(customerSource, customer.getDefaultSource()))
				.filter(value -> value != null)
				.toList()
				.toBlocking().firstOrDefault(new ArrayList<>()));
	}

	@Override
	public Observable<Void> setDefaultCard(String id)
	{
		// Finds the first source with the given id and sets it as default using that source's
		// type; when none matches, the RuntimeException thrown in flatMap reaches subscribers as
		// onError.
		return retrieveCustomer()
				.map(Customer::getSources)
				.flatMap(Observable::from)
				.firstOrDefault(null, source -> TextUtils.equals(id, source.getId()))
				.flatMap(candidate ->
				{
					if (candidate == null)
					{
						throw new RuntimeException();
					}
					return setDefaultSource(id, candidate.getSourceType());
				});
	}

	@Override
	public void setPaymentSession(boolean paymentRequired)
	{
		// Only recorded here; it decides whether the add card screen gets the
		// payment_session_active extra.
		this.paymentSessionActive = paymentRequired;
	}

	@Override
	public void launchAddCard()
	{
		final Intent intent = AddSourceActivity.newIntent(context, false, true);
		if (paymentSessionActive)
		{
			intent.putExtra("payment_session_active", true);
		}
		startActivity(intent, 111);
	}

	@Override
	public Observable<Void> deleteCard(String id)
	{
		return Observable.create(subscriber -> CustomerSession.getInstance().deleteCustomerSource(context, id, new SourceDeletionAdapter(StripeCardsRepository.this, subscriber)));
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Consumes any result for request 111, even a cancelled one, but refetches only on
		// RESULT_OK.
		if (requestCode == 111)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				refreshCustomer();
			}
			return true;
		}
		return false;
	}

}
