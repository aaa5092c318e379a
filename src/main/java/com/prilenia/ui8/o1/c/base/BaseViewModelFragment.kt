/*
 * Base fragment that inflates a data-binding layout, binds a view model scoped to itself, and
 * forwards its lifecycle callbacks and saved state to that view model. The view model, its cast to
 * the VmContract interface, and the navigator are all created lazily on first use. Navigation
 * requests the view model posts to viewControls are passed to the navigator while this fragment is
 * active.
 */
package com.prilenia.ui8.o1.c.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prilenia.ui8.navigation.ActivityNavigator
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel
import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker
import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModelFragment<Bind : ViewDataBinding, VM: BaseViewModel, VmContract : UiMarker> : Fragment() {

    /**
     * The activity is captured at first access, and a host that is not an AppCompatActivity yields
     * null.
     */
    private val navigatorDelegate by lazy { ActivityNavigator(activity as? AppCompatActivity) }

    protected open val navigator: ActivityNavigator
        get() = navigatorDelegate

    private lateinit var binding: Bind

    protected abstract val layoutId: Int

    private val viewModelDelegate by lazy { ViewModelProvider(this).get(getViewModelClass()) }

    private val viewModel: VM
        get() = viewModelDelegate

    // Data binding variable id the view model is bound to
    private val bindingVariableId: Int
        get() = 24

    /**
     * The cast throws on first access if the view model class does not implement VmContract.
     */
    private val contractDelegate by lazy { viewModel as VmContract }

    protected val viewContract: VmContract
        get() = contractDelegate

    protected abstract fun getViewModelClass(): Class<VM>
    protected val disposables = CompositeDisposable()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let { viewModel.onRestoreState(it) }
        super.onViewStateRestored(savedInstanceState)
    }

    private fun observeViewModelEvents() {
        viewModel.viewControls.observe(this, Observer {
            navigator.navigate(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observeViewModelEvents()
        // The default component is set before inflating so that the new binding uses
        // BindingComponentImpl.
        DataBindingUtil.setDefaultComponent( BindingComponentImpl())
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setVariable(bindingVariableId, viewModel)

        binding.executePendingBindings()
        binding.lifecycleOwner = this
        // viewModel.onResume is called here and again in the onResume callback.
        viewModel.onResume()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStartView()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }

    override fun onPause() {
        // The view model is paused before super, mirroring onResume, which resumes it after super.
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        super.onDetach()
        // Once disposed, a CompositeDisposable immediately disposes any disposable added to it
        // later.
        disposables.dispose()
    }

}
