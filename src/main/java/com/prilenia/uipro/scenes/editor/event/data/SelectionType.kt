package com.prilenia.uipro.scenes.editor.event.data

/**
 * Which side of a scene the editor adds to: what activates it, or what it does.
 */
enum class SelectionType {
    ACTIVATION,
    ACTION
}
