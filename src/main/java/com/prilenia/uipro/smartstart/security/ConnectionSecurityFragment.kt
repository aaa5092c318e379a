/*
 * Handles the connection security step of smart start inclusion. The data from the navigation
 * arguments is passed to SmartStartSecurityViewModel, and the fragment turns the view model's
 * events into navigation, toast messages or a jump to DeviceReadyActivity. setSmartStartData runs
 * before the observers are attached, and the binding receives the view model so the layout can
 * read from it directly.
 */
package com.prilenia.uipro.smartstart.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.view.extensions.ToolbarExtensions.setupBackButton
import com.prilenia.databinding.ConnectionSecurityFragmentBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.uipro.smartstart.finish.DeviceReadyActivity
import javax.inject.Inject

class ConnectionSecurityFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ConnectionSecurityViewModelLazy

    private lateinit var binding: ConnectionSecurityFragmentBinding

    private val viewModel: SmartStartSecurityViewModel by viewModels {
        viewModelFactory
    }

    private val args: ConnectionSecurityFragmentArgs by navArgs()


    private fun setupTitleLayout() {
        // Back navigates up within the navigation graph rather than closing the activity.
        setupBackButton(binding.titleLayout, R.string.ui8_connection_security_title, { findNavController().navigateUp() })
    }

    private fun observeViewModel() {
        viewModel.provisionedEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(ConnectionSecurityDirections.actionToMoreDevices(it))
        })
        viewModel.deviceInfoEvent.observe(viewLifecycleOwner, {
            findNavController().navigate(ConnectionSecurityDirections.actionToDeviceInfo(it))
        })
        viewModel.devicesReadyEvent.observe(viewLifecycleOwner, {
            // The current activity is finished before DeviceReadyActivity starts, so pressing back
            // on the ready screen does not return here.
            requireActivity().finish()
            startActivity(DeviceReadyActivity.createIntent(context, it))
        })
        // Each emitted message is shown as its own toast.
        viewModel.getMessages().observe(viewLifecycleOwner, {
            MessageDisplay.Builder(context).apply {
                setStyle(MessageDisplay.Style.TOAST)
                setMessage(it)
                show()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ConnectionSecurityFragmentBinding.inflate(inflater)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setSmartStartData(args.data)
        setupTitleLayout()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
