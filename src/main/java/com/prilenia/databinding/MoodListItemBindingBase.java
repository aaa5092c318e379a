/*
 * Abstract binding for one row of the moods list. It holds the row's mood button and its selection
 * icon, and it leaves the setters for the row's MoodItemViewModel and MoodListPresenter to the
 * generated subclass.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.devices.moodsList.MoodItemViewModel;
import com.prilenia.ui8.devices.moodsList.MoodListPresenter;

/**
 * A mood of the moods list: its button and the icon that marks the selected mood.
 */
public abstract class MoodListItemBindingBase extends ViewDataBinding {
    @NonNull
    public final Button moodButton;
    @NonNull
    public final ImageView selectedIcon;
    /**
     * This is the row's mood model. setMoodItemViewModel in the subclass is expected to assign it.
     */
    protected MoodItemViewModel viewModel;

    /**
     * The subclass resolves the views from the layout and passes them in. The local field count
     * tells ViewDataBinding how many observables the subclass registers.
     */
    protected MoodListItemBindingBase(Object bindingComponent, View root, int localFieldCount, Button moodButton, ImageView selectedIcon) {
        super(bindingComponent, root, localFieldCount);
        this.moodButton = moodButton;
        this.selectedIcon = selectedIcon;
    }

    public abstract void setMoodItemViewModel(@Nullable MoodItemViewModel moodItemViewModel);

    public abstract void setMoodActions(@Nullable MoodListPresenter moodActions);
}
