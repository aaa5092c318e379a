/*
 * Holds the three views of the authorize control screen, handed in by a subclass constructor, plus
 * a field for the AuthorizeControlViewModel. How setAuthorizeControl uses that field is left to
 * the subclass.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel;

/**
 * The authorize control screen: the code field, its message and the confirm button.
 */
public abstract class BaseAuthorizeControlBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button confirmButton2;
    protected AuthorizeControlViewModel mAuthorizeControl;

    /**
     * The subclass must pass the views in this order, and since the fields are final they cannot
     * be reassigned later.
     */
    protected BaseAuthorizeControlBinding(Object bindingComponent, View root, int localFieldCount, EditText inputField, TextView messageText, Button confirmButton2) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.messageText = messageText;
        this.confirmButton2 = confirmButton2;
    }

    public abstract void setAuthorizeControl(@Nullable AuthorizeControlViewModel authorizeControl);
}
