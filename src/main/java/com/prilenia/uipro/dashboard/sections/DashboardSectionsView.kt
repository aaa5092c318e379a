/*
 * A vertical LinearLayout that shows a DashboardConfiguration as one child view per section.
 * setConfiguration stores its own copy, builds or reuses a view per section and records them in
 * sectionViews. getUpdatedConfiguration reads those views back, and setEditMode fans out to each
 * of them. Before setConfiguration runs, getUpdatedConfiguration returns null.
 */
package com.prilenia.uipro.dashboard.sections

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prilenia.uipro.dashboard.sections.cameras.CameraSection
import com.prilenia.uipro.dashboard.sections.devices.DeviceSection
import com.prilenia.uipro.dashboard.sections.scenes.SceneSection
import com.prilenia.uipro.dashboard.utils.DashboardSection2
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration
import com.lordemex.data.service.mios.models.configuration.DashboardSection

class DashboardSectionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
    }

    private var configuration: DashboardConfiguration? = null

    /**
     * Section views currently shown, in configuration order; used both for reuse by id and by
     * getUpdatedConfiguration.
     */
    private val sectionViews: ArrayList<DashboardSectionView<*, *, *>> by lazy{
        ArrayList<DashboardSectionView<*, *, *>>()
    }

    private fun forEachSectionView(action: (DashboardSectionView<*, *, *>) -> Unit){
        sectionViews.forEach(action)
    }

    fun setConfiguration(dashboardConfiguration: DashboardConfiguration, isEditMode: Boolean) {
        // Stores a configuration holding copy() of each section rather than the caller's objects.
        configuration = dashboardConfiguration.copy(items = dashboardConfiguration.items?.map { dashboardSection ->  dashboardSection.copy()})
        // Detaches every child, including views about to be reused, so each can be added again
        // below in the new order.
        removeAllViews()

        configuration?.items?.mapNotNull { section ->
            // Reuse the existing view of a section with the same id, otherwise create one for its type
            var sectionView: DashboardSectionView<*, *, *>? = sectionViews.firstOrNull { it.dashboardSection.id == section.id}

            if (sectionView ==  null) {
                // A section whose type matches none of the three keys gets no view, and mapNotNull
                // drops it. For example, items [scene id 1, unknown id 2] show only the scene, and
                // only that section comes back from getUpdatedConfiguration.
                sectionView = when {
                    section.type == DashboardSection2.SCENE.key -> {
                        SceneSection(context, null, 0)

                    }
                    section.type == DashboardSection2.DEVICE.key -> {
                        DeviceSection(context, null, 0)

                    }
                    section.type == DashboardSection2.CAMERA.key -> {
                        CameraSection(context, null, 0)
                    }
                    else -> {
                        null
                    }
                }

                // Only new views are bound; a reused view keeps its earlier binding. Every view
                // gets the current edit mode and setUpViews below.
                sectionView?.apply {
                    bindSection(section)
                    setEditMode(isEditMode)
                }

            }

            sectionView?.apply {
                setEditMode(isEditMode)
                setUpViews(section)
                this@DashboardSectionsView.addView(this)
            }
        }?.let { newSectionViews ->
            sectionViews.clear()
            sectionViews.addAll(newSectionViews)
        }
    }

    fun getUpdatedConfiguration(): DashboardConfiguration? {
        configuration?.run {
            val sections = ArrayList<DashboardSection>()

            // Each section's items become the ids its view now reports; its other fields come from
            // the view's dashboardSection.
            sectionViews.forEach { sectionView ->
                sections.add(sectionView.dashboardSection.copy(items = sectionView.getItemsIds()))
            }

            return copy(items = sections, backgroundUrl = backgroundUrl)
        }

        return null
    }

    fun setEditMode(isInEditMode: Boolean) {
        forEachSectionView { sectionsView ->
            sectionsView.setEditMode(isInEditMode)
        }
    }
}
