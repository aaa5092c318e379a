/*
 * Binds a dialog card with a logo, title, message, close icon and OK/cancel buttons from three
 * variables. A DialogData supplies the content, a DialogFragment is handed to the button binder,
 * and a ViewModelOwner is used when the close icon is clicked. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings then decides per bit which views to update,
 * going through binders obtained from the DataBindingComponent. Clicks on the close icon come back
 * through onItemClicked, which reads the actions owner at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.common.mvvm.binding.binders.ImageBinder;
import com.prilenia.ui8.dialog.DialogButton;
import com.prilenia.ui8.dialog.DialogData;
import com.prilenia.ui8.dialog.BaseVmFragment.ViewModelOwner;

public class PaymentCardItemBinding extends FragmentDialogBinding implements ClickBinding.ClickCallback {

    @NonNull
    private final CardView cardView;

    /**
     * Created once in the constructor and attached to closeIcon only on a full rebind.
     */
    private final View.OnClickListener clickCallback;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    // 0x1: fragment set, 0x2: actions set, 0x4: dialog data set, 0x8: full rebind
    private long dirtyFlags = -1;

    static {

        includedLayouts = null;

        // There is no id map: all seven views are found by tag, so every one of them has its tag
        // cleared below.
        viewIds = null;

    }

    public PaymentCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));

    }

    private PaymentCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (ImageView) bindings[1], (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);

        // Fails at construction when no DataBindingComponent was given, since executeBindings
        // reaches the binders through mBindingComponent.
        this.ensureBindingComponentIsNotNull(ImageBinder.class);

        this.closeIcon.setTag(null);

        this.cancelButton.setTag(null);

        this.okButton.setTag(null);

        this.logoIcon.setTag(null);

        this.cardView = (CardView) bindings[0];

        this.cardView.setTag(null);

        this.titleText.setTag(null);

        this.messageText.setTag(null);

        setRootTag(root);

        // Assigned before invalidateAll; the full rebind that call schedules attaches this
        // listener to closeIcon.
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

        // Ids 4, 24 and 5 select fragment, actions and data. Any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;

        if (4 == variableId) {

            setFragment((androidx.fragment.app.DialogFragment) variable);

        } else if (24 == variableId) {

            setCardActions((ViewModelOwner) variable);

        } else if (5 == variableId) {

            setCardData((DialogData) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public void setFragment(@Nullable androidx.fragment.app.DialogFragment fragment) {

        // Stored in the superclass field fragmentHost, which executeBindings reads when binding
        // both buttons.
        this.fragmentHost = fragment;

        synchronized (this) {

            dirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(4);

        super.requestRebind();

    }

    public void setCardData(@Nullable DialogData cardData) {

        this.presenter = cardData;

        synchronized (this) {

            dirtyFlags |= 0x4L;

        }

        notifyPropertyChanged(5);

        super.requestRebind();

    }

    /**
     * Sets only 0x2, which no mask in executeBindings tests, so setting the actions redraws
     * nothing. onItemClicked picks up the new value at the next click.
     */
    public void setCardActions(@Nullable ViewModelOwner cardActions) {

        this.dialogModel = cardActions;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(24);

        super.requestRebind();

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        Integer presenterImageRes = null;

        CharSequence presenterMessage = null;

        androidx.fragment.app.DialogFragment fragmentHost = this.fragmentHost;

        DialogData presenter = this.presenter;

        DialogButton presenterCancelBtn = null;

        CharSequence presenterTitle = null;

        DialogButton presenterOkBtn = null;

        // 0xd is 0x8 | 0x4 | 0x1 and 0xc is 0x8 | 0x4, so content fields are read when the data
        // changed or on a full rebind, and the buttons also when the fragment changed. For
        // example, setFragment gives 0x1: 0x1 & 0xd is nonzero, so the buttons are rebound, while
        // 0x1 & 0xc is 0, so the texts stay.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                // With null data every read value stays null, and the views are bound to null
                // content.
                if (presenter != null) {

                    presenterImageRes = presenter.getImageRes();

                    presenterMessage = presenter.getMessage();

                    presenterTitle = presenter.getTitle();

                }

            }

            if ((dirtyFlags & 0xdL) != 0) {

                if (presenter != null) {

                    presenterCancelBtn = presenter.getCancelBtn();

                    presenterOkBtn = presenter.getOkBtn();

                }

            }

        }

        if ((dirtyFlags & 0x8L) != 0) {

            // The listener only needs attaching once, so only the full-rebind bit sets it.
            this.closeIcon.setOnClickListener(this.clickCallback);

        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Both buttons receive the current fragment host, even when only the data changed.
            this.mBindingComponent.getActionButtonBinder().bindActionButton(this.cancelButton, presenterCancelBtn, fragmentHost);

            this.mBindingComponent.getActionButtonBinder().bindActionButton(this.okButton, presenterOkBtn, fragmentHost);

        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Image, title and message change only with new data or on a full rebind.
            this.mBindingComponent.getImageBinder().bindSrcOrGone(this.logoIcon, presenterImageRes);

            TextViewBindingAdapter.setText(this.titleText, presenterTitle);

            TextViewBindingAdapter.setText(this.messageText, presenterMessage);

        }

    }

    /**
     * Neither argument is read. With no actions owner set, the click does nothing.
     */
    @Override

    public final void onItemClicked(int position, View view) {

        ViewModelOwner dialogModelVM = this.dialogModel;

        boolean dialogModelVMJavaLangObjectNull = (dialogModelVM) != (null);

        if (dialogModelVMJavaLangObjectNull) {

            dialogModelVM.onViewModelReady();

        }

    }

}
