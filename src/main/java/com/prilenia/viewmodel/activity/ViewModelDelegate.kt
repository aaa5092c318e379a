/*
 * Gets a view model scoped to a FragmentActivity at construction time, using the given factory or
 * the default one when none is passed. Because init reads activity, the lazy cast runs at once. A
 * Context that is not a FragmentActivity therefore throws ClassCastException during construction,
 * with a message naming the required type.
 */
package com.prilenia.viewmodel.activity

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.prilenia.viewmodel.DoorbellViewModel

class ViewModelDelegate<T : DoorbellViewModel>(
    val context: Context,
    viewModelClass: Class<T>,
    viewModelFactory: ViewModelProvider.Factory?
) {

    private val activityLazy: Lazy<FragmentActivity> = lazy {
        try {
            context as FragmentActivity
        } catch (ex: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    val activity: FragmentActivity by activityLazy

    val viewModel: T

    init {
        val viewModelProvider = if (viewModelFactory == null) {
            ViewModelProvider(activity)
        } else {
            ViewModelProvider(activity, viewModelFactory)
        }

        viewModel = viewModelProvider.get(viewModelClass)
    }
}
