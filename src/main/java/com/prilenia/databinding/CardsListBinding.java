/*
 * Binding for a card list screen that exposes its RecyclerView and holds two bindable variables, a
 * CardsPresenter and a CardsListAdapterConfig, which callers assign through the two abstract
 * setters, each accepting null.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.services.billing.payment.cards.CardsListAdapterConfig;
import com.prilenia.ui8.services.billing.payment.cards.CardsPresenter;

public abstract class CardsListBinding extends ViewDataBinding {
  @Bindable
  protected CardsPresenter cardModel;

  @Bindable
  protected CardsListAdapterConfig cardsListModel;

  @NonNull
  public final RecyclerView cardList;

  protected CardsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardList = cardList;
  }

  public abstract void setCardModel(@Nullable CardsPresenter cardModel);

  public abstract void setCardsListModel(@Nullable CardsListAdapterConfig cardsListModel);
}
