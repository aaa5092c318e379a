/*
 * Drives room assignment for a device named in the launch intent. onCreate binds the layout to the
 * view model, passes the name to startSetup, and then wires the spinner and the observers. Room
 * lists flow from the view model into the spinner adapter. A spinner pick flows back through
 * setSelectedRoom. Both startEvent and progressVisible close the screen through the default back
 * handling.
 */
package com.prilenia.uipro.learningmode.secondarydevicesetup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.adapters.DropDownAdapter
import com.prilenia.databinding.ActivitySecondaryDeviceSetupBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.activities.base.InjectableActivity
import javax.inject.Inject

class DeviceSetupActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactory: DeviceSetupViewModelFactory

    //View-binding
    private lateinit var binding: ActivitySecondaryDeviceSetupBinding
    /**
     * Built lazily through the injected factory, so it must not be read before viewModelFactory
     * has been set.
     */
    private val viewModel: DeviceSetupViewModel by viewModels { viewModelFactory }

    //UI
    private var roomAdapter: DropDownAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_secondary_device_setup)
        binding.lifecycleOwner = this
        binding.secondaryDeviceViewModel = viewModel

        // This is null when the extra is absent, and startSetup receives it unchanged.
        val deviceName = intent.getStringExtra(DEVICE_NAME)
        viewModel.startSetup(deviceName)

        setupSpinner()
        observeViewModel()
    }

    private fun setupSpinner() {
        roomAdapter = DropDownAdapter(this)
        // A listener already attached to the spinner is kept rather than replaced.
        if (binding.roomSpinner.onItemSelectedListener == null) {
            binding.roomSpinner.onItemSelectedListener = roomSelectedListener
        }
        binding.roomSpinner.adapter = this.roomAdapter
    }

    private fun observeViewModel() {

        viewModel.startEvent.observe(this, androidx.lifecycle.Observer {
            // This class does not override onBackPressed, so this runs the default back behaviour.
            super.onBackPressed()
        })

        viewModel.progressVisible.observe(this, androidx.lifecycle.Observer {
            // The keyboard is hidden before leaving, using whichever view currently has focus.
            DeviceViewHelper.hideSoftKeyboard(currentFocus)
            super.onBackPressed()
        })

        viewModel.rooms.observe(this, androidx.lifecycle.Observer { roomList ->
            roomAdapter?.setItems(roomList)
            roomAdapter?.notifyDataSetChanged()
        })
    }

    private val roomSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // The picked row is found by spinner position, so position 2 sends the third room's
            // key and value; without an adapter both values are null.
            val list = roomAdapter?.items
            val room = list?.get(position)
            viewModel.setSelectedRoom(room?.key, room?.value)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        private const val DEVICE_NAME = "DEVICE_NAME"

        @JvmStatic
        fun createIntent(context: Context?, deviceName: String): Intent {
            val intent = Intent(context, DeviceSetupActivity::class.java)
            intent.putExtra(DEVICE_NAME, deviceName)
            return intent
        }
    }
}
