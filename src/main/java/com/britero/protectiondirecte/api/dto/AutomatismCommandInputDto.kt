/*
 * Pairs an automatism command type with an integer position so both are sent together.
 */
package com.britero.protectiondirecte.api.dto

import com.britero.protectiondirecte.api.model.AutomatismCommandApiModel

data class AutomatismCommandInputDto(
    val type: AutomatismCommandApiModel,
    val position: Int
)
