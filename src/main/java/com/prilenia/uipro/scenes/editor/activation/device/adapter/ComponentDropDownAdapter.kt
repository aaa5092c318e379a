/*
 * Shows each dropdown row as a text view holding the value of the StringPair at that position,
 * inflating a row only when no recycled view is passed.
 */
package com.prilenia.uipro.scenes.editor.activation.device.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prilenia.adapters.DropDownAdapter
import com.prilenia.databinding.SceneDropDownItemBinding
import com.prilenia.model.StringPair

class ComponentDropDownAdapter internal constructor(context: Context) : DropDownAdapter(context) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView : View ?= convertView
        val rowView : TextView

        if(convertView == null){
            val binding = SceneDropDownItemBinding.inflate(inflater, parent, false)
            rowView = binding.detailsText
            // The tag lets the else branch reuse this text view when the row is recycled.
            binding.root.tag = rowView
            convertView = binding.root
        }else{
            // The row's text view is kept as the tag of a recycled view
            val view = convertView.tag
            rowView = view as TextView
        }
        // Every item must be a StringPair, or this cast throws.
        val pair = items[position] as StringPair
        rowView.text = pair.value
        return convertView
    }
}
