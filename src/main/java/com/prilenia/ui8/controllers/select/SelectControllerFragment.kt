/*
 * Shows the controller list and passes every user action to SelectControllerPresenter, which
 * answers through the ControllerListView calls: controller data, refresh and progress state,
 * errors, messages and dialogs. Row taps arrive through StringFilter and are forwarded unchanged.
 * Pull-to-refresh and refreshControllers call two different presenter methods. The layout binds
 * both the presenter and a SelectControllerBindings object that lives as long as the fragment, so
 * the rows outlast a rebuilt view. The options menu is rebuilt whenever the tutorial list or the
 * help flag changes.
 */
package com.prilenia.ui8.controllers.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.info.VideoUrlResponse
import com.prilenia.databinding.RecyclerViewRefreshBinding
import com.prilenia.messaging.BasePresenterFragment
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerActivity
import com.prilenia.ui8.videotutorial.VideoIntents
import com.prilenia.uipro.dashboard.utils.DashboardNavigator

/**
 * The user's controllers with their status. Tapping one connects to it (asking first when another
 * controller is connected), a long tap shows its id, and pulling down refreshes the list.
 */
class SelectControllerFragment : BasePresenterFragment<ControllerListPresenter>(), ControllerListView,
    ControllerItemViewModel.StringFilter {

    companion object {
        @JvmStatic
        fun newInstance(): SelectControllerFragment = SelectControllerFragment()
    }

    private val bindings = SelectControllerBindings()
    /**
     * Set only between onCreateView and onDestroyView; a call made outside that window, such as a
     * late setRefreshing, finds null and does nothing.
     */
    private var binding: RecyclerViewRefreshBinding? = null
    private var videoTutorials: List<VideoUrlResponse> = emptyList()
    private var helpVisible = false

    override fun createPresenter(): ControllerListPresenter = SelectControllerPresenter(this, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is never called and the tutorials item can't
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RecyclerViewRefreshBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_controller_select, container, false)
        binding.setViewModel(presenter)
        binding.setSelectViewModel(bindings)
        // The spinner started by the pull stays until the presenter calls setRefreshing(false).
        binding.refreshLayout.setOnRefreshListener { presenter.syncControllers() }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the destroyed view is no longer reachable from the fragment.
        binding = null
        super.onDestroyView()
    }

    /** Reloads the controllers and their status. */
    fun refreshControllers() {
        presenter.refresh()
    }

    override fun accepts(id: String): Boolean = presenter.accepts(id)

    override fun onResult2(id: String) {
        presenter.onResult2(id)
    }

    override fun showControllers(controllerItems: Collection<ControllerItemData>) {
        // The fragment passes itself as each row's listener, so row taps reach accepts and
        // onResult2 above.
        bindings.setControllers(controllerItems, this)
    }

    /** The list's add button (the presenter's onViewShown): the add-controller flow, which comes back to this list. */
    override fun showEmptyState() {
        startActivity(AddControllerActivity.createIntent(activity, true, null))
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding?.refreshLayout?.isRefreshing = refreshing
    }

    override fun setProgressVisible(isVisible: Boolean) {
        showProgressBar(isVisible)
    }

    override fun showVideoTutorials(list: List<VideoUrlResponse>) {
        videoTutorials = list
        // Invalidating makes the activity call onCreateOptionsMenu again with the new list; with
        // no activity attached the call is skipped.
        activity?.invalidateOptionsMenu()
    }

    override fun setHelpVisible(isVisible: Boolean) {
        helpVisible = isVisible
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Help shown with an empty tutorial list adds no item, and neither does hidden help with
        // tutorials loaded.
        if (helpVisible && videoTutorials.isNotEmpty()) {
            menu.add(Menu.NONE, R.id.action_see_tutorial, Menu.NONE, R.string.ui8_m_video_tutorials_title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_see_tutorial) {
            startActivity(VideoIntents.createIntent(context, videoTutorials))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showControllerId(id: Int) {
        // For id 12345 the toast reads the serial-number text, a colon, a space and 12345.
        showToastMessage(getString(R.string.ui8_m_serial_number) + ": " + id)
    }

    /** The chosen controller is joined: the app goes on to its dashboard, as the login screen does. */
    override fun showUnitSetupComplete() {
        // The dashboard intent is started when the resolver emits one.
        DashboardNavigator.resolveDashboardIntentForFragment(this).subscribe { startActivity(it) }
    }

    override fun showError(message: String) {
        showToastMessage(message)
    }

    /** A controller is updating its software: the user is told to wait until it is done. */
    override fun showUnitUpdateSuccess(value: Long?) {
        // With no attached context no dialog is shown; the dialog's OK button only closes it.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.ui8_m_controller_software_update_in_progress_title)
            .setMessage(R.string.ui8_m_controller_software_update_in_progress_content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showUnitUpdateError(value: Long?) {
        showToastMessage(R.string.ui8_m_update_controller_software_now)
    }

    /** Connecting to another controller drops the current connection, so the user confirms it. */
    override fun showUnitChangeDialog(data: ControllerItemData, simpleController: Controller.Simple) {
        val context = context ?: return
        // Only OK connects, calling connectToHub with false as its last argument; cancel just
        // closes the dialog and nothing is connected.
        AlertDialog.Builder(context)
            .setTitle(data.controllerName)
            .setMessage(R.string.ui8_connect_your_hub)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.connectToHub(data, simpleController, false) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
