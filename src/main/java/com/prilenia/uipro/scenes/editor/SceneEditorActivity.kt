package com.prilenia.uipro.scenes.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.homeautomation.signature.R
import com.prilenia.activities.BaseContractActivity
import com.prilenia.scene.callbacks.DeviceDataSourceListener
import com.prilenia.uipro.scenes.details.data.Activations
import com.prilenia.uipro.scenes.details.data.DeviceActionData
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData
import com.prilenia.uipro.scenes.details.data.HouseModeActionData
import com.prilenia.uipro.scenes.details.data.SelectUsersData
import com.prilenia.uipro.scenes.details.data.TimerTriggerData
import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupFragment
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope
import com.prilenia.uipro.scenes.editor.event.data.SelectionType
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

/**
 * Parent Activity for editing scene activations (trigger & schedule) and actions (device and house mode).
 *
 * The initial Fragment is chosen from the provided [SelectionType] and the Intent Extras.
 */
class SceneEditorActivity : BaseContractActivity(),
    DeviceDataSourceListener {

    companion object {

        /**
         * Create [Intent] to open Scene Editor when we already know the [SelectionType]
         * @param context
         * @param selectionType
         * @param activations Optional [Activations] object
         * @param actions Optional actions
         * @param isInGroupFlow Optional group flow flag
         * @return [Intent]
         */
        @JvmStatic
        fun createIntent(
            context: Context?,
            selectionType: SelectionType,
            activations: Activations? = null,
            actions: Array<HttpSceneAction>? = null,
            isInGroupFlow: Boolean = false
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                // These keys are read back in setupStartDestination, and all extras also become
                // the start destination's arguments.
                putExtra("selectionType", selectionType)
                putExtra("activations", activations)
                putExtra("actions", actions)
                putExtra("isInGroupFlow", isInGroupFlow)
            }

        /**
         * Create [Intent] to open Scene Editor directly editing the Device Action
         * @param context
         * @param deviceActionData
         * @return [Intent]
         */
        @JvmStatic
        fun createDeviceActionIntent(
            context: Context?,
            deviceActionData: DeviceActionData
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                // Each single-purpose intent carries one key, and that key alone decides the start
                // destination.
                putExtra("deviceActionData", deviceActionData)
            }

        /**
         * Create [Intent] to open Scene Editor directly editing the Device Trigger
         * @param context
         * @param deviceTriggerData
         * @return [Intent]
         */
        @JvmStatic
        fun createDeviceTriggerIntent(
            context: Context?,
            deviceTriggerData: DeviceTriggerData
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                putExtra("deviceTriggerData", deviceTriggerData)
            }

        /**
         * Create [Intent] to open Scene Editor directly editing the House Mode Action
         * @param context
         * @param houseModeActionData
         * @return [Intent]
         */
        @JvmStatic
        fun createHouseModeActionIntent(
            context: Context?,
            houseModeActionData: HouseModeActionData
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                putExtra("houseModeActionData", houseModeActionData)
            }

        /**
         * Create [Intent] to open Scene Editor directly selecting users
         * @param context
         * @param selectUsersData
         * @return [Intent]
         */
        @JvmStatic
        fun createSelectUsersIntent(
            context: Context?,
            selectUsersData: SelectUsersData
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                putExtra("selectUsersData", selectUsersData)
            }

        /**
         * Create [Intent] to open Scene Editor directly editing the Time Trigger/Schedule
         * @param context
         * @param timerTriggerData
         * @return [Intent]
         */
        @JvmStatic
        fun createTimerTriggerIntent(
            context: Context?,
            timerTriggerData: TimerTriggerData
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                putExtra("timerTriggerData", timerTriggerData)
            }

        /**
         * Create [Intent] to open Scene Editor directly editing the trigger group
         * @param context
         * @param triggerGroupActivationData
         * @return [Intent]
         */
        @JvmStatic
        fun createTriggerGroupActivationIntent(
            context: Context?,
            triggerGroupActivationData: TriggerGroupActivationData
        ): Intent =
            Intent(context, SceneEditorActivity::class.java).apply {
                putExtra("triggerGroupActivationData", triggerGroupActivationData)
            }
    }

    /**
     * Only one listener is held; a later setListener call replaces the earlier one.
     */
    private var listener: DeviceDataSourceListener? = null
    private lateinit var navHostFragment: NavHostFragment

    // Used to report changes in Activation Group Fragment
    private var activationGroupListener: SceneActivationGroupFragment.TriggerScheduleListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scene_editor_activity)
        // The cast fails if the layout's host fragment is not a NavHostFragment.
        navHostFragment = (supportFragmentManager.findFragmentById(R.id.fragment_navigation_host) as NavHostFragment)
        val graphInflater = navHostFragment.navController.navInflater
        // The start destination must be set on the graph before setGraph, which navigates to it.
        val graph = graphInflater.inflate(R.navigation.nav_scene_flow).also {
            setupStartDestination(it)
        }
        // Extras added in setupStartDestination reach the start fragment only because they were
        // written back to the intent first.
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    private fun setupStartDestination(
        navGraph: NavGraph
    ) {
        val intentExtras = intent?.extras
        val keys = intentExtras?.keySet()
        // read from resources if this scene editor can only process schedule activation
        val hasScheduleActivationOnly = resources.getBoolean(R.bool.hasScheduleActivationOnly)
        // read from resources if this scene editor can only process device action
        val hasDeviceActionOnly = resources.getBoolean(R.bool.hasDeviceActionOnly)
        // read passed selectionType
        val selectionType = intentExtras?.get("selectionType") as? SelectionType

        // Branch order matters. The resource-restricted activation and action modes win over any
        // data keys. Among the keys, the first match wins, so an intent with several keys opens
        // the device trigger editor.
        when {
            // first case is to check for passed key values
            // if no key passed, start from scratch
            intentExtras == null || keys == null -> {
                navGraph.setStartDestination(R.id.eventTypeSelectionFragment)
            }

            // next case is to check for explicit types to launch, first looking at activation
            selectionType == SelectionType.ACTIVATION && hasScheduleActivationOnly -> {
                // Without activations the existing timer list is empty, and the schedule opens
                // with no timer selected (null).
                val activations = (intentExtras.get("activations") as? Activations)
                val existingTimers = activations?.timers?.toTypedArray() ?: emptyArray()
                intentExtras.putParcelable("timerTriggerData", TimerTriggerData(null, existingTimers))
                // Writes the updated bundle back so the extras given to setGraph include
                // timerTriggerData.
                intent?.putExtras(intentExtras)
                navGraph.setStartDestination(R.id.sceneScheduleActivation)
            }

            // and now same approach for action
            selectionType == SelectionType.ACTION && hasDeviceActionOnly -> {
                intentExtras.apply {
                    putSerializable("deviceSelectionScope", SceneDeviceSelectionScope.SCENE_ACTIONS)
                    // Device selection starts with nothing selected. Actions are carried over as
                    // passed, null when absent.
                    putStringArray("selectedDeviceIds", emptyArray())
                    putParcelableArray("actions", getParcelableArray("actions"))
                }
                intent?.putExtras(intentExtras)
                navGraph.setStartDestination(R.id.sceneDeviceSelectionFragment)
            }

            // now start looking at passed keys
            keys.contains("deviceTriggerData") -> {
                navGraph.setStartDestination(R.id.sceneDeviceActivations)
            }
            keys.contains("timerTriggerData") -> {
                navGraph.setStartDestination(R.id.sceneScheduleActivation)
            }
            keys.contains("deviceActionData") -> {
                navGraph.setStartDestination(R.id.sceneDeviceActions)
            }
            keys.contains("houseModeActionData") -> {
                navGraph.setStartDestination(R.id.sceneHouseModeActions)
            }
            keys.contains("triggerGroupActivationData") -> {
                navGraph.setStartDestination(R.id.sceneActivationGroup)
            }
            keys.contains("selectUsersData") -> {
                navGraph.setStartDestination(R.id.sceneSelectUsers)
            }
            else -> {
                navGraph.setStartDestination(R.id.eventTypeSelectionFragment)
            }
        }
    }

    /**
     * Sets the [DeviceDataSourceListener] that receives device selections and data source refreshes
     * @param listener
     */
    fun setListener(listener: DeviceDataSourceListener) {
        this.listener = listener
    }

    /**
     * Sets the listener that receives trigger and timer results for the activation group
     * @param listener
     */
    fun setActivationGroupListener(listener: SceneActivationGroupFragment.TriggerScheduleListener) {
        this.activationGroupListener = listener
    }


    /**
     * Selections are dropped when no listener has been set.
     */
    override fun onDeviceSelected(deviceWithStaticData: DeviceWithStaticData) {
        listener?.onDeviceSelected(deviceWithStaticData)
    }

    override fun refreshDataSource() {
        listener?.refreshDataSource()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            val extras = data?.extras
            val keys = extras?.keySet() ?: emptySet()
            // Request code 1001 edits and 1002 deletes. If a result holds both keys, the trigger
            // is handled and the timer ignored.
            when (requestCode) {
                1001 -> {
                    when {
                        keys.contains("ACTIVATION_TRIGGER_RESULT") -> {
                            extras?.getParcelable<Trigger>("ACTIVATION_TRIGGER_RESULT")?.let {
                                activationGroupListener?.editTrigger(it)
                            }
                        }
                        keys.contains("ACTIVATION_TIMER_RESULT") -> {
                            extras?.getParcelable<Timer>("ACTIVATION_TIMER_RESULT")?.let {
                                activationGroupListener?.editTimer(it)
                            }
                        }
                    }
                }
                1002 -> {
                    when {
                        keys.contains("ACTIVATION_TRIGGER_RESULT") -> {
                            extras?.getParcelable<Trigger>("ACTIVATION_TRIGGER_RESULT")?.let {
                                activationGroupListener?.deleteTrigger(it)
                            }
                        }
                        keys.contains("ACTIVATION_TIMER_RESULT") -> {
                            extras?.getParcelable<Timer>("ACTIVATION_TIMER_RESULT")?.let {
                                activationGroupListener?.deleteTimer(it)
                            }
                        }
                    }
                }
            }
        }
        // Always forwarded, including non-OK results, so fragments still receive their own
        // results.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // popBackStack returns false when there is nothing left to pop. Only then does the default
        // back handling finish the activity.
        if (!navHostFragment.navController.popBackStack()) {
            super.onBackPressed()
        }
    }
}
