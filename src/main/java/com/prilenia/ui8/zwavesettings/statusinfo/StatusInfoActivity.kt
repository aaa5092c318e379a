/*
 * Shows an explanation of the sync status states, with its layout bound to `StatusInfoViewModel`
 * through data binding. `onCreate` binds the model, fills three texts from description/title
 * string pairs, then closes the screen when the model emits `finishEvent`. `viewModelFactory` must
 * be assigned before `onCreate` binds the model, because the `viewModels` delegate reads it on
 * first access.
 */
package com.prilenia.ui8.zwavesettings.statusinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.common.binding.OldBaseTextBindingMethods
import com.prilenia.databinding.ZwaveStatusInfoBinding
import kotlin.jvm.JvmStatic

class StatusInfoActivity : InjectableActivity() {

  /**
   * Must be set before the first `viewModel` access, which happens at `setStatusModel` in
   * `onCreate`.
   */
  lateinit var viewModelFactory: StatusInfoViewModelProvider
  lateinit var binding: ZwaveStatusInfoBinding

  private val viewModel: StatusInfoViewModel by viewModels { viewModelFactory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_status_info)
    binding.lifecycleOwner = this
    binding.setStatusModel(viewModel)
    bindStatusTexts()
    observeFinish()
  }

  private fun observeFinish() {
    // Each finish event runs the superclass back handling, which closes the screen.
    viewModel.finishEvent.observe(this, { super.onBackPressed() })
  }

  /**
   * Each text is built from a description string combined with its status title by
   * `OldBaseTextBindingMethods.format`.
   */
  private fun bindStatusTexts() {
    binding.thirdText.text = OldBaseTextBindingMethods.format(
      this, getString(R.string.ui8_synchronized_description), getString(
        R.string.ui8_synchronized
      )
    )
    binding.firstText.text = OldBaseTextBindingMethods.format(
      this,
      getString(R.string.ui8_pending_device_wake_up_description),
      getString(R.string.ui8_pending_device_wake_up)
    )
    binding.secondText.text = OldBaseTextBindingMethods.format(
      this,
      getString(R.string.ui8_sync_failed_description),
      getString(R.string.ui8_sync_failed)
    )
  }


  companion object StatusInfoLauncher {

    /**
     * Lets Java callers use `StatusInfoActivity.createIntent(context)` without the companion name.
     */
    @JvmStatic
    fun createIntent(context: Context): Intent {
      return Intent(context, StatusInfoActivity::class.java)
    }

  }

}
