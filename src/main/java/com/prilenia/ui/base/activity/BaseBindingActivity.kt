/*
 * Base activity that inflates a data-binding layout, binds a lazily created view model to it and
 * forwards lifecycle, menu, back, result and intent callbacks to that view model. Subclasses
 * supply the layout id and view model class. onCreate first subscribes to the view model's
 * destinations, which go to the navigator from getEventHandler, and then runs doBinding. The same
 * view model is also exposed as viewContract.
 */
package com.prilenia.ui.base.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel
import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker
import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl
import com.prilenia.ui8.navigation.ActivityNavigator
import com.prilenia.ui8.navigation.Destination
import com.prilenia.ui8.navigation.Navigator

abstract class BaseBindingActivity<Bind : ViewDataBinding, VM : BaseViewModel, VmContract : UiMarker> : AppCompatActivity() {

    protected lateinit var binding: Bind
    private val eventHandler: Navigator = ActivityNavigator(this)
    /**
     * Created on first access in onCreate, not while the activity is being constructed; the
     * provider keeps the instance across configuration changes.
     */
    private val viewModelLazy: Lazy<VM> = lazy { ViewModelProvider(this).get(getViewModelClass()) }
    @Suppress("UNCHECKED_CAST")
    private val viewContractLazy: Lazy<VmContract> = lazy { viewModel as VmContract }
    private val viewModel: VM
        get() = viewModelLazy.value
    protected val viewContract: VmContract
        get() = viewContractLazy.value

    protected abstract fun getLayoutId(): Int
    protected abstract fun getViewModelClass(): Class<VM>

    // data binding variable id the view model is bound to
    private val bindingVariableId: Int
        get() = 24

    /**
     * Open so a subclass can supply another navigator; the observer calls it for every
     * destination, so an override takes effect.
     */
    protected open fun getEventHandler(): Navigator {
        return this.eventHandler
    }

    private fun observeViewModelEvents() {
        this.viewModel.viewControls.observe(this, Observer<Destination> { getEventHandler().navigate(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The default back behaviour runs only when shouldHandleBack returns true; false swallows the
     * press.
     */
    override fun onBackPressed() {
        if (this.viewModel.shouldHandleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.observeViewModelEvents()
        this.doBinding()
    }

    override fun onNewIntent(intent: Intent?) {
        this.viewModel.onNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        this.viewModel.onMenuItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        this.viewModel.onRestoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        this.viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        this.viewModel.onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        this.viewModel.onStartView()
    }

    override fun onStop() {
        super.onStop()
        this.viewModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.viewModel.onDestroy()
    }

    /**
     * Sets the global default binding component before inflating so this layout uses it, then
     * binds and flushes the view model before attaching the lifecycle owner. The view model's
     * onResume also runs here, so on first launch it runs twice. Intent extras, when present, go
     * to onRestoreState, which onRestoreInstanceState may call again with saved state.
     */
    private fun doBinding() {
        DataBindingUtil.setDefaultComponent(BindingComponentImpl())
        binding = DataBindingUtil.setContentView<Bind>(this, getLayoutId())
        binding.setVariable(this.bindingVariableId, viewModel)
        binding.executePendingBindings()
        binding.setLifecycleOwner(this)

        viewModel.onResume()
        val extras = intent?.extras ?: return
        viewModel.onRestoreState(extras)
    }
}
