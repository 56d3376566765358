/*
 * Holds three string properties read from JSON keys of the same names.
 */
package com.britero.protectiondirecte.api.model

data class SystemRightsApiModel(
    val additionalProp1: String,
    val additionalProp2: String,
    val additionalProp3: String
)
