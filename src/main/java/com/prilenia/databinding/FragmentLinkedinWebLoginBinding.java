/*
 * Abstract binding for a LinkedIn web login fragment layout. It exposes the web view, holds a
 * presenter and a view model variable set through abstract setters, and offers static inflate
 * helpers.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.register.social.linkedIn.LinkedinWebLoginPresenter;
import com.prilenia.ui8.register.social.linkedIn.LinkedinWebLoginViewModel;

public abstract class FragmentLinkedinWebLoginBinding extends ViewDataBinding {

    public final WebView webView;

    protected LinkedinWebLoginPresenter presenter;

    protected LinkedinWebLoginViewModel viewModel;

    protected FragmentLinkedinWebLoginBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public abstract void setViewModel(LinkedinWebLoginViewModel viewModel);

    public abstract void setPresenter(LinkedinWebLoginPresenter presenter);

    public static FragmentLinkedinWebLoginBinding inflate(LayoutInflater inflater) {
        // Falls through to the two-argument overload using DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLinkedinWebLoginBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and no attach, the returned root is outside any view hierarchy until the
        // caller adds it, for example by returning it as a fragment's view.
        return (FragmentLinkedinWebLoginBinding) inflateInternal(inflater, R.layout.fragment_linkedin_web_login_ui8, null, false, bindingComponent);
    }
}
