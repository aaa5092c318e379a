/*
 * Base dialog fragment that reads its view model class and scope from its arguments, builds the
 * view model, and dismisses itself when the view model signals. A Builder subclass creates and
 * shows the fragment. onCreate reads the class and calls readArguments, and a subclass must call
 * initViewModel later, once the view model is needed. If the view model implements ViewModelOwner,
 * any loadingState emission dismisses the dialog, and an optional named Boolean property dismisses
 * it when that property turns false. The property name is kept across recreation through the saved
 * state.
 */
package com.prilenia.ui8.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prilenia.ui8.bundle.ErrorReporter
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent

abstract class BaseVmFragment<VM: BaseViewModel> : BaseDialogFragment() {

    interface ViewModelOwner {
        val loadingState: SingleLiveEvent<Boolean>
        /**
         * The default implementation clears loadingState, and initViewModel dismisses the dialog
         * on every loadingState emission.
         */
        fun onViewModelReady() {
            loadingState.clear()
        }
    }

    companion object{
        private const val VM_CLASS_ARG = "vmModelClass"
        private const val VM_OWNER_ARG = VM_CLASS_ARG + "_owner"

        // Lifecycle owner the view model is scoped to
        private const val OWNER_FRAGMENT = 0
        private const val OWNER_ACTIVITY = 1
        private const val OWNER_TARGET_FRAGMENT = 2

        private const val SAVE_OBSERVABLE_KEY = "save_observable_reflection_key"

        fun getVmClassKey() = VM_CLASS_ARG
        fun getOwnerKey() = VM_OWNER_ARG

        fun getOwnerActivityType() = OWNER_ACTIVITY
        fun getOwnerFragmentType() = OWNER_FRAGMENT
        fun getOwnerTargetFragmentType() = OWNER_TARGET_FRAGMENT

        /**
         * Maps the owner given to the builder to a scope code: null scopes the view model to this
         * dialog (0), a FragmentActivity scopes it to that activity (1), and any other Fragment
         * scopes it to the target fragment (2); any other owner throws.
         */
        @JvmStatic
        protected fun getOwnerType(owner: LifecycleOwner?) : Int{
            return if (owner == null) {
                getOwnerFragmentType()
            } else when (owner) {
                is FragmentActivity -> getOwnerActivityType()
                is Fragment -> getOwnerTargetFragmentType()
                else -> throw RuntimeException("Unknown lifecycle owner")
            }
        }
    }

    lateinit var provideViewModel: Class<VM>
    lateinit var viewModel: VM

    /**
     * Name of a Boolean view model property to watch, also kept in the saved state under
     * SAVE_OBSERVABLE_KEY.
     */
    private var pendingMethodName: String? = null

    abstract fun readArguments()

    abstract class Builder<VM: BaseViewModel>{
        var vmClass: Class<VM>? = null
            private set
        var owner: LifecycleOwner? = null
            private set
        private var pendingMethodName: String? = null
        private var cancelable = true

        fun setOwner(owner: LifecycleOwner) : Builder<VM> {
            this.owner = owner
            return this
        }

        fun setVmClass(vm: Class<VM>, methodName : String? = null) : Builder<VM>{
            this.vmClass = vm
            this.pendingMethodName = methodName
            return this
        }

        fun setCancelable(cancel: Boolean): Builder<VM> {
            cancelable = cancel
            return this
        }

        // The pending property name is passed on only after show, and an IllegalArgumentException
        // from createFragment is handed to ErrorReporter.
        fun show(manager: FragmentManager, tag: String) : BaseVmFragment<out VM>{
            return try {
                val fragment = createFragment()
                fragment.isCancelable = cancelable
                fragment.show(manager, tag)
                pendingMethodName?.let{
                    fragment.setPendingMethodName(it)
                }
                fragment
            }
            catch (e: IllegalArgumentException){
                ErrorReporter.instance.report(e, null)
            }
        }

        @Throws(IllegalArgumentException::class)
        protected abstract fun createFragment(): BaseVmFragment<out VM>
    }

    fun setPendingMethodName(pendingMethodName: String?) {
        this.pendingMethodName = pendingMethodName
    }

    // Looks up the Boolean LiveData behind the view model getter named after the property
    // and dismisses the dialog once it turns false
    private fun observeBooleanProperty(property: String) {
        var observable : LiveData<Boolean>? = null
        // For example, the property "finished" becomes the getter name "getFinished". Only
        // NoSuchMethodException is caught, and a result that is not a LiveData leaves observable
        // null, so nothing is watched.
        val methodName = "get${property.capitalize()}"
        try {
            observable = viewModel.javaClass.getMethod(methodName).invoke(viewModel) as? LiveData<Boolean>
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        observable?.observe(this, Observer { if (it == false) {
            dismissIfAdded()
        }})
    }

    fun initViewModel(){
        // Requires arguments and provideViewModel, both set up in onCreate. The stored scope code
        // picks which ViewModelProvider owner is used, so a dialog scoped to an activity or target
        // fragment shares that owner's view model instance.
        val owner = arguments!!.getInt(getOwnerKey())
        viewModel = when(owner){
            getOwnerFragmentType() -> ViewModelProvider(this).get(provideViewModel)
            getOwnerActivityType() -> {
                if(activity == null){
                    throw RuntimeException("Fragment caled from wrong time, activity is null")
                }
                ViewModelProvider(activity!!).get(provideViewModel)
            }
            getOwnerTargetFragmentType() -> ViewModelProvider(targetFragment!!).get(provideViewModel)
            else -> throw RuntimeException("Unknown lifecycle owner")
        }
        viewModel.onResume()
        // The pending property is observed only for ViewModelOwner view models.
        if (viewModel is ViewModelOwner) {
            (viewModel as ViewModelOwner).loadingState.observe(this, Observer { dismissIfAdded() })
            pendingMethodName?.let {
                observeBooleanProperty(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the name here keeps the watched property after the dialog is recreated.
        if(savedInstanceState != null){
            pendingMethodName = savedInstanceState.getString(SAVE_OBSERVABLE_KEY)
        }
        if (arguments == null) {
            dismiss()
            return
        }
        // readArguments runs only when arguments exist, and only after the view model class has
        // been read.
        provideViewModel = arguments!!.getSerializable(getVmClassKey()) as Class<VM>
        readArguments()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SAVE_OBSERVABLE_KEY, pendingMethodName)
    }
}
