/*
 * Lists the scenes tied to one device and acts as the view for ScenesListPresenter. The presenter
 * pushes diffed scene lists through showScenes, which maps each item to a header or scene-row
 * model and applies the diff to the bound SceneListViewModel. Device id and name come from the
 * launching intent in onCreate, and the name is put into searchText's text. Opening or creating a
 * scene branches on ConnectionStateHolder.isRemote. Remote mode resets SceneEditSession and uses
 * the step-based SceneStepActivity; otherwise SceneDetailsActivity is used.
 */
package com.prilenia.ui8.devices.scenes

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.base.views.ChooseDialog
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.util.ListDiffCallback.DiffResultHolder
import com.prilenia.databinding.ActivityScenesOfDeviceUi8Binding
import com.prilenia.devices.updates.SceneEditSession
import com.prilenia.restrictions.RestrictionsHelper
import com.prilenia.scenes.activities.SceneStepActivity
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.helpers.AppUtils
import com.prilenia.ui8.base.BaseActivity
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem
import com.prilenia.uipro.scenes.details.SceneDetailsActivity
import com.prilenia.util2.ConnectionStateHolder
import com.lordemex.domain.useCases.scene.models.HttpSceneData

class ScenesOfDeviceActivity : BaseActivity<ScenesListPresenter>(),
	ScenesView {
	
	private val viewModel by lazy { SceneListViewModel() }
	private var confirmDialog: ChooseDialog? = null
	/**
	 * Defaults to "-1" without IN_DEVICE_ID_KEY; it is cached because openSceneDetails and
	 * showPinDialog later replace the activity's intent, after which getIntent no longer holds the
	 * launch extras.
	 */
	private var deviceId = "-1"
	private var deviceName: String = ""
	private var loadingDialog: ConfirmDialog? = null
	
	private fun createConfirmListener(action: () -> Unit): ChoiceDialogListener =
		ConfirmDialogListener(action)
	
	private fun resetLoadingDialog() {
		// Dismisses the previous permission-denied dialog before keeping the new one, so repeated
		// errors do not stack dialogs.
		loadingDialog?.dismiss()
		loadingDialog = AppUtils.showPermissionDenied(this)
	}
	
	private fun mapToItems(list: List<SceneListItem>): List<Any> =
		list.map { mapItemToDataBindingModel(it) }
	
	private fun mapItemToDataBindingModel(item: SceneListItem): Any =
		when (item) {
			is DefaultScene -> {
				val text = getString(R.string.ui7_screen_tv_header_of_list_device_scenes_triggers)
				TitleItem(text)
			}
			is ActionScenesHeaderItem -> {
				val text = getString(R.string.ui7_screen_tv_header_of_list_device_scenes_actions)
				TitleItem(text)
			}
			else -> SceneOfDeviceViewModel(
				(item as SceneItem).getSceneData(),
				presenter,
				presenter.isEditAllowed
			)
		}
	
	override fun runWithProgress(delete: () -> Unit) {
		// Dismissing the old dialog keeps at most one confirmation open; delete runs only on Yes,
		// and No does nothing.
		confirmDialog?.dismiss()
		ChooseDialog(this).also {
			it.show()
			it.setupValues(
				createConfirmListener(delete),
				0,
				getString(R.string.ui7_ConfirmationRequired),
				getString(R.string.ui7_scene_confirm_delete)
			)
		}.let { confirmDialog = it }
	}
	
	override fun showScenes(diffResult: DiffResultHolder<SceneListItem>) {
		val items = diffResult.items
		val diff = diffResult.diffResult
		val oldItems = viewModel.items
		
		oldItems.update(mapToItems(items), diff)
	}
	
	override fun openSceneDetails(sceneData: HttpSceneData) {
		val sceneIntent: Intent
		// A remote edit opens the step editor at step 3 with the existing scene after clearing
		// prior session state; local mode opens its details instead.
		if (ConnectionStateHolder.isRemote()) {
			SceneEditSession.reset()
			
			sceneIntent = Intent(this@ScenesOfDeviceActivity, SceneStepActivity::class.java)
			sceneIntent.putExtra("SceneParam", sceneData)
			sceneIntent.putExtra("SceneIsNew", false)
			sceneIntent.putExtra("SceneStep", 3)
		} else {
			sceneIntent = SceneDetailsActivity.newIntent(this@ScenesOfDeviceActivity, sceneData)
			
		}
		
		intent = sceneIntent
		startActivity(sceneIntent)
		
	}
	
	override fun getListedDeviceId(): String = deviceId
	
	override fun createPresenter(): ScenesListPresenter =
		ScenesListPresenter(this)
	
	override fun showPinDialog() {
		val sceneIntent: Intent
		// Same branching for a new scene: step 1 with SceneIsNew true remotely, or scene details
		// with no scene data locally.
		if (ConnectionStateHolder.isRemote()) {
			SceneEditSession.reset()
			sceneIntent = Intent(this@ScenesOfDeviceActivity, SceneStepActivity::class.java)
			sceneIntent.putExtra("SceneIsNew", true)
			sceneIntent.putExtra("SceneStep", 1)
		} else {
			sceneIntent = SceneDetailsActivity.newIntent(
				this@ScenesOfDeviceActivity,
				null
			)
		}
		intent = sceneIntent
		startActivity(sceneIntent)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		DataBindingUtil.setContentView<ActivityScenesOfDeviceUi8Binding>(
			this,
			R.layout.activity_scenes_of_device_ui8
		).apply {
			vm = presenter
			viewModel = this@ScenesOfDeviceActivity.viewModel
			
			buttonBack.setOnClickListener {
				onBackPressed()
			}
		}
		deviceId = intent.getStringExtra("IN_DEVICE_ID_KEY") ?: "-1"
		deviceName = intent.getStringExtra("IN_DEVICE_NAME_KEY") ?: ""
		
		viewModel.searchText.set(
			getString(R.string.ui7_device_no_trigger_action)
				.replace("_DEVICE_NAME_", deviceName, false)
		)
	}
	
	override fun runIfAllowed(feature: () -> Unit) {
		// The feature runs only when restrictions allow it; otherwise the restriction notice is
		// shown instead.
		if (RestrictionsHelper.isAllowed(this)) {
			feature()
		} else {
			displayApplicationRestrictions()
		}
	}
	
	override fun showPermissionError() {
		resetLoadingDialog()
	}
	
	private class ConfirmDialogListener(private val action: () -> Unit) :
		ChoiceDialogListener {
		
		override fun chooseYes(tag: Int) {
			action()
		}
		
		override fun chooseNo(tag: Int) {}
	}
}
