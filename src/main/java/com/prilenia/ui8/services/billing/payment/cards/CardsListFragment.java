/*
 * Shows the user's cards and lets them pick a default, add, delete or save the choice, driven by a
 * CardsPresenter built from the fragment arguments. Card data arrives through showCards, is turned
 * into row models by the factory and is diffed into the bound list. The adapter refresh runs only
 * once both the factory from onCreate and a card list exist, whichever comes last. Saving hands
 * the chosen id to the parent that implements CardSelectionListener.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.databinding.CardsListBinding;
import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;
import com.prilenia.ui8.services.billing.checkout.stripe.StripeCardsRepository;
import com.lordemex.data.utils.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public class CardsListFragment extends BasePresenterFragment<CardsPresenter> implements CardsView {

    public static final String RESULT_KEY = "RESULT";

    private final CardsListAdapterConfig itemBinding = new CardsListAdapterConfig();
    private CardItemViewModelFactory itemFactory;
    private List<CardItemData> cards;
    private Subscription cardsSubscription;

    /**
     * The host must implement this, because returnSelectedCard looks it up on the parent.
     */
    public interface CardSelectionListener {
        void onCardSelected(String id);

    }

    private void refreshAdapter() {
        // Cards may arrive before onCreate makes the factory, or the other way round; whichever
        // call comes later does the work.
        if (itemFactory == null || cards == null) {
            return;
        }
        RxJavaUtils.unSubscribe(cardsSubscription);
        // Runs synchronously on the calling thread; toList emits one list, which is empty when
        // there are no cards.
        List<PaymentMethodItem> onCardsChanged = Observable.from(cards)
                .map(itemFactory::createViewModel)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
        cardsSubscription = ObservableUtils.refreshItems(itemBinding.itemBinding, onCardsChanged, this);
    }

    public static CardsListFragment newInstance(boolean isPaymentSession, boolean isAddFirstCard) {
        CardsListFragment fragment = new CardsListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPaymentSession", isPaymentSession);
        args.putBoolean("isAddFirstCard", isAddFirstCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public boolean consumeAddFirstCardFlag() {
        // Returns true at most once for these arguments: the entry is removed after being read, so
        // the presenter launches add card only the first time.
        boolean result = getArguments().getBoolean("isAddFirstCard", false);
        if (result) {
            getArguments().remove("isAddFirstCard");
        }
        return result;
    }

    @Override public void showCards(List<CardItemData> items) {
        // Relies on CardItemData value equality, so an identical list from a reload causes no
        // redraw.
        if (items.equals(cards)) {
            return;
        }

        // A private copy matters: the presenter edits its own list in place, and sharing that list
        // would make the next equals check see the edit already applied and skip the redraw.
        cards = new ArrayList<>(items);
        refreshAdapter();
    }

    @Override protected CardsPresenter createPresenter() {
        // Missing arguments mean the screen is not a payment session.
        boolean isPaymentSession = getArguments() != null && getArguments().getBoolean("isPaymentSession");
        return new CardsPresenterImpl(this, new StripeCardsRepository(this), isPaymentSession);
    }

    @Override
    public void confirmDelete(Action0 onConfirm) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui8_delete_stripe_card);
        builder.setPositiveTextRes(R.string.yes);
        builder.setNegativeTextRes(R.string.no);
        builder.setTitleRes(R.string.ui7_general_ucase_delete);
        // Only a positive button press runs onConfirm.
        builder.setListener(type -> {
            if (type == MessageDisplay.ButtonType.POSITIVE) {
                onConfirm.call();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first, so a handled add-card result reloads the list.
        getPresenter().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is passed as the row listener, since CardsPresenter extends
        // PaymentMethodItemListener.
        itemFactory = new CardItemViewModelFactory(getContext(), getPresenter());
        // Picks up cards that showCards stored before the factory existed.
        refreshAdapter();
        setHasOptionsMenu(true);
        setTitle(R.string.ui8_m_payment_methods_title);
        boolean isAddFirstCard = getArguments().getBoolean("isAddFirstCard");
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cards_list_menu, menu);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CardsListBinding binding = FragmentUtils.inflateBinding(inflater,
                R.layout.cards_list_fragment,
                container,
                23,
                itemBinding);
        binding.setCardModel(getPresenter());
        return binding.getRoot();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The save action commits the selected card through the presenter.
        if (item.getItemId() == R.id.action_save) {
            getPresenter().saveSelectedCard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        MenuItem saveMenuItem = menu.findItem(R.id.action_save);
        saveMenuItem.setTitle(R.string.ui8_m_save_card);
        super.onPrepareOptionsMenu(menu);
    }

    @Override public void returnSelectedCard(@NonNull String cardId) {
        // The host found by the lookup receives the id; in CardsListActivity that finishes the
        // activity with the id as its result.
        FragmentUtils.findParent(this, CardSelectionListener.class).onCardSelected(cardId);
    }
}
