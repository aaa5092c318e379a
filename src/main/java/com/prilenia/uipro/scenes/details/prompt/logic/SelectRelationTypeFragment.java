/*
 * The content fragment that shows the operator list and reports the picked operator as its value.
 * newInstance puts the starting operator in the arguments, and onCreateView inflates the binding.
 * onViewCreated reads the argument and calls setupRecycler, which builds a RelationTypeAdapter
 * with that operator preselected and attaches it to relationsRv. getValue reads the adapter's
 * current selection, so it works only after onViewCreated has run.
 */
package com.prilenia.uipro.scenes.details.prompt.logic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SelectRelationTypeFragmentBinding;
import com.prilenia.fragments.generic.ValueFragment;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SelectRelationTypeFragment  extends ValueFragment<LogicOperator> {

    /**
     * Works as a companion object and is reached through the static Companion field.
     */
    public static final class Factory {
        private Factory() {

        }

        public final SelectRelationTypeFragment newInstance(LogicOperator selectedRelation) {
            Intrinsics.checkNotNullParameter(selectedRelation, "selectedRelation");
            SelectRelationTypeFragment selectRelationTypeFragment = new SelectRelationTypeFragment();
            Bundle bundle = new Bundle();
            // Uses the same key that onViewCreated reads back; SelectRelationFragment passes its
            // own argument through here.
            bundle.putSerializable("IN_SELECTED_RELATION", selectedRelation);
            Unit unit = Unit.INSTANCE;
            selectRelationTypeFragment.setArguments(bundle);
            return selectRelationTypeFragment;
        }

        // Synthetic constructor used by the companion field initializer
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final SelectRelationTypeFragment.Factory Companion = new SelectRelationTypeFragment.Factory(null);
    private SelectRelationTypeFragmentBinding binding;
    private LogicOperator selectedRelation;
    /**
     * Set in setupRecycler and holds the only selection state; getValue throws while it is unset.
     */
    private RelationTypeAdapter adapter;
    private HashMap viewCache35;

    @Override
    public LogicOperator getValue() {
        RelationTypeAdapter relationTypeAdapter = this.adapter;
        if (relationTypeAdapter != null) {
            LogicOperator selectedRelationType = relationTypeAdapter.getSelectedRelationType();
            // Falls back to AND when no row is selected.
            return selectedRelationType != null ? selectedRelationType : LogicOperator.AND;
        }
        Intrinsics.throwUninitializedPropertyAccessException("relationTypeAdapter");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The result of super.onCreateView is not used; the inflated binding root is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the root takes no layout params from the container.
        SelectRelationTypeFragmentBinding inflate = SelectRelationTypeFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "SelectRelationTypeFragme…Binding.inflate(inflater)");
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
        Serializable serializable = null;
        Bundle bundle = getArguments();
        Serializable serializable2 = bundle != null ? bundle.getSerializable("IN_SELECTED_RELATION") : null;
        // A missing bundle, a missing key or a value of another type all become null, which raises
        // the exception below.
        LogicOperator selected = (LogicOperator) (serializable2 instanceof LogicOperator ? serializable2 : serializable);
        if (selected != null) {
            // Must be set before setupRecycler, which reads it to decide the preselected row.
            this.selectedRelation = selected;
            setupRecycler();
            return;
        }
        throw new IllegalArgumentException("Selected relation argument is required");
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache35;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Needs the binding from onCreateView and the selectedRelation from onViewCreated; if either
     * is missing, it throws an uninitialized-property exception. It builds a new adapter on each
     * call, so a recreated view starts again from the argument operator, not from the last click.
     */
    private final void setupRecycler() {
        LogicOperator logicOperator = this.selectedRelation;
        if (logicOperator != null) {
            this.adapter = new RelationTypeAdapter(logicOperator);
            SelectRelationTypeFragmentBinding selectRelationTypeFragmentBinding = this.binding;
            if (selectRelationTypeFragmentBinding != null) {
                RecyclerView recyclerView = selectRelationTypeFragmentBinding.relationsRv;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.relationsRv");
                RelationTypeAdapter relationTypeAdapter = this.adapter;
                if (relationTypeAdapter != null) {
                    recyclerView.setAdapter(relationTypeAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("relationTypeAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectedRelation");
            throw null;
        }
    }
}
