/*
 * Lets the user pick a data size from a list and returns the choice to the caller. The caller
 * passes the current size as an int extra, and that size marks the preselected row. Row clicks go
 * to the view model. Its result event sends the selected item's size back under the same key with
 * RESULT_OK and closes the screen. The list content comes from the view model's items LiveData.
 */
package com.prilenia.ui8.zwavesettings.datasize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.databinding.ActivityDataSizeBinding
import com.prilenia.ui8.zwavesettings.parameterformat.ByteSize
import javax.inject.Inject

class DataSizeActivity : InjectableActivity() {

    lateinit var binding: ActivityDataSizeBinding

    @Inject
    lateinit var viewModelFactory: DataSizeViewModelProvider

    private val viewModel: DataSizeViewModel by viewModels { viewModelFactory }

    private lateinit var adapter: DataSizeAdapter

    companion object {

        private const val DATA_SIZE_KEY = "DATA_SIZE_KEY"

        @JvmStatic
        fun createIntent(context: Context?, dataSize: Int): Intent {
            return Intent(context, DataSizeActivity::class.java).apply {
                putExtra(DATA_SIZE_KEY, dataSize)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_size)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setupRecyclerView()

    }

    private fun setupRecyclerView() {
        viewModel.refreshItems()
        // With no extra, or no usable int under the key, the preselected size falls back to
        // ByteSize.ONE.
        val selectedSize = if (intent.hasExtra(DATA_SIZE_KEY)) {
            intent.getIntExtra(DATA_SIZE_KEY, ByteSize.ONE.value)
        } else {
            ByteSize.ONE.value
        }
        adapter = DataSizeAdapter(viewModel.itemDiffCallback, selectedSize) {item ->
            viewModel.selectItem(item)
        }
        binding.dataItemsRV.adapter = adapter
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.resultEvent.observe(this, {
            val intent = Intent()
            intent.putExtra(DATA_SIZE_KEY, viewModel.selectedItem.value?.size)
            setResult(RESULT_OK, intent)
            finish()
        })

        viewModel.items.observe(this, {
            adapter.submitList(it)
        })
    }
}
