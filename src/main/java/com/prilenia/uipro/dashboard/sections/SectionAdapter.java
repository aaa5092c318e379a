/*
 * Base adapter for section lists. It inflates each row through data binding from the subclass's
 * layout and passes the binding to the subclass, which builds the view holder. Every row gets a
 * long-press listener that gives haptic feedback only while the edit-mode function returns true.
 */
package com.prilenia.uipro.dashboard.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public abstract class SectionAdapter<T extends SectionItem, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    public SectionAdapter(DiffUtil.ItemCallback<T> diff) {
        super(diff);
    }

    public final Function0<Boolean> getEditModeProvider() {
        return editModeProvider;
    }

    public final void setEditModeProvider(Function0<Boolean> editModeProvider) {
        this.editModeProvider = editModeProvider;
    }

    public abstract int getLayoutId();

    public abstract VH createViewHolder(ViewDataBinding binding, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // The provider is invoked on every long press, so it must be set before a row is
                // long-pressed, or this call throws NullPointerException.
                if (getEditModeProvider().invoke()) {
                    view.performHapticFeedback(0, 2);
                }

                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        return this.createViewHolder(binding, viewType);
    }

    public Function0<Boolean> editModeProvider;
}
