/*
 * Lists the voice-assistant systems a user can add and starts enrollment for the chosen one. The
 * presenter reports back through onConfigLoaded, onConfigUrlResolved or onConfigError. A loaded
 * config becomes one item per key in its public map, and each item gets the presenter as its
 * handler. A resolved URL opens the enrollment screen for a result. A successful enrollment closes
 * this screen with RESULT_OK. A config error shows a non-cancelable dialog whose confirmation
 * closes the screen.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.util.ObservableUtils
import com.prilenia.util.ResourceLookup as ResourceUtils
import com.prilenia.databinding.AddVoiceAssistantBinding
import com.prilenia.ui.callbacks.ConfirmDialogListener
import com.prilenia.ui8.base.BaseActivity
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceAssistantEnrollmentActivity
import com.lordemex.data.service.mios.models.cloud.voi.ConfigUrlData
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationConfigData

class AddVoiceAssistantActivity :
    BaseActivity<AddVoiceAssistantPresenter>(),
    AddVoiceAssistantView,
    ConfirmDialogListener {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, AddVoiceAssistantActivity::class.java)
    }

    /**
     * Holds the observable item list bound as the voice assistant view model; onConfigLoaded
     * replaces its contents.
     */
    private val clickHandler = AddVoiceAssistantListBindings()
    private lateinit var binding: AddVoiceAssistantBinding
    private var dialog: ConfirmDialog? = null

    override fun createPresenter(): AddVoiceAssistantPresenterImpl =
        AddVoiceAssistantPresenterImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.add_voice_assistant_activity)
        binding.setVoiceAssistantViewModel(clickHandler)
        binding.setClickHandler(presenter)
        // Needed so bound LiveData values refresh the layout while this activity is active.
        binding.lifecycleOwner = this

        setTitle(R.string.ui8_select_your_system)
    }

    override fun onConfigLoaded(voiIntegrationConfigData: VoiIntegrationConfigData) {
        ObservableUtils.refreshItems(clickHandler.items, toVoiceItems(voiIntegrationConfigData), null)
    }

    override fun onConfigUrlResolved(titleResId: String, url: String) {
        val title: String = ResourceUtils.getStringResource(this , titleResId, titleResId)
        val intent: Intent = VoiceAssistantEnrollmentActivity.createIntent(this, title, url, false)
        // RESULT_FIRST_USER serves as the request code, and onActivityResult matches against the
        // same value.
        startActivityForResult(intent, Activity.RESULT_FIRST_USER)
    }

    override fun onConfigError() {
        // Dismisses any earlier dialog and clears the field before a new one is built, so at most
        // one dialog is held.
        dialog = dialog?.let { d ->
            if (d.isShowing) {
                d.dismiss()
            }
            null
        }
        val nd = ConfirmDialog(this)
        nd.setCancelable(false)
        dialog = nd
        nd.setConfirmListener(this)
        nd.show()
        nd.setMessageOnly(getString(R.string.kUnexpectedErrorHappend))
    }

    /**
     * Item indexes follow the map's iteration order starting at 0, so three entries get 0, 1 and
     * 2. If presenter is null the apply block is skipped and an empty list is returned, which
     * clears the shown items.
     */
    private fun toVoiceItems(data: VoiIntegrationConfigData): List<AddVoiceAssistantItemViewModel> {
        val publicConfig: Map<String, ConfigUrlData> = data.configPublic
        val voiceItems = mutableListOf<AddVoiceAssistantItemViewModel>()
        presenter?.apply {
            var i = 0
            publicConfig.entries.forEach { e ->
                val name: String = e.key
                val visibleName:String = ResourceUtils.getStringResource(this@AddVoiceAssistantActivity, name, name)
                val idRes = ResourceUtils.getDrawableId(name)
                voiceItems.add(AddVoiceAssistantItemViewModel(name ,i++, visibleName, idRes, this))
            }
        }
        return voiceItems
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from enrollment ends this screen and passes OK upward; a cancelled
        // enrollment leaves the list open.
        if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The dialog cannot be cancelled, so confirming it is its only way to close, and that also
     * finishes the activity.
     */
    override fun confirmAction() {
        finish()
    }

}
