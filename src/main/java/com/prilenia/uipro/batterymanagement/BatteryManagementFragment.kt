/*
 * Fragment that binds `BatteryManagementViewModel` to its layout and shows each message from the
 * model's `messages` as a toast. The view model comes from `viewModelFactory`, which must be set
 * before `onCreateView` first touches `viewModel`.
 */
package com.prilenia.uipro.batterymanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.prilenia.databinding.BatteryManagementFragmentBinding
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.support.MessageDisplay
import com.prilenia.view.extensions.LiveDataExtensions.observeNonNull

class BatteryManagementFragment : BaseFragment() {

  /**
   * Must be assigned before `onCreateView`, where the lazy `viewModels` delegate first reads it.
   */
  lateinit var viewModelFactory: BatteryManagementViewModelProvider
  private lateinit var binding: BatteryManagementFragmentBinding

  private val viewModel: BatteryManagementViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Opts the fragment into options-menu callbacks.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Inflated without the container, so the root is not attached here; the fragment manager
    // attaches the returned view.
    binding = BatteryManagementFragmentBinding.inflate(inflater)
    // Data-binding observers follow the view's lifecycle, not the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.setViewModel(viewModel)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered in `onViewCreated` against the view lifecycle, so the observer is dropped with
    // the view and a recreated view does not add a second one.
    observeToasts()
  }

  private fun observeToasts() {
    // Builds a new toast-style `MessageDisplay` from the current context for each message.
    observeNonNull(viewModel.messages, viewLifecycleOwner) {
      MessageDisplay.Builder(context)
        .setStyle(MessageDisplay.Style.TOAST)
        .setMessage(it)
        .show()
    }

  }

  /**
   * Only delegates to the superclass.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }
}
