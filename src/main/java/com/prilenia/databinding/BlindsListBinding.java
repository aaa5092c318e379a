/*
 * Abstract binding whose only exposed view is a ListView. Concrete subclasses implement the two
 * setters, which take a FavoritePositionHandlers and a FavoritePositionPresenter, and pass the
 * list view into the constructor.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BlindsListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ListView blindsList;

    // Setters
    public abstract void setBlindsListViewModel(@Nullable com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionHandlers BlindsListViewModel);
    public abstract void setBlindsListHandler(@Nullable com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionPresenter BlindsListHandler);






    /**
     * localFieldCount is handed to ViewDataBinding and sets how many observable slots the subclass
     * can register.
     */
    protected BlindsListBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ListView blindsList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.blindsList = blindsList;
    }
}
