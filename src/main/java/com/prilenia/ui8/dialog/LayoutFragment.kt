/*
 * Dialog that inflates a data-binding layout chosen by id and binds its view model into it. The
 * Builder checks that a layout id and a view model class were set. newInstance stores both, with
 * the owner scope code, in the arguments. readArguments reads the layout id back in onCreate, and
 * onCreateView builds the view model, binds it, then calls the optional onViewCreated callback.
 */
package com.prilenia.ui8.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel

class LayoutFragment<VM: BaseViewModel> : BaseVmFragment<VM>() {

    companion object{
        private const val LAYOUT_ID_KEY = "layoutId"

        fun getLayoutIdKey() = LAYOUT_ID_KEY

        @JvmStatic
        fun <VM: BaseViewModel> newInstance(vmClass: Class<out VM>, layoutId: Int, owner: LifecycleOwner?) : LayoutFragment<VM>{
            return LayoutFragment<VM>().apply {
                val arguments = Bundle().apply {
                    putSerializable(getVmClassKey(), vmClass)
                    putInt(getLayoutIdKey(), layoutId)
                    val ownerType = getOwnerType(owner)
                    // A Fragment owner is made the target fragment, with request code 0, so that
                    // initViewModel can later scope the view model to it.
                    if(ownerType == getOwnerTargetFragmentType()){
                        setTargetFragment(owner as Fragment, 0)
                    }
                    putInt(getOwnerKey(), ownerType)
                }
                this.arguments = arguments
            }
        }
    }

    class Builder<VM: BaseViewModel> : BaseVmFragment.Builder<VM>(){
        private var layoutId: Int? = null

        fun setLayoutId(layoutId: Int) : Builder<VM> {
            this.layoutId = layoutId
            return this
        }

        override fun createFragment(): LayoutFragment<out VM> {
            // This exception is caught by the base Builder's show and reported there.
            if(this.layoutId == null || vmClass == null) throw IllegalArgumentException("layoutId or vmClass not define")
            return newInstance(vmClass!!, layoutId!!,owner)
        }
    }

    private var layoutId: Int = 0

    // Data binding variable id the view model is bound to
    private val bindingVariableId: Int
        get() = 24

    var onViewCreated: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutId is already set because readArguments ran in onCreate. initViewModel must run
        // before setVariable because the view model is created there, and setting the lifecycle
        // owner lets LiveData expressions in the layout update.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false, DataBindingUtil.getDefaultComponent())
        initViewModel()
        binding.setVariable(bindingVariableId, viewModel)
        binding.lifecycleOwner = this
        onViewCreated?.invoke()
        return binding.root
    }

    override fun readArguments() {
        layoutId = arguments!!.getInt(LayoutFragment.getLayoutIdKey())
    }
}
