/*
 * Shows a device's moods in a dropdown spinner and writes the chosen one back to a
 * DeviceSelectComponent as its scene id. onFinishInflate must run before setupValues, since it
 * creates the spinner's adapter that setupValues fills. The component's moods are copied into the
 * adapter's own list, and the spinner position is used directly as the scene id in both
 * directions. Inside RgbBulbActivity the control hides itself instead.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import com.homeautomation.signature.R
import com.prilenia.devices.activities.RgbBulbActivity
import com.prilenia.devices.components.DeviceSelectComponent
import com.prilenia.ui8.devices.moodsList.Mood

class DeviceSelectControl(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var modeSpinner: Spinner

    private lateinit var modeList: List<Mood>
    /**
     * Set on a touch-down and cleared by each setupValues call, so only selections that follow a
     * touch are committed.
     */
    private var userTouched: Boolean = false
    private lateinit var adapter: ModeAdapter

    // Limits the spinner's dropdown height through its private popup field.
    private fun setPopupHeight(spinner: Spinner, popupHeight: Int) {
        // If the field is missing, inaccessible or not a ListPopupWindow, the error is swallowed
        // and the dropdown keeps its default height.
        try {
            val popup = Spinner::class.java.getDeclaredField("mPopup")
            popup.isAccessible = true
            val window = popup.get(spinner) as ListPopupWindow
            window.height = popupHeight
        } catch (e: NoClassDefFoundError) {
            // ignore
        } catch (e: ClassCastException) {
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        modeSpinner = findViewById<Spinner>(R.id.mode_spinner)!!

        adapter = ModeAdapter(context, R.layout.item_simple_text, ArrayList())
        modeSpinner.adapter = adapter
        // Returning false leaves the touch to the spinner so it still opens; the listener only
        // records that a user interacted.
        modeSpinner.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                userTouched = true
            }
            false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the height from the last layout pass, not the size just measured; e.g. a 48 px tall
        // control gives a 192 px dropdown.
        setPopupHeight(modeSpinner, this.height * 4)
    }

    fun setupValues(component: DeviceSelectComponent) {
        if (context is RgbBulbActivity) {
            visibility = View.GONE
        } else {
            modeList = component.getMoods()
            adapter.modeList.clear()
            adapter.modeList.addAll(modeList)
            adapter.notifyDataSetChanged()
            // setSelection below and the spinner's own layout can report a selection without user
            // input; clearing the flag keeps those reports from being committed.
            userTouched = false

            modeSpinner.setSelection(component.getSceneId())
            modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Skips a position equal to the current scene id, so reselecting it commits
                    // nothing.
                    if (component.getSceneId() != position && userTouched) {
                        component.setSceneId(position)
                        component.commitState()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    class ModeAdapter(context: Context, resource: Int, val modeList: MutableList<Mood>) : ArrayAdapter<Mood>(context, resource) {
        override fun getItem(position: Int) = modeList[position]

        /**
         * Returns the mood's id rather than its index; indexOf runs only when the item is null.
         */
        override fun getPosition(item: Mood?) = item?.id ?: modeList.indexOf(item)

        override fun getCount() = modeList.size

        override fun getDropDownView(position: Int, recycledView: View?, parent: ViewGroup): View {
            // Inflates a new row on every call, ignoring recycledView, unlike getView below.
            val convertView = View.inflate(context, R.layout.simple_dropdown, null)
            convertView.findViewById<TextView>(R.id.dropdown)!!.text = modeList[position].name.text
            return convertView
        }

        override fun getItemId(position: Int) = modeList[position].id.toLong()

        override fun getView(position: Int, recycledView: View?, parentView: ViewGroup): View {
            val convertView = recycledView ?: LayoutInflater.from(context).inflate(R.layout.item_simple_text, parentView, false)
            convertView.findViewById<TextView>(R.id.modeTextView)!!.text = modeList[position].name.text
            return convertView
        }

        override fun isEmpty() = modeList.isEmpty()
    }
}
