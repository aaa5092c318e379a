/*
 * A text-entry content fragment that shows a description above a name field and exposes the typed
 * text as its value. newInstance stores the description in the arguments, and onCreateView
 * inflates the binding. onViewCreated reads the description and calls bindDescription, which sets
 * the label and attaches a TextWatcher. On each text change, the watcher stores the full current
 * text and pushes it to the listener that onAttach found among the host context, the target
 * fragment and the parent fragment.
 */
package com.prilenia.uipro.scenes.details.prompt.text;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prilenia.databinding.SelectNameFragmentBinding;
import com.prilenia.fragments.generic.ValueFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SelectNameFragment extends ValueFragment<String> {

    /**
     * Implemented by the host, which onAttach finds by type; it receives the full text after every
     * edit.
     */
    public interface SelectNameListener {
        void onNameChanged(String name);
    }

    /**
     * Works as a companion object and is reached through the static Companion field.
     */
    public static final class Factory {
        private Factory() {

        }

        public final SelectNameFragment newInstance(String description) {
            Intrinsics.checkNotNullParameter(description, "description");
            SelectNameFragment selectNameFragment = new SelectNameFragment();
            Bundle bundle = new Bundle();
            // Stored under the key that onViewCreated reads; if the key is missing, that method
            // throws.
            bundle.putString("IN_DESCRIPTION", description);
            Unit unit = Unit.INSTANCE;
            selectNameFragment.setArguments(bundle);
            return selectNameFragment;
        }

        // Synthetic constructor used by the companion field initializer
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final SelectNameFragment.Factory Companion = new SelectNameFragment.Factory(null);
    private String description;
    /**
     * Only the text watcher writes this, so it stays unset until the field first changes.
     */
    private String selectedName;
    /**
     * Stays null when no candidate implements SelectNameListener; edits are then stored but not
     * reported.
     */
    private SelectNameListener listener;
    private SelectNameFragmentBinding binding;
    private HashMap viewCache33;

    /**
     * Throws until the name field has reported at least one text change, because nothing else
     * assigns selectedName.
     */
    @Override
    public String getValue() {
        String str = this.selectedName;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedName");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        SelectNameFragment.SelectNameListener rootClazz = null;
        Context host = getContext();
        // The first match wins, in this order: host context, then target fragment, then parent
        // fragment. The lookup uses getContext() after super.onAttach.
        if (host != null && SelectNameFragment.SelectNameListener.class.isAssignableFrom(host.getClass())) {
            rootClazz = (SelectNameFragment.SelectNameListener) host;
        } else {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null && SelectNameFragment.SelectNameListener.class.isAssignableFrom(targetFragment.getClass())) {
                rootClazz = (SelectNameFragment.SelectNameListener) targetFragment;
            } else {
                Fragment parent = getParentFragment();
                if (parent != null && SelectNameFragment.SelectNameListener.class.isAssignableFrom(parent.getClass())) {
                    rootClazz = (SelectNameFragment.SelectNameListener) parent;
                }
            }
        }
        this.listener = rootClazz;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The result of the base call is not used; the inflated binding root becomes this
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState);
        SelectNameFragmentBinding inflate = SelectNameFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "SelectNameFragmentBinding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            return inflate.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String string = arguments != null ? arguments.getString("IN_DESCRIPTION") : null;
        // Rejects only a null or missing string here.
        if (string != null) {
            this.description = string;
            // Relies on the binding from onCreateView, so it must run after the view exists.
            bindDescription();
            return;
        }
        throw new IllegalArgumentException("Selected name description argument is required");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache33;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the per-view cache once the base view has been torn down.
        _$_clearFindViewByIdCache();
    }

    private final void bindDescription() {
        SelectNameFragmentBinding selectNameFragmentBinding = this.binding;
        if (selectNameFragmentBinding != null) {
            TextView textView = selectNameFragmentBinding.nameDescriptionTv;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.nameDescriptionTv");
            String str = this.description;
            if (str != null) {
                textView.setText(str);
                SelectNameFragmentBinding selectNameFragmentBinding2 = this.binding;
                if (selectNameFragmentBinding2 != null) {
                    TextView textView2 = selectNameFragmentBinding2.nameET;
                    Intrinsics.checkNotNullExpressionValue(textView2, "binding.nameET");
                    // The watcher is attached to the freshly inflated field, so a recreated view
                    // gets a watcher of its own.
                    textView2.addTextChangedListener(new doWhat2do());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("description");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * An inner class, so it can write this fragment's selectedName and read its listener through
     * the static accessors below.
     */
    public final class doWhat2do implements TextWatcher {
        doWhat2do() {
        }

        /**
         * Only onTextChanged acts; this callback and afterTextChanged do nothing.
         */
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole current text, not just the changed range, so after each edit
            // selectedName holds the full content of the field.
            if (s != null) {
                SelectNameFragment.storeSelectedName(SelectNameFragment.this, s.toString());
                SelectNameListener listener = SelectNameFragment.readListener(SelectNameFragment.this);
                if (listener != null) {
                    // The name is read back from the field just stored, so the listener gets the
                    // same string that getValue returns.
                    listener.onNameChanged(SelectNameFragment.readSelectedName(SelectNameFragment.this));
                }
            }
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Static accessors that let the inner watcher reach private fields; readSelectedName throws,
     * as getValue does, while the name is unset.
     */
    public static final SelectNameListener readListener(SelectNameFragment receiver) {
        return receiver.listener;
    }

    public static final void storeSelectedName(SelectNameFragment receiver, String str) {
        receiver.selectedName = str;
    }

    public static final String readSelectedName(SelectNameFragment receiver) {
        String str = receiver.selectedName;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedName");
        throw null;
    }
}
