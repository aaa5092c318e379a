/*
 * Lists every LogicOperator as a single-choice row in a RecyclerView and keeps track of which one
 * is picked. The constructor builds one RelationTypeItem per operator, with the given operator
 * marked selected. Each view holder binds its item through data binding; on a click it clears all
 * flags, selects the clicked row and redraws the list. getSelectedRelationType reads the flags
 * back, so the item list is the only selection state, and the adapter and its view holders share
 * it.
 */
package com.prilenia.uipro.scenes.details.prompt.logic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.RelationTypeItemBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RelationTypeAdapter extends RecyclerView.Adapter<RelationTypeAdapter.RelationTypeViewHolder> {
    /**
     * Holds one item per LogicOperator value in declaration order, so list indexes equal adapter
     * positions. Clicks change the items in place; they are never replaced.
     */
    private final List<RelationTypeItem> relations;

    public RelationTypeAdapter(LogicOperator selectedRelation) {
        Intrinsics.checkNotNullParameter(selectedRelation, "selectedRelation");
        this.relations = buildItems(selectedRelation);
    }

    /**
     * Each item's title is the operator's message resource. Only the operator equal to relation
     * starts selected, so a non-null argument gives exactly one selected row.
     */
    private final List<RelationTypeItem> buildItems(LogicOperator relation) {
        LogicOperator[] values = LogicOperator.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (LogicOperator logicOperator : values) {
            arrayList.add(new RelationTypeItem(logicOperator.getMessageRes(), logicOperator == relation, logicOperator));
        }
        return arrayList;
    }

    /**
     * Scans the list and returns the operator of the first selected item, or null when no item is
     * selected.
     */
    public final LogicOperator getSelectedRelationType() {
        RelationTypeItem item;
        List<RelationTypeItem> list = this.relations;
        LogicOperator logicOperator = null;
        Iterator<RelationTypeItem> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                item = null;
                break;
            }
            item = it.next();
            if (item.isSelected()) {
                break;
            }
        }
        RelationTypeItem selectedItem = item;
        if (selectedItem != null) {
            logicOperator = selectedItem.getRelationType();
        }
        return logicOperator;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RelationTypeAdapter.RelationTypeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RelationTypeItem item = this.relations.get(position);
        RelationTypeItemBinding binding = holder.getBinding();
        binding.setRelationModel(item);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RelationTypeAdapter.RelationTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RelationTypeItemBinding inflate = RelationTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "SelectRelationTypeItemBi…(inflater, parent, false)");
        return new RelationTypeAdapter.RelationTypeViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.relations.size();
    }

    /**
     * Non-static so that clicks can reach the enclosing adapter's item list.
     */
    public final class RelationTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelationTypeItemBinding binding;

        public RelationTypeViewHolder(RelationTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        public final RelationTypeItemBinding getBinding() {
            return this.binding;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            // Ignores clicks on a holder whose position is not known, such as one that is pending
            // layout or has been removed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            for (RelationTypeItem it : readRelations(RelationTypeAdapter.this)) {
                it.setSelected(false);
            }
            // Every flag was just cleared, so the negation always yields true. The clicked row
            // becomes the only selected one, and clicking the row that is already selected keeps
            // it selected.
            readRelations(RelationTypeAdapter.this).get(getAdapterPosition()).setSelected(!readRelations(RelationTypeAdapter.this).get(getAdapterPosition()).isSelected());
            // Rebinds every row, so the row that lost its selection is redrawn as well as the
            // clicked one.
            RelationTypeAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Static accessor that the view holder uses to read the adapter's private list.
     */
    public static final List<RelationTypeItem> readRelations(RelationTypeAdapter receiver) {
        return receiver.relations;
    }
}
