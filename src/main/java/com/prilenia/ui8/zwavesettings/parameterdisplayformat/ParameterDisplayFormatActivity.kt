/*
 * Screen where the user picks decimal or hexadecimal display for a parameter value, and which
 * returns that choice to its caller. The caller launches it with the intent from createIntent.
 * onCreate binds the layout to the view model, and setupFormat seeds the view model from the
 * incoming key and starts observing closeEvent. When that event fires, the activity turns the view
 * model's enabled flag into a format key, sets it as the result and finishes.
 */
package com.prilenia.ui8.zwavesettings.parameterdisplayformat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.databinding.ActivityParameterDisplayFormatBinding
import com.prilenia.ui8.zwavesettings.parameterformat.NumberBase

class ParameterDisplayFormatActivity : InjectableActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context?, formatDisplayed: String): Intent {
            return Intent(context, ParameterDisplayFormatActivity::class.java).apply {
                putExtra("DISPLAY_FORMAT_KEY", formatDisplayed)
            }
        }
    }

    lateinit var binding: ActivityParameterDisplayFormatBinding
    /**
     * Must be assigned before viewModel is first read, which happens in onCreate while the binding
     * is set up; the viewModels delegate builds the view model from this factory lazily.
     */
    lateinit var viewModelFactory: ParameterDisplayFormatViewModelProvider

    private val viewModel: ParameterDisplayFormatViewModel by viewModels { viewModelFactory }

    private fun observeResult() {
        viewModel.closeEvent.observe(this, Observer {
            // A true flag means decimal, while false or null falls back to hexadecimal; both
            // branches report RESULT_OK under the same extra key the launch intent used.
            if (viewModel.observeEnabled().value == true) {
                val data = Intent()
                data.putExtra(
                    "DISPLAY_FORMAT_KEY",
                    NumberBase.DECIMAL.key
                )
                setResult(Activity.RESULT_OK, data);
            } else {
                val data = Intent()
                data.putExtra("DISPLAY_FORMAT_KEY", NumberBase.HEXA.key)
                setResult(Activity.RESULT_OK, data);
            }


            finish()
        })
    }

    private fun setupFormat() {
        // A missing extra, or any key other than the decimal one, sets the flag to false, which
        // means hexadecimal.
        viewModel.setEnabled2(intent?.getStringExtra("DISPLAY_FORMAT_KEY") == NumberBase.DECIMAL.key)
        observeResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parameter_display_format)

        binding.apply {
            lifecycleOwner = this@ParameterDisplayFormatActivity
            viewModel = this@ParameterDisplayFormatActivity.viewModel
        }

        setupFormat()
    }
}
