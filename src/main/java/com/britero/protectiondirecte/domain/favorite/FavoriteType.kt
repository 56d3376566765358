/*
 * Lists favorite kinds, with UNKNOWN as the catch-all value.
 */
package com.britero.protectiondirecte.domain.favorite

enum class FavoriteType {
    SYSTEM_STATE,
    COMMAND,
    SCENARIO,
    UNKNOWN
}
