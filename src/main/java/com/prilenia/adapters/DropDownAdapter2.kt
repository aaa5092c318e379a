/*
 * Feeds a drop-down list where each entry pairs a value of type T with the text shown for it.
 * setEntities replaces the whole list and calls notifyDataSetChanged. getView then shows only the
 * text half of each pair.
 */
package com.prilenia.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.homeautomation.signature.R

class DropDownAdapter2<T>(context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val entities: MutableList<Pair<T, String>> = mutableListOf()

    fun setEntities(entitiesNew: List<Pair<T, String>>) {
        entities.clear()
        entities.addAll(entitiesNew)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = entities.size

    /**
     * Returns the whole Pair rather than just the value, so callers must cast to Pair and read
     * first to get the T.
     */
    override fun getItem(position: Int): Any = entities[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: TextView

        if (convertView == null) {
            view = inflater.inflate(R.layout.drop_down_item, parent, false)
            viewHolder = view.findViewById<View>(R.id.detailsText) as TextView
            // The TextView is kept in the tag so a reused convertView skips findViewById. This
            // only works if every convertView passed in was built by this branch.
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as TextView
        }

        viewHolder.text = entities[position].second
        return view
    }
}
