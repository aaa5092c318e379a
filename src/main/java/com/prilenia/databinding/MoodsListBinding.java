package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only the RecyclerView. setMoodsViewModel takes a MoodListPresenter, while the protected
 * mViewModel field is typed MoodListViewModel.
 */
public abstract class MoodsListBinding extends ViewDataBinding {

    // Setters
    public abstract void setMoodsViewModel(@Nullable com.prilenia.ui8.devices.moodsList.MoodListPresenter MoodsViewModel);




    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView moodsList;
    // variables
    @Nullable
    protected com.prilenia.ui8.devices.moodsList.MoodListViewModel mViewModel;
    protected MoodsListBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView moodsList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.moodsList = moodsList;
    }
}
