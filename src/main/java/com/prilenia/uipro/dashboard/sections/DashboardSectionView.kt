/*
 * Abstract dashboard section view that inflates its own layout when constructed and, once
 * bindSection is called, connects a paged RecyclerView of items to a view model cast to
 * SectionsViewModel. Subclasses supply the view model, adapter, grid size, dialog title and filter
 * flag. The base class feeds LiveData into the adapter, the empty-state text, the edit button and
 * its own visibility. Drag moves, the toggle-items dialog result and edit mode flow back to the
 * view model, and dashboardSection is set only after bindSection or setUpViews runs.
 */
package com.prilenia.uipro.dashboard.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.prilenia.databinding.DashboardSectionBinding2
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemsDialog
import com.prilenia.uipro.dashboard.sections.utils.ItemMoveCallback
import com.prilenia.uipro.dashboard.sections.utils.PositionSnapHelper
import com.lordemex.data.service.mios.models.configuration.DashboardSection

abstract class DashboardSectionView<T : SectionItem, VH : RecyclerView.ViewHolder, VM : DoorbellViewModel>
constructor(context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int): FrameLayout(context, attrs, defStyleAttr) {

    lateinit var dashboardSection: DashboardSection

    /**
     * Throws ClassCastException on first access when the context is not a FragmentActivity; it is
     * read only to reach the fragment manager for the toggle dialog.
     */
    open val activity: FragmentActivity by lazy {
        (context as? FragmentActivity) ?: throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
    }

    abstract fun getViewModel(): VM

    protected val lifecycleOwner by lazy {
        context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found")
    }

    protected var binding: DashboardSectionBinding2

    init {
        binding = DashboardSectionBinding2.inflate(LayoutInflater.from(context), this, true)
        // Reading lifecycleOwner here forces the lazy lookup during construction, so a context
        // that is not a LifecycleOwner fails when the view is created rather than later.
        binding.lifecycleOwner = lifecycleOwner
    }

    private fun setUpSection(section: DashboardSection) {
        this.dashboardSection = section
    }

    private fun setUpRecyclerView() {
        // The adapter calls this lambda whenever it needs the edit state, so it sees the view
        // model's current value instead of a copied flag.
        adapter.editModeProvider = {
            (getViewModel() as SectionsViewModel<T>).isEditModeEnabled()
        }
        binding.itemsRV.adapter = adapter
        val animation = binding.itemsRV.itemAnimator as SimpleItemAnimator
        // Turning off change animations stops items that are rebound after a list update from
        // cross-fading.
        animation.supportsChangeAnimations = false

        // Drag and drop reordering of the section items
        val callback = ItemMoveCallback({
            (getViewModel() as SectionsViewModel<T>).isEditModeEnabled()
        }, { from, to ->
            (getViewModel() as SectionsViewModel<T>).moveItem(from, to)
        })

        ItemTouchHelper(callback).attachToRecyclerView(binding.itemsRV)
    }

    private fun setUpIndicator() {
        val snapHelper = PositionSnapHelper(rowCount, binding.circleIndicator.onItemSnapped)
        snapHelper.attachToRecyclerView(binding.itemsRV)

        binding.circleIndicator.attachToRecyclerView(binding.itemsRV, snapHelper, columnCount, rowCount)
        // Uses the adapter set in setUpRecyclerView, so that call must come first; with no adapter
        // the safe call would skip registering, and the indicator would not follow data changes.
        binding.itemsRV.adapter?.registerAdapterDataObserver(binding.circleIndicator.adapterDataObserver)
    }

    protected abstract val adapter: SectionAdapter<T, VH>

    protected abstract val columnCount: Int

    protected abstract val rowCount: Int

    private fun showToggleItemsDialog() {
        val dialog = DashboardToggleItemsDialog.newInstance(dialogTitle,
                (getViewModel() as SectionsViewModel<T>).getToggleItems(),
                hasFilter)
        dialog.showDialog(activity.supportFragmentManager) {
            (getViewModel() as SectionsViewModel<T>).updateItems(it)
        }
    }

    protected abstract val dialogTitle: String

    protected abstract val hasFilter: Boolean

    open fun bindSection(dashboardSection: DashboardSection) {
        setUpSection(dashboardSection)
        binding.selectItemsIB.setOnClickListener { _ -> showToggleItemsDialog() }
        setUpRecyclerView()
        setUpIndicator()
        // Observing starts last, after the adapter and indicator observer are in place, so the
        // first emitted list reaches both.
        observeViewModel()
    }

    @CallSuper
    open fun observeViewModel() {
        (getViewModel() as SectionsViewModel<T>).getItemsLiveData().observe(lifecycleOwner, {
            // A null or empty list hides the RecyclerView, but it is still passed to the adapter.
            binding.itemsRV.isVisible = !it.isNullOrEmpty()
            adapter.submitList(it)
        })

        (getViewModel() as SectionsViewModel<T>).getMessage().observe(lifecycleOwner, {
            // The empty-state text shows only for a non-empty message; null or "" hides it.
            binding.noItemsTV.isVisible = !it.isNullOrEmpty()
            binding.noItemsTV.text = it
        })

        (getViewModel() as SectionsViewModel<T>).getHasEditableItems().observe(lifecycleOwner, { hasEditableItems ->
            hasEditableItems?.also {
                binding.selectItemsIB.isVisible = it
            }
        })

        (getViewModel() as SectionsViewModel<T>).getLoaded().observe(lifecycleOwner, { loaded ->
            loaded?.also {
                // Null emissions are ignored, so visibility changes only on an explicit true or
                // false.
                setVisible(it)
            }
        })
    }

    /**
     * Returns null when the view model has no selection, otherwise a List built from the selected
     * ids.
     */
    fun getItemsIds(): List<String>? = (getViewModel() as SectionsViewModel<T>).getSelectedIds()?.toList()

    open fun setEditMode(isEditMode: Boolean) {
        (getViewModel() as SectionsViewModel<T>).setEditMode(isEditMode)
    }

    @CallSuper
    open fun setUpViews(dashboardSection: DashboardSection) {
        setUpSection(dashboardSection)
        (getViewModel() as SectionsViewModel<T>).initSelection(dashboardSection.items)
        binding.titleTV.text = dashboardSection.title
    }

    protected fun setVisible(visible: Boolean) {
        val newVisibility = if (visible) VISIBLE else GONE
        // Skipping an unchanged value avoids setting visibility again when the view model re-emits
        // the same loaded state.
        if (visibility == newVisibility) {
            return
        }
        visibility = newVisibility
    }
}
