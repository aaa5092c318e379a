/*
 * Base binding with two included layouts, a header and a footer, plus slots for a CredentialsModel
 * and a CredentialsPresenter that are set through abstract setters.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.credentials.CredentialsModel;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;

public abstract class CredentialsBinding extends ViewDataBinding {

    // views
    public final ButtonsBindingBase headerBinding;
    public final FooterBinding footerBinding;
    // variables
    protected CredentialsModel credentialsActions;
    protected CredentialsPresenter credentialsModel;

    protected CredentialsBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , ButtonsBindingBase i0, FooterBinding i1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = i0;
        // Each include is registered as a contained binding right after it is stored, so pending
        // bindings in the header and footer run together with this one.
        setContainedBinding(i0);
        this.footerBinding = i1;
        setContainedBinding(i1);
    }
    public abstract void setActions(CredentialsModel actions);
    public abstract void setCredentials(CredentialsPresenter credentials);
}
