/*
 * Binds a payment-cards screen: a RecyclerView filled from an adapter config, and a row that asks
 * the presenter to open card adding when clicked. setCardsListModel supplies a config holding both
 * the observable item list and the item-to-layout binding. executeBindings registers that list in
 * observable slot 0 and hands both to BindingRecyclerViewAdapters. When the registered list
 * reports a change, onFieldChange sets bit 0x1 and the adapter is set again on the next pass.
 * setCardModel only stores the presenter, which onItemClicked reads at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;
import com.prilenia.ui8.services.billing.payment.cards.CardsListAdapterConfig;
import com.prilenia.ui8.services.billing.payment.cards.CardsPresenter;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PaymentCardsListBinding extends CardsListBinding implements ClickBinding.ClickCallback {

    /**
     * Created once in the constructor and attached to rowLayout only on a full rebind.
     */
    private final View.OnClickListener clickCallback;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final LinearLayout rowLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    // 0x1: items list changed, 0x2: presenter set, 0x4: list config set, 0x8: full rebind
    private long dirtyFlags = -1;

    static {

        includedLayouts = null;

        // All three views (root, list and row) are found by tag, so each has its tag cleared
        // below.
        viewIds = null;

    }

    public PaymentCardsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));

    }

    private PaymentCardsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 reserves observable slot 0 for the config's item list.
        super(bindingComponent, root, 1

                , (RecyclerView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        this.rowLayout = (LinearLayout) bindings[2];

        this.rowLayout.setTag(null);

        this.cardList.setTag(null);

        setRootTag(root);

        this.clickCallback = new ClickBinding(this, 1);

        this.invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x8L;

        }

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Id 10 sets the presenter and id 23 the list config. Other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (10 == variableId) {

            setCardModel((CardsPresenter) variable);

        } else if (23 == variableId) {

            setCardsListModel((CardsListAdapterConfig) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override

    public void setCardModel(@Nullable CardsPresenter cardModel) {

        this.cardModel = cardModel;

        synchronized (this) {

            // Bit 0x2 is outside every mask in executeBindings, so a new presenter rebinds nothing
            // and takes effect at the next row click.
            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(10);

        super.requestRebind();

    }

    public void setCardsListModel(@Nullable CardsListAdapterConfig cardsListModel) {

        this.cardsListModel = cardsListModel;

        synchronized (this) {

            dirtyFlags |= 0x4L;

        }

        notifyPropertyChanged(23);

        super.requestRebind();

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                // Slot 0 only ever holds the list registered in executeBindings, so this cast
                // matches what was registered.
                return onItemsChanged((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<PaymentMethodItem>) object, fieldId);

        }

        return false;

    }

    private boolean onItemsChanged(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<PaymentMethodItem> items, int fieldId) {

        switch (fieldId) {

            // Field id 0, the library's whole-object change id, marks the list dirty; other ids
            // are ignored.
            case 0: {

                synchronized (this) {

                    dirtyFlags |= 0x1L;

                }

                return true;

            }

        }

        return false;

    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList cardsListModelItems = null;

        CardsListAdapterConfig cardsListModel = this.cardsListModel;

        ItemBinding cardsListModelItemBinding = null;

        // 0xd is 0x8 | 0x4 | 0x1, so a full rebind, a new config or a list change each re-read the
        // config. A lone presenter change (0x2) gives 0 and skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

            if (cardsListModel != null) {

                // The config field named itemBinding holds the list and layoutBinding holds the
                // ItemBinding, as the declared types show.
                cardsListModelItems = cardsListModel.itemBinding;

                cardsListModelItemBinding = cardsListModel.layoutBinding;

            }

            // Moves the observer from the previous list to this one, so changes on a replaced list
            // no longer mark this binding dirty. With a null config, slot 0 observes nothing.
            this.updateRegistration(0, cardsListModelItems);

        }

        if ((dirtyFlags & 0x8L) != 0) {

            this.rowLayout.setOnClickListener(this.clickCallback);

        }

        if ((dirtyFlags & 0xdL) != 0) {

            // With a null config, this call receives null for both the item binding and the items.
            BindingRecyclerViewAdapters.setAdapter(this.cardList, cardsListModelItemBinding, cardsListModelItems, null, null, null, null);

        }

    }

    /**
     * Neither argument is read. With no presenter set, the click does nothing.
     */
    @Override

    public final void onItemClicked(int position, View view) {

        CardsPresenter cardModelVM = this.cardModel;

        boolean cardModelVMJavaLangObjectNull = (cardModelVM) != (null);

        if (cardModelVMJavaLangObjectNull) {

            cardModelVM.openAddCard();

        }

    }

}
