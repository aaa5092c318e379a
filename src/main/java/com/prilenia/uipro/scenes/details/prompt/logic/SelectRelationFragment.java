/*
 * A toolbar dialog that hosts SelectRelationTypeFragment and, when it is closed, hands the chosen
 * operator to a listener. newInstance stores the starting operator in the arguments. onCreateView
 * reads it back and builds the content fragment before it delegates to the base view creation.
 * onAttach looks for the listener among the host context, the target fragment and the parent
 * fragment. onCloseClicked then passes the content fragment's value to that listener.
 */
package com.prilenia.uipro.scenes.details.prompt.logic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.fragments.generic.ToolbarDialogFragment;
import com.prilenia.fragments.generic.ValueFragment;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SelectRelationFragment extends ToolbarDialogFragment  {

    /**
     * Implemented by the screen that opens the dialog. onAttach finds it by type; nothing
     * registers it explicitly.
     */
    public interface SelectRelationListener {
        void onRelationSelected(LogicOperator relation);
    }

    /**
     * Works as a Kotlin companion object and is reached through the static Companion field.
     */
    public static final class Factory {
        private Factory() {

        }

        public final SelectRelationFragment newInstance(LogicOperator selectedRelation) {
            Intrinsics.checkNotNullParameter(selectedRelation, "selectedRelation");
            SelectRelationFragment selectRelationFragment = new SelectRelationFragment();
            Bundle bundle = new Bundle();
            // Stores the operator as a Serializable under the key that onCreateView reads back.
            bundle.putSerializable("IN_SELECTED_RELATION", selectedRelation);
            Unit unit = Unit.INSTANCE;
            selectRelationFragment.setArguments(bundle);
            return selectRelationFragment;
        }

        // Synthetic constructor used by the companion field initializer
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final SelectRelationFragment.Factory Companion = new SelectRelationFragment.Factory(null);
    private LogicOperator selectedRelation;
    private ValueFragment<LogicOperator> contentFragment;
    /**
     * Stays null when no candidate in onAttach implements the interface; closing then reports
     * nothing.
     */
    private SelectRelationListener listener;
    private HashMap viewCache34;


    @Override
    protected String getTitle() {
        String string = getString(R.string.ui7_scene_when_to_run);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ui7_scene_when_to_run)");
        return string;
    }

    @Override
    protected void onCloseClicked() {
        // The base close handling runs first, and only then is the value reported.
        super.onCloseClicked();
        SelectRelationListener selectRelationListener = this.listener;
        if (selectRelationListener != null) {
            ValueFragment<LogicOperator> valueFragment = this.contentFragment;
            // Reached only if the dialog closes before onCreateView has created the content
            // fragment.
            if (valueFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
                throw null;
            }
            selectRelationListener.onRelationSelected(valueFragment.getValue());
        }
    }

    @Override
    protected ValueFragment<?> getContentFragment() {
        ValueFragment<LogicOperator> valueFragment = this.contentFragment;
        if (valueFragment != null) {
            return valueFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("contentFragment");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        SelectRelationListener rootClass = null;
        Context host = getContext();
        // The first match wins, in this order: host context, then target fragment, then parent
        // fragment. The context comes from getContext() after super.onAttach, not from the
        // parameter.
        if (host != null && SelectRelationListener.class.isAssignableFrom(host.getClass())) {
            rootClass = (SelectRelationListener) host;
        } else {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment != null && SelectRelationListener.class.isAssignableFrom(targetFragment.getClass())) {
                rootClass = (SelectRelationListener) targetFragment;
            } else {
                Fragment parent = getParentFragment();
                if (parent != null && SelectRelationListener.class.isAssignableFrom(parent.getClass())) {
                    rootClass = (SelectRelationListener) parent;
                }
            }
        }
        this.listener = rootClass;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Serializable serializable = null;
        Bundle bundle = getArguments();
        Serializable serializable2 = bundle != null ? bundle.getSerializable("IN_SELECTED_RELATION") : null;
        // A missing bundle, a missing key or a value of another type all become null, which ends
        // in the IllegalArgumentException below.
        LogicOperator selected = (LogicOperator) (serializable2 instanceof LogicOperator ? serializable2 : serializable);
        if (selected != null) {
            this.selectedRelation = selected;
            SelectRelationTypeFragment.Factory factory = SelectRelationTypeFragment.Companion;
            LogicOperator logicOperator = this.selectedRelation;
            if (logicOperator != null) {
                // The content fragment gets the starting operator in its own arguments. It is
                // assigned before delegating to super.onCreateView, because getContentFragment
                // throws while this field is unset.
                this.contentFragment = factory.newInstance(logicOperator);
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            Intrinsics.throwUninitializedPropertyAccessException("selectedRelation");
            throw null;
        }
        throw new IllegalArgumentException("Selected relation argument is required");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache34;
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
}
