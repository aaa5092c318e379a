/*
 * Renders chat items in a RecyclerView as one of two bubble layouts, chosen by each item's type.
 * getItemViewType returns item.type. onCreateViewHolder inflates the outbox layout for OUTBOX and
 * the inbox layout for any other type, and onBindViewHolder sets each binding's model from
 * item.viewData. List diffing uses the callback passed in, which VoiChatActivity takes from its
 * view model.
 */
package com.prilenia.ui8.voichat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.databinding.VoiChatInboxItemBinding
import com.prilenia.databinding.VoiChatOutboxItemBinding

class VoiChatAdapter(itemDiffCallback: DiffUtil.ItemCallback<VoiChatItem<*>>) :
    ListAdapter<VoiChatItem<*>, RecyclerView.ViewHolder>(itemDiffCallback) {

    inner class Inbox2ViewHolder(val binding: VoiChatInboxItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class OutboxViewHolder(val binding: VoiChatOutboxItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Binding branches on the holder's type. A type other than OUTBOX or INBOX still gets an
        // inbox holder, but no model is set for it here.
        if (holder.itemViewType == VoiChatItem.OUTBOX) {
            val binding = (holder as OutboxViewHolder).binding
            // viewData must be a VoiChatViewData; any other payload throws ClassCastException at
            // this cast.
            val textViewData = item.viewData as VoiChatViewData
            binding.model = (textViewData)
        } else if (holder.itemViewType == VoiChatItem.INBOX) {
            val binding = (holder as Inbox2ViewHolder).binding
            val textViewData = item.viewData as VoiChatViewData
            binding.model = textViewData
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when {
            viewType == VoiChatItem.OUTBOX -> {
                // attachToParent is false because the RecyclerView adds the item view itself.
                val binding: VoiChatOutboxItemBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.voi_chat_outbox_item,
                    parent,
                    false
                )

                OutboxViewHolder(binding)
            }
            else -> {
                val binding: VoiChatInboxItemBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.voi_chat_inbox_item,
                    parent,
                    false
                )

                Inbox2ViewHolder(binding)
            }
        }
    }
}
