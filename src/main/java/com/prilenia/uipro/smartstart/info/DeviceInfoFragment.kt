/*
 * Shows the DeviceInfoData passed in as a navigation argument. onCreateView inflates the
 * data-binding layout and hands args.data to it. onViewCreated then wires the toolbar back button
 * to pop the navigation stack.
 */
package com.prilenia.uipro.smartstart.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.homeautomation.signature.R
import com.prilenia.databinding.DeviceInfoFragmentBinding
import com.prilenia.view.extensions.ToolbarExtensions.setupBackButton

class DeviceInfoFragment : Fragment() {
    /**
     * Resolved lazily from the fragment's arguments on first access, which happens in
     * onCreateView.
     */
    private val args by navArgs<DeviceInfoFragmentArgs>()
    private lateinit var binding: DeviceInfoFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DeviceInfoFragmentBinding.inflate(inflater)
        // binding must be assigned here before onViewCreated reads binding.titleLayout, otherwise
        // the lateinit access would throw.
        binding.setDeviceInfo(args.data)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton(binding.titleLayout, R.string.ui8_smart_start_device_info_title) {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
