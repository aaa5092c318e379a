/*
 * Shows the scene details screen by placing a SceneDetailsFragment built from the scene data
 * passed in the launching intent. Child screens return results under request codes 1001 to 1005.
 * onActivityResult unpacks those results and passes triggers, timers, trigger groups, actions or
 * user ids to the view model. When the view model's refreshTrigger2 emits, the activity closes.
 * Back presses ask for confirmation before leaving.
 */
package com.prilenia.uipro.scenes.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.homeautomation.signature.R
import com.prilenia.support.MessageDisplay
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.ui.common.view.extensions.replaceFragment
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup
import com.lordemex.domain.useCases.scene.models.HttpSceneData
import javax.inject.Inject

internal class SceneDetailsActivity : InjectableActivity() {

    private lateinit var sceneDetailsFragment: SceneDetailsFragment

    @Inject
    lateinit var viewModelFactory: SceneDetailsViewModelFactory
    /**
     * Created lazily by the injected factory on first access, which happens in observeFinishEvent
     * after super.onCreate.
     */
    private val viewModel: SceneDetailsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scene_details_activity)

        // Null when the launching intent has no extra, as newIntent produces for null data; the
        // fragment is then built with null.
        val data = intent?.getParcelableExtra<HttpSceneData>("IN_SCENE_DATA")
        sceneDetailsFragment = SceneDetailsFragment.Companion.newInstance(data)
        supportFragmentManager.replaceFragment(
            fragmentContainerLayoutRes = R.id.fragmentContainerFL,
            baseFragment = sceneDetailsFragment
        )

        observeFinishEvent()
    }

    override fun onBackPressed() {
        // Once state has been saved, a back press does nothing at all, not even the dialog.
        if (!supportFragmentManager.isStateSaved()) {
            showExitConfirmation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored apart from the super call below. Missing extras
        // give an empty key set, so the key-checked branches do nothing.
        if (resultCode == Activity.RESULT_OK) {
            val bundle: Bundle? = data?.extras
            val keys = bundle?.keySet() ?: emptySet()

            when (requestCode) {
                // new activation added
                1001 -> {
                    // Keys are checked in order trigger, timer, then trigger group, so a bundle
                    // holding several applies only the first. For example, trigger and timer
                    // together call addTrigger only.
                    if (keys.contains("ACTIVATION_TRIGGER_RESULT")) {
                        val trigger = bundle?.getParcelable<Trigger>("ACTIVATION_TRIGGER_RESULT")
                        trigger?.let(viewModel::addTrigger)
                    } else if (keys.contains("ACTIVATION_TIMER_RESULT")) {
                        val timer = bundle?.getParcelable<Timer>("ACTIVATION_TIMER_RESULT")
                        timer?.let(viewModel::addTimer)
                    } else if (keys.contains("ACTIVATION_TRIGGER_GROUP_RESULT")) {
                        val triggerGroup =
                            bundle?.getParcelable<TriggerGroup>("ACTIVATION_TRIGGER_GROUP_RESULT")
                        triggerGroup?.let(viewModel::addTriggerGroup)
                    }
                }
                // existing activation edited
                1002 -> {
                    if (keys.contains("ACTIVATION_TRIGGER_RESULT")) {
                        val trigger = bundle?.getParcelable<Trigger>("ACTIVATION_TRIGGER_RESULT")
                        trigger?.let(viewModel::updateTrigger)
                    } else if (keys.contains("ACTIVATION_TIMER_RESULT")) {
                        val timer = bundle?.getParcelable<Timer>("ACTIVATION_TIMER_RESULT")
                        timer?.let(viewModel::updateTimer)
                    } else if (keys.contains("ACTIVATION_TRIGGER_GROUP_RESULT")) {
                        val triggerGroup =
                            bundle?.getParcelable<TriggerGroup>("ACTIVATION_TRIGGER_GROUP_RESULT")
                        triggerGroup?.let(viewModel::updateTriggerGroup)
                    }
                }
                // new action added
                1003 -> {
                    // No key check here: a missing extra yields null and nothing is added.
                    val action = bundle?.getParcelable<HttpSceneAction>("IN_ACTION_RESULT")
                    action?.let(viewModel::addSceneAction)
                }
                // existing action edited
                1004 -> {
                    val actionToUpdate = bundle?.getParcelable<HttpSceneAction>("IN_ACTION_RESULT")
                    val updatedAction =
                        bundle?.getParcelable<HttpSceneAction>("IN_EDITED_ACTION_RESULT")
                    // Both the original and the edited action must be present. replaceSceneAction
                    // takes the edited one first and the one it replaces second.
                    if (actionToUpdate != null && updatedAction != null) {
                        viewModel.replaceSceneAction(updatedAction, actionToUpdate)
                    }
                }
                // activation users selected
                1005 -> {
                    val userIds = bundle?.getString("ACTIVATION_USERS_RESULT")
                    // Unlike the other branches, this passes null on to setUserIds when the string
                    // is absent.
                    viewModel.setUserIds(userIds)
                }
                else -> {}
            }
        }
        // Runs for every result, after the view model has been updated.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun observeFinishEvent() {
        // Any emission finishes the activity; the emitted value is not read.
        viewModel.refreshTrigger2.observe(this) {
            finish()
        }
    }

    private fun showExitConfirmation() {
        val dialogBuilder = MessageDisplay.Builder(this)
        dialogBuilder.setStyle(MessageDisplay.Style.DIALOG)
        dialogBuilder.setTitleRes(R.string.ui7_ConfirmationRequired)
        dialogBuilder.setMessageRes(R.string.ui7_scenes_confirm_cancel)
        dialogBuilder.setListener { type ->
            when (type) {
                // Calling super here leaves without going back through the override, so the dialog
                // is not shown again. Any other button keeps the screen open.
                MessageDisplay.ButtonType.POSITIVE -> super.onBackPressed()
                else -> {}
            }
        }
        dialogBuilder.setCancelable(true)
        dialogBuilder.setPositiveTextRes(R.string.ui7_yes)
        dialogBuilder.setNegativeTextRes(R.string.ui7_no)
        dialogBuilder.show<Any>()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, data: HttpSceneData?) =
            Intent(context, SceneDetailsActivity::class.java).apply {
                // The extra is written only for non-null data, matching the nullable read in
                // onCreate.
                data?.also {
                    putExtra("IN_SCENE_DATA", data)
                }
            }
    }
}
