/*
 * Kinds of argument rendering: resource key, literal text, or date.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs.model

enum class EventMessageArgumentType {
    KEY,
    STRING,
    DATE
}
