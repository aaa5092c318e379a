/*
 * Shows a searchable device list and reacts to live data from SmartStartListViewModel.
 * onCreateView binds the layout to the view model, and onViewCreated builds the adapter before it
 * starts observing, because the observers submit lists to that adapter. Search text goes to the
 * view model's filter, and collapsing the search action resubmits the full item list. The view
 * model's removing flag opens a confirm dialog: Yes deletes the device, while No or any dismissal
 * clears the flag.
 */
package com.prilenia.uipro.smartstart.list

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.prilenia.base.views.ChooseDialog
import com.prilenia.databinding.SmartStartListFragmentBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.fragments.base.BaseFragment
import com.prilenia.support.MessageDisplay
import com.prilenia.ui.callbacks.ChoiceDialogListener
import com.prilenia.uipro.smartstart.SmartStartActivity
import com.prilenia.uipro.smartstart.details.DeviceDetailsActivity
import com.homeautomation.signature.R

class SmartStartListFragment : BaseFragment(), ChoiceDialogListener {

    /**
     * Must be assigned before viewModel is first read in onCreateView, since the viewModels lambda
     * reads this lateinit property when the Lazy first resolves and would throw if it were unset.
     */
    lateinit var viewModelFactory: SmartStartListViewModelProvider

    private lateinit var binding: SmartStartListFragmentBinding
    private lateinit var adapter: SmartStartListAdapter

    private var dialog: ChooseDialog? = null

    private val viewModelLazy: Lazy<SmartStartListViewModel> = viewModels { viewModelFactory }
    private val viewModel get() = viewModelLazy.value

    private var searchView: SearchView? = null

    //region ChoiceDialogListener
    override fun chooseNo(index: Int) {
        // Clearing the flag makes the removing observer dismiss the dialog.
        viewModel.setRemoving(false)
    }

    override fun chooseYes(index: Int) {
        viewModel.deleteDevice()
    }
    //endregion

    //region Util
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never gets onCreateOptionsMenu, so the search setup would
        // not run.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_devices, menu)
        // Must follow inflate, because setupSearchMenu looks up items from menu_devices and stores
        // them in non-null MenuItem variables.
        setupSearchMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SmartStartListFragmentBinding.inflate(inflater)
        // Lets binding expressions observe the view model's LiveData for as long as this view
        // lives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun observeViewModel() {
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            startActivity(SmartStartActivity.createIntent(requireContext()))
        })

        viewModel.editRequest.observe(viewLifecycleOwner, Observer {
            startActivity(DeviceDetailsActivity.createIntent(context, it))
        })

        // Both items and filteredItems feed the same adapter, so whichever emitted last is what
        // the list shows.
        viewModel.items.observe(viewLifecycleOwner, Observer { list ->
            adapter.submitList(list)
            // Redraws every row on top of whatever the diff callback computed.
            adapter.notifyDataSetChanged()
        })

        viewModel.filteredItems.observe(viewLifecycleOwner, Observer { list ->
            adapter.submitList(list)
            adapter.notifyDataSetChanged()
        })

        viewModel.removing.observe(viewLifecycleOwner, Observer { isVisible ->
            if (isVisible) {
                showRemoveDeviceDialog()
            } else {
                // Dismissing also fires the dialog's dismiss listener, which sets the flag to
                // false again.
                dialog?.dismiss()
            }
        })

        viewModel.messages.observe(viewLifecycleOwner, Observer {
            val builder = MessageDisplay.Builder(context);
            builder.setStyle(MessageDisplay.Style.TOAST)
            builder.setMessage(it);
            builder.show();
        })
    }

    private fun refreshDeviceList(actionInfo: MenuItem, actionHelp: MenuItem, actionDelete: MenuItem) {
        activity?.let {
            // The !! throws if the activity has no view with the titleLayout id.
            TransitionManager.beginDelayedTransition(it.findViewById<ViewGroup>(R.id.titleLayout)!!, Fade(Fade.IN))
        }

        // Puts the unfiltered list back after search collapses, replacing any filteredItems
        // result.
        adapter.submitList(viewModel.items.value)
        adapter.notifyDataSetChanged()
    }

    private fun animateTitleLayout(actionHelp: MenuItem, actionInfo: MenuItem, actionDelete: MenuItem) {
        activity?.let {
            TransitionManager.beginDelayedTransition(it.findViewById<ViewGroup>(R.id.titleLayout)!!, Fade(Fade.IN))
        }
    }

    private fun setupSearchMenu(menu: Menu) {
        val actionDelete: MenuItem = menu.findItem(R.id.action_delete)
        val actionHelp: MenuItem = menu.findItem(R.id.action_help)
        actionHelp.isVisible = false
        actionDelete.isVisible = false
        val actionInfo: MenuItem = menu.findItem(R.id.action_info)
        actionInfo.isVisible = false
        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView

        // Removes the default width cap so the expanded search field can span the toolbar.
        searchView?.maxWidth = Integer.MAX_VALUE

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // If getFilter returns null, the query is dropped and the list stays as it is.
                viewModel.getFilter()?.filter(query)
                view?.let {
                    DeviceViewHelper.hideSoftKeyboard(it)
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.getFilter()?.filter(newText)
                return true
            }
        })

        // Configure the listeners for the menu items.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                animateTitleLayout(actionHelp, actionInfo, actionDelete)
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                refreshDeviceList(actionInfo, actionHelp, actionDelete)
                return true
            }
        })

        searchView?.clearAnimation()
        // A detached fragment has a null context here, and casting that null to SearchManager
        // throws.
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.setSearchableInfo(
            searchManager.getSearchableInfo(activity?.componentName))
    }

    private fun setupRecyclerView() {
        // The adapter must exist before observeViewModel, because every list observer calls
        // submitList on it.
        adapter = SmartStartListAdapter(viewModel.diffCallback)
        binding.deviceRV.adapter = adapter

        observeViewModel()
    }

    private fun showRemoveDeviceDialog() {
        // A new dialog is built each time the flag turns true, replacing the stored reference.
        dialog = ChooseDialog(context)
        dialog?.show()

        dialog?.setupValues(this@SmartStartListFragment, 0,
            getString(R.string.ui8_smart_start_remove_device),
            getString(R.string.ui8_smart_start_remove_device_description))

        dialog?.setupButtons(
            getString(R.string.ui8_smart_start_remove),
            getString(R.string.ui8_smart_start_keep))

        // Any dismissal, including back or an outside tap, clears the flag, so the view model
        // never stays in the removing state without a visible dialog.
        dialog?.setOnDismissListener {
            viewModel.setRemoving(false)
        }
        dialog?.show()
    }
    //endregion

    override fun onDestroyView() {
        // The removing flag stays set, so a recreated view opens the dialog again.
        dialog?.setOnDismissListener(null)
        // The listener is removed first so this dismissal closes the window without calling
        // setRemoving(false).
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
