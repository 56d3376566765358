/*
 * Carries one status object; without annotations, Gson reads key "status".
 */
package com.britero.protectiondirecte.api.model

data class CarirCaptureStatusApiModel(
    val status: StatusApiModel,
)
