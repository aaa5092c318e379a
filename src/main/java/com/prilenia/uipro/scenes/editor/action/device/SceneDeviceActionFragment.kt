/*
 * Shows the actions of one device for a scene being edited, with the device and its existing
 * action taken from the navigation arguments. The arguments go to the view model first, then the
 * views are set up and the view model's LiveData is observed. The delay picker sends its changes
 * straight to the view model. When attached to the scene editor activity, the fragment registers
 * as that activity's listener, so device selections and refresh requests come back here and are
 * passed on to the view model. A save result goes back to the activity as RESULT_OK, and the
 * activity then finishes.
 */
package com.prilenia.uipro.scenes.editor.action.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.homeautomation.signature.R
import com.prilenia.adapters.ComponentRecyclerAdapter
import com.prilenia.databinding.SceneDeviceActionFragmentBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.devices.components.DeviceSnapshot
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.scene.callbacks.DeviceDataSourceListener
import com.prilenia.support.MessageDisplay
import com.prilenia.uipro.scenes.editor.SceneEditorActivity
import com.prilenia.view.extensions.ToolbarExtensions.setupHeader
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import javax.inject.Inject

class SceneDeviceActionFragment : BaseFragment(), DeviceDataSourceListener
{
   @Inject
   lateinit var viewModelFactory: SceneDeviceActionViewModelFactory
   private lateinit var binding: SceneDeviceActionFragmentBinding
   private lateinit var adapter: ComponentRecyclerAdapter
   private val viewModel: SceneDeviceActionViewModel by viewModels { viewModelFactory }
   private val args: SceneDeviceActionFragmentArgs by navArgs()

   override fun onAttach(context: Context)
   {
      super.onAttach(context)

      // Copied to a local so the type check below can smart-cast it to SceneEditorActivity.
      val llBaseActivity = activity
      if (llBaseActivity is SceneEditorActivity)
      {
         with(llBaseActivity) {
            setListener(this@SceneDeviceActionFragment)
         }
      }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
   {
      binding = SceneDeviceActionFragmentBinding.inflate(layoutInflater)
      // Lets the layout's binding expressions observe the view model's LiveData.
      binding.lifecycleOwner = this
      binding.setViewModel(viewModel)

      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?)
   {
      super.onViewCreated(view, savedInstanceState)

      val data = args.deviceActionData
      viewModel.bindDeviceActionData(data)

      setupViews()
      observeViewModel()
   }

   private fun setupViews()
   {
      val device = args.deviceActionData.device

      bindDeviceViews(device, binding.iconIV, binding.thermostatIV, binding.thermostatTV)

      adapter = ComponentRecyclerAdapter()
      binding.actionsRv.adapter = adapter

      setupHeader(binding.sceneToolbar, R.string.ui7_scene_create_program_actions, {
         activity?.onBackPressed()
      }, false)

      // A missing action or delay falls back to 0, which the picker shows as the immediate option.
      val delaySeconds = args.deviceActionData.sceneAction?.delay ?: 0
      // The view model is passed as the delay listener, so picker changes go to it directly rather
      // than through this fragment.
      binding.delayPicker.setDelay(delaySeconds, true, viewModel)
   }

   private fun observeViewModel()
   {
      with(viewModel)
      {
         messages.observe(viewLifecycleOwner) {
            val messageBuilder = MessageDisplay.Builder(context)
            messageBuilder.setStyle(MessageDisplay.Style.TOAST)
            messageBuilder.setMessage(it)
            messageBuilder.show()
         }

         deviceItemsLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list with a copy and redraws every row.
            adapter.setItems(ArrayList(it))
            adapter.notifyDataSetChanged()
         }

         // Returns the edited and the new action to the editor, then closes the screen
         saveResultSubject.observe(viewLifecycleOwner) { result ->
            activity?.let {
               val intent = Intent()
               // The pair's first value goes under the edited key and its second under the
               // new-action key; with no activity attached, no result is set.
               intent.putExtra("IN_EDITED_ACTION_RESULT", result.first)
               intent.putExtra("IN_ACTION_RESULT", result.second)

               it.setResult(Activity.RESULT_OK, intent)
            }

            activity?.finish()
         }
      }
   }

   private fun bindDeviceViews(data: DeviceWithStaticData, icon: ImageView, thermostatIcon: ImageView, thermostatText: TextView)
   {
      val snapshot = DeviceSnapshot(data)

      // All three views start hidden; only the thermostat branch shows the text itself, and the
      // icons are left to DeviceViewHelper.
      icon.visibility = View.INVISIBLE
      thermostatIcon.visibility = View.INVISIBLE
      thermostatText.visibility = View.INVISIBLE

      if (DeviceViewHelper.isThermostatDevice(data))
      {
         thermostatText.visibility = View.VISIBLE
         val temperatureText = snapshot.temperatureText
         DeviceViewHelper.bindThermostatTemperature(data, thermostatText, temperatureText, snapshot.capabilityLevel, thermostatIcon)
      }
      else
      {
         DeviceViewHelper.bindDeviceIcon(data, snapshot.icons, icon, snapshot.capabilityLevel)
      }
   }

   override fun onDeviceSelected(deviceWithStaticData: DeviceWithStaticData)
   {
      // Reached through the listener registered in onAttach; the view model reloads the component
      // items for the newly selected device.
      viewModel.loadDeviceItems(deviceWithStaticData)
   }

   override fun refreshDataSource()
   {
      // Also reached through that listener, asking the view model to reload the current items.
      viewModel.refreshDeviceItems()
   }

   override fun onDestroyView()
   {
      super.onDestroyView()
   }
}
