package com.prilenia.ui8.voichat

/**
 * One row of the chat: [type] picks the row layout ([OUTBOX] for what the user sent, [INBOX] for the
 * device's reply) and [viewData] is what the row shows.
 */
data class VoiChatItem<T>(val type: Int, val viewData: T) {
    companion object {
        const val OUTBOX = 0
        const val INBOX = 1
    }
}

/**
 * The text of one chat message.
 */
data class VoiChatViewData(val text: String)
