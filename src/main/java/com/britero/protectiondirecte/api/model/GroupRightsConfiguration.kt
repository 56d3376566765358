/*
 * Pairs a group index with a flag saying whether it is active.
 */
package com.britero.protectiondirecte.api.model

data class GroupRightsConfiguration(
    val index: Int,
    val active: Boolean,
)
