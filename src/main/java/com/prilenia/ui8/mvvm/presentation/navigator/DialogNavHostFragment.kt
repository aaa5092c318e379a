package com.prilenia.ui8.mvvm.presentation.navigator

import androidx.navigation.Navigator
import androidx.navigation.plusAssign
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

/**
 * Nav host whose controller also has the dialog navigator registered below.
 */
class DialogNavHostFragment : NavHostFragment() {


    /**
     * Override this method to get a preconfigured FragmentNavigator to adapt to whatever
     * strategy you want to use for Fragments.
     */
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        // Register the dialog navigator alongside the standard fragment navigator
        navController.navigatorProvider += DialogFragmentNavigator(
            requireContext(),
            childFragmentManager
        )
        // Registered before the graph is inflated so dialog destinations can be resolved.
        return super.createFragmentNavigator()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
