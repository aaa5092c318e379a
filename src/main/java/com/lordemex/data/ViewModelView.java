package com.lordemex.data;

/**
 * A view that owns the view model its presenter reads and fills.
 */
public interface ViewModelView<T> {
    T getViewModel();

    void setViewModel(T viewModel);
}
