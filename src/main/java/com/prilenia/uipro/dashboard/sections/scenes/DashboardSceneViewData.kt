/*
 * A dashboard list item for one scene. It adapts an HttpSceneData and a room label to SectionItem
 * and exposes observable fields for data-binding layouts. Taps go to callbacks supplied by the
 * owner: a plain tap passes the scene, while the actions button passes a ClickedScene that also
 * carries the button's on-screen position. ClickedScene is Parcelable so it can travel inside a
 * fragment argument Bundle.
 */
package com.prilenia.uipro.dashboard.sections.scenes

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.prilenia.view.extensions.getViewGlobalX
import com.prilenia.view.extensions.getViewGlobalY
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.uipro.dashboard.sections.SectionItem
import com.prilenia.uipro.dashboard.sections.toggleitems.Component
import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElementStyle
import com.lordemex.domain.useCases.scene.models.HttpSceneData

class DashboardSceneViewData(val sceneData: HttpSceneData,
                             private val room: String,
                             private val onSceneClick: (HttpSceneData) -> Unit,
                             private val onSceneActionsClick: (ClickedScene) -> Unit,
                             elementStyle: DashboardElementStyle? = null): SectionItem {

    /**
     * Every scene item reports the same empty type string.
     */
    override fun getType(): String = ""
    override fun getId(): String = sceneData.scene.id
    override fun getName(): String = sceneData.scene.name
    /**
     * The Component is built once per item, and the same instance is returned on every call.
     */
    private val component = Component(sceneData)
    override fun getComponent() = component

    override fun getSubtitle(): String = room

    /**
     * When no elementStyle is given, both colour fields hold null.
     */
    val primaryLabel = ObservableField(elementStyle?.getFontColor())
    val secondaryLabel = ObservableField(elementStyle?.getIconColor())
    val nameObservable = ObservableField(sceneData.scene.name)
    /**
     * The icon is resolved once, at construction, from the scene passed in.
     */
    val iconRes = ObservableInt(DeviceViewHelper.getSceneIcon(sceneData.scene))
    /**
     * The loading flag starts false, and nothing in this class changes it.
     */
    val isLoading = ObservableBoolean(false)

    data class ClickedScene (val scene: HttpSceneData,
                             val positionX: Int,
                             val positionY: Int): Parcelable {

        // Fields are read in the same order writeToParcel writes them: scene, then X, then Y. The
        // !! relies on the scene always being written, since the field is non-null.
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<HttpSceneData>(HttpSceneData::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(scene, flags)
            parcel.writeInt(positionX)
            parcel.writeInt(positionY)
        }

        // Returns 0 because no file descriptors are written into the parcel.
        override fun describeContents(): Int {
            return 0
        }

        // The companion is named CREATOR because Android looks up a static field with that name to
        // rebuild the object.
        companion object CREATOR : Parcelable.Creator<ClickedScene> {
            override fun createFromParcel(parcel: Parcel): ClickedScene {
                return ClickedScene(parcel)
            }

            override fun newArray(size: Int): Array<ClickedScene?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun onActionsClick(view: View) {
        // The view's global coordinates are truncated toward zero by toInt, so 412.7 becomes 412.
        onSceneActionsClick.invoke(ClickedScene(sceneData, view.getViewGlobalX().toInt(), view.getViewGlobalY().toInt()))
    }

    fun onSceneClick() {
        onSceneClick.invoke(sceneData)
    }
}
